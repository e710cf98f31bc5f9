/*
 * Gson maps the snake_case keys onto one chosen option and its score.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class AssessmentAnswer(
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("option_id") val optionId: String,
    @SerializedName("score") val score: Int
)
