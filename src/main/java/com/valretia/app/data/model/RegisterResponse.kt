/*
 * Reads the registration message, numeric userId and email; userId keeps a camelCase JSON key.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("message") val message: String,
    @SerializedName("userId") val userId: Int,
    @SerializedName("email") val email: String
)
