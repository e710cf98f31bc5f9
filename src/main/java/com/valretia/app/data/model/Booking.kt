/*
 * Represents one booking as Gson decodes it from JSON, with each field named after its snake_case
 * key.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class Booking(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("faskes_name")
    val faskesName: String,
    @SerializedName("booking_date")
    val bookingDate: String,
    @SerializedName("booking_code")
    val bookingCode: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("clinical_data")
    val clinicalData: String? = null,
    @SerializedName("created_at")
    val createdAt: String
)
