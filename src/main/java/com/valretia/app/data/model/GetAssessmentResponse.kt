package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

// Assessment response
data class GetAssessmentResponse(
    @SerializedName("assessment") val assessment: Assessment
)
