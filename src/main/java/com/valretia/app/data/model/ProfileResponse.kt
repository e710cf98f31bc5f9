/*
 * Unwraps the User object nested under the JSON key user.
 */
package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("user") val user: User
)
