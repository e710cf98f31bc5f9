/*
 * Carries the faskes name, booking date and clinical data for a new booking, all as strings.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class CreateBookingRequest(
    @SerializedName("faskes_name") val faskesName: String,
    @SerializedName("booking_date") val bookingDate: String,
    @SerializedName("clinical_data") val clinicalData: String
)
