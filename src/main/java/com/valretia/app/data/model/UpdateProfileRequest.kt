/*
 * Body of the profile update call; with ApiClient's default Gson, a null field is left out of the
 * JSON rather than sent as null.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("nik") val nik: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("address") val address: String?
)
