/*
 * Wraps the authenticated ApiService calls for profile, assessment and booking data, so callers
 * get a Result instead of a Response or a thrown exception. Every public call runs through call
 * and body. Together they turn a non-2xx status or a missing body into a failed Result.
 */
package com.valretia.app.data.repository

import com.valretia.app.data.model.Assessment
import com.valretia.app.data.model.Booking
import com.valretia.app.data.model.CreateBookingRequest
import com.valretia.app.data.model.CreateBookingResponse
import com.valretia.app.data.model.ErrorResponse
import com.valretia.app.data.model.User
import com.valretia.app.data.network.ApiClient
import com.google.gson.Gson
import retrofit2.Response

/**
 * Maps the API's answers to Results. A failure carries the server's error text when the error
 * body has one.
 */
class BookingRepository {

    private val api = ApiClient.apiService

    suspend fun getCurrentUser(token: String): Result<User> =
        call { api.getProfile(token) }.map { it.user }

    /**
     * Having no assessment (404) is a success with null.
     */
    suspend fun getLatestAssessment(token: String): Result<Assessment?> = runCatching {
        val response = api.getLatestAssessment(token)
        // Checking for 404 before body keeps a missing assessment from becoming a failure; any
        // other error status still throws inside runCatching.
        if (response.code() == 404) null else body(response).assessment
    }

    suspend fun createBooking(
        token: String,
        faskesName: String,
        bookingDate: String,
        clinicalDataJson: String
    ): Result<CreateBookingResponse> =
        call { api.createBooking(token, CreateBookingRequest(faskesName, bookingDate, clinicalDataJson)) }

    suspend fun getBookingHistory(token: String): Result<List<Booking>> =
        call { api.getBookingHistory(token) }.map { it.bookings }

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> =
        runCatching { body(request()) }

    private fun <T> body(response: Response<T>): T {
        if (response.isSuccessful) {
            // A 2xx status with no body still fails, because T is treated as non-null.
            return response.body() ?: throw IllegalStateException("Respons server kosong")
        }
        // A missing, empty or non-JSON error body yields null here, so the status-code message
        // below is used.
        val message = try {
            Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)?.error
        } catch (e: Exception) {
            null
        }
        // Example: a 500 whose body has no error field gives a message ending in (500).
        throw IllegalStateException(message ?: "Kesalahan server (${response.code()})")
    }
}
