/*
 * Reads the server's message and an AssessmentSummary of the saved assessment.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class SaveAssessmentResponse(
    @SerializedName("message") val message: String,
    @SerializedName("assessment") val assessment: AssessmentSummary
)
