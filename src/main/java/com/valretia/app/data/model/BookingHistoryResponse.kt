/*
 * Wraps the JSON object whose bookings array Gson decodes into Booking items.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class BookingHistoryResponse(
    @SerializedName("bookings")
    val bookings: List<Booking>
)
