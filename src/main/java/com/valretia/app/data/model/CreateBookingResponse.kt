/*
 * Reads the server's message together with the created booking's BookingDetail.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class CreateBookingResponse(
    @SerializedName("message") val message: String,
    @SerializedName("booking") val booking: BookingDetail
)
