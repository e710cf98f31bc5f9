package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

// Generic success response
data class GenericSuccessResponse(
    @SerializedName("message") val message: String
)
