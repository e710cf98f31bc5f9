package com.valretia.app.data.model

import com.google.gson.annotations.SerializedName

// Error Response
data class ErrorResponse(
    @SerializedName("error") val error: String
)
