/*
 * Holds one assessment record as carried in JSON, with Gson mapping snake_case keys such as
 * total_score onto these fields; createdAt is the only nullable field.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class Assessment(
    @SerializedName("id") val id: Int,
    @SerializedName("total_score") val totalScore: Int,
    @SerializedName("risk_level") val riskLevel: String,
    @SerializedName("lifestyle_score") val lifestyleScore: Int,
    @SerializedName("genetic_score") val geneticScore: Int,
    @SerializedName("answers") val answers: List<AssessmentAnswer>,
    @SerializedName("locked_until") val lockedUntil: String,
    @SerializedName("created_at") val createdAt: String? = null
)
