/*
 * Describes a stored assessment read from JSON, where Gson maps each snake_case key onto its
 * camelCase field.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class AssessmentSummary(
    @SerializedName("id")
    val id: Int,
    @SerializedName("total_score")
    val totalScore: Int,
    @SerializedName("risk_level")
    val riskLevel: String,
    @SerializedName("lifestyle_score")
    val lifestyleScore: Int,
    @SerializedName("genetic_score")
    val geneticScore: Int,
    @SerializedName("locked_until")
    val lockedUntil: String
)
