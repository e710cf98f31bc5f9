/*
 * Carries a subset of Booking's fields, without userId and createdAt, decoded by Gson from
 * snake_case JSON keys.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class BookingDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("booking_code")
    val bookingCode: String,
    @SerializedName("faskes_name")
    val faskesName: String,
    @SerializedName("booking_date")
    val bookingDate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("clinical_data")
    val clinicalData: String? = null
)
