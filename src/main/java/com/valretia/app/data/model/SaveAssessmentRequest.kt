/*
 * Sends the total, lifestyle and genetic scores, risk level and answer list as snake_case JSON.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class SaveAssessmentRequest(
    @SerializedName("total_score") val totalScore: Int,
    @SerializedName("risk_level") val riskLevel: String,
    @SerializedName("lifestyle_score") val lifestyleScore: Int,
    @SerializedName("genetic_score") val geneticScore: Int,
    @SerializedName("answers") val answers: List<AssessmentAnswer>
)
