/*
 * Holds an assessment's total, lifestyle and genetic scores, risk level and answers.
 */
package com.valretia.app.data.model

data class AssessmentResult(
    val totalScore: Int,
    val riskLevel: RiskLevel,
    val lifestyleScore: Int,
    val geneticScore: Int,
    val answers: List<AssessmentAnswer>
)
