package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member as the server sends it. Only fullName is always present; the profile
 * fields stay null until the member fills them in.
 */
data class User(
    @SerializedName("full_name") val fullName: String,
    @SerializedName("nik") val nik: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null
)
