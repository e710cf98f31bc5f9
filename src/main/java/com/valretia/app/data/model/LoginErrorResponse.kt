/*
 * Holds a failed login's error text; code and message stay null when absent.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class LoginErrorResponse(
    @SerializedName("error") val error: String,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null
)
