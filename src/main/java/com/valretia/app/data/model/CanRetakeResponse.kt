/*
 * Says whether an assessment may be retaken; only canRetake is non-null, while lock time, days
 * left and message may be null.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class CanRetakeResponse(
    @SerializedName("can_retake")
    val canRetake: Boolean,
    @SerializedName("locked_until")
    val lockedUntil: String? = null,
    @SerializedName("days_left")
    val daysLeft: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
