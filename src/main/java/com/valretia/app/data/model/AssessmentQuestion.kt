/*
 * Holds a question with its numeric id, text and ordered answer options.
 */
package com.valretia.app.data.model

data class AssessmentQuestion(
    val id: Int,
    val question: String,
    val options: List<AssessmentOption>
)
