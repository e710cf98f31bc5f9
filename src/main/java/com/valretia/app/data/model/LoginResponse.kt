/*
 * Reads the token and User object returned from login.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: User
)
