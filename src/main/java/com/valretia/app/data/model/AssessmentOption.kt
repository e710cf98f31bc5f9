/*
 * Holds a selectable answer: its letter id, display text and score.
 */
package com.valretia.app.data.model

data class AssessmentOption(
    val id: String,
    val text: String,
    val score: Int
)
