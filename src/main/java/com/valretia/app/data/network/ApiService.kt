/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation in ApiClient
 * and resolves each relative path against its BASE_URL. Each function suspends and returns the raw
 * Response. Callers such as BookingRepository and LoginActivity therefore check the status code
 * and read the error body themselves, instead of catching HTTP exceptions. Only login goes without
 * the Authorization header; every other call needs the session token.
 */
package com.valretia.app.data.network

import com.valretia.app.data.model.BookingHistoryResponse
import com.valretia.app.data.model.CanRetakeResponse
import com.valretia.app.data.model.CreateBookingRequest
import com.valretia.app.data.model.CreateBookingResponse
import com.valretia.app.data.model.GetAssessmentResponse
import com.valretia.app.data.model.LoginRequest
import com.valretia.app.data.model.LoginResponse
import com.valretia.app.data.model.ProfileResponse
import com.valretia.app.data.model.SaveAssessmentRequest
import com.valretia.app.data.model.SaveAssessmentResponse
import com.valretia.app.data.model.UpdateProfileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The backend's REST endpoints. token is the "Bearer ..." value from SessionManager.getAuthToken.
 */
interface ApiService {

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @GET("profile")
    suspend fun getProfile(@Header("Authorization") token: String): Response<ProfileResponse>

    @PUT("profile")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Body request: UpdateProfileRequest
    ): Response<ProfileResponse>

    /**
     * Asks the server whether the member may take the assessment again.
     */
    @GET("assessments/can-retake")
    suspend fun canRetakeAssessment(@Header("Authorization") token: String): Response<CanRetakeResponse>

    @POST("assessments")
    suspend fun saveAssessment(
        @Header("Authorization") token: String,
        @Body request: SaveAssessmentRequest
    ): Response<SaveAssessmentResponse>

    /**
     * A 404 here means there is no assessment yet, and BookingRepository.getLatestAssessment turns
     * it into a successful null.
     */
    @GET("assessments/latest")
    suspend fun getLatestAssessment(@Header("Authorization") token: String): Response<GetAssessmentResponse>

    @POST("bookings")
    suspend fun createBooking(
        @Header("Authorization") token: String,
        @Body request: CreateBookingRequest
    ): Response<CreateBookingResponse>

    /**
     * Same path as createBooking: GET lists the member's bookings, while POST adds one.
     */
    @GET("bookings")
    suspend fun getBookingHistory(@Header("Authorization") token: String): Response<BookingHistoryResponse>
}
