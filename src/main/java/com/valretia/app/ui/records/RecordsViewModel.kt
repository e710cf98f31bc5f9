/*
 * Drives a records screen through four independent LiveData streams: profile completeness, the
 * latest assessment, booking creation and booking history. Each public action reads the auth token
 * from the session and returns without touching any state when none is stored. Otherwise it posts
 * Loading, launches a coroutine in viewModelScope that calls the repository, and folds the
 * returned Result into a sealed state. Because viewModelScope runs on the main dispatcher, the
 * results are set with value rather than postValue. The actions need no particular order, and
 * resetBookingState returns the booking stream to Idle.
 */
package com.valretia.app.ui.records

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.Assessment
import com.valretia.app.data.model.Booking
import com.valretia.app.data.model.CreateBookingResponse
import com.valretia.app.data.model.User
import com.valretia.app.data.repository.BookingRepository
import java.time.Instant
import kotlinx.coroutines.launch

class RecordsViewModel(
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Built here rather than passed in, so each instance of this view model owns its own
     * repository.
     */
    private val repository = BookingRepository()

    /**
     * No initial value is set, so each stream holds nothing until its action first runs.
     */
    private val _profileState = MutableLiveData<ProfileState>()
    val profileState: LiveData<ProfileState> = _profileState

    private val _assessmentState = MutableLiveData<AssessmentState>()
    val assessmentState: LiveData<AssessmentState> = _assessmentState

    private val _bookingState = MutableLiveData<BookingState>()
    val bookingState: LiveData<BookingState> = _bookingState

    private val _historyState = MutableLiveData<HistoryState>()
    val historyState: LiveData<HistoryState> = _historyState

    
    fun checkProfile() {
        val token = sessionManager.getAuthToken() ?: return

        _profileState.value = ProfileState.Loading
        viewModelScope.launch {
            repository.getCurrentUser(token).fold(
                onSuccess = { user ->
                    if (user.nik.isNullOrBlank() || user.phoneNumber.isNullOrBlank() || user.address.isNullOrBlank()) {
                        _profileState.value = ProfileState.Incomplete(user)
                    } else {
                        _profileState.value = ProfileState.Complete(user)
                    }
                },
                onFailure = { e ->
                    _profileState.value = ProfileState.Error(e.message ?: "Gagal memuat profil")
                }
            )
        }
    }

    fun checkAssessment() {
        val token = sessionManager.getAuthToken() ?: return

        _assessmentState.value = AssessmentState.Loading
        viewModelScope.launch {
            repository.getLatestAssessment(token).fold(
                onSuccess = { assessment ->
                    if (assessment != null) {
                        // The assessment stays Available only while the current time is before
                        // lockedUntil. For example, lockedUntil parsing to 1,000 ms with now at
                        // 500 gives Available, and now at 1,500 gives NotAvailable.
                        val lockedUntil = parseDate(assessment.lockedUntil)
                        val now = System.currentTimeMillis()
                        if (now < lockedUntil) {
                            _assessmentState.value = AssessmentState.Available(assessment)
                        } else {
                            _assessmentState.value = AssessmentState.NotAvailable
                        }
                    } else {
                        _assessmentState.value = AssessmentState.NotAvailable
                    }
                },
                onFailure = {
                    _assessmentState.value = AssessmentState.NotAvailable
                }
            )
        }
    }

    fun createBooking(faskesName: String, bookingDate: String, clinicalDataJson: String) {
        val token = sessionManager.getAuthToken() ?: return

        // The checks run in order, so only the first blank field is reported. These errors are set
        // synchronously, with no Loading state first. The JSON is only checked for blankness, not
        // parsed.
        if (faskesName.isBlank()) {
            _bookingState.value = BookingState.Error("Nama fasilitas kesehatan harus diisi")
            return
        }
        if (bookingDate.isBlank()) {
            _bookingState.value = BookingState.Error("Tanggal pemeriksaan harus diisi")
            return
        }
        if (clinicalDataJson.isBlank()) {
            _bookingState.value = BookingState.Error("Data klinis tidak valid")
            return
        }

        _bookingState.value = BookingState.Loading
        viewModelScope.launch {
            repository.createBooking(token, faskesName, bookingDate, clinicalDataJson).fold(
                onSuccess = { response ->
                    _bookingState.value = BookingState.Success(response)
                },
                onFailure = { e ->
                    _bookingState.value = BookingState.Error(e.message ?: "Gagal membuat janji temu")
                }
            )
        }
    }

    fun loadHistory() {
        val token = sessionManager.getAuthToken() ?: return

        _historyState.value = HistoryState.Loading
        viewModelScope.launch {
            repository.getBookingHistory(token).fold(
                onSuccess = { bookings ->
                    if (bookings.isEmpty()) {
                        _historyState.value = HistoryState.Empty
                    } else {
                        _historyState.value = HistoryState.Success(bookings)
                    }
                },
                onFailure = { e ->
                    _historyState.value = HistoryState.Error(e.message ?: "Gagal memuat riwayat")
                }
            )
        }
    }

    /**
     * Instant.parse accepts only ISO-8601 instants with a zone, such as a trailing Z. Any
     * exception gives 0L, the epoch, which checkAssessment treats as already passed, so an
     * unparseable lockedUntil ends as NotAvailable.
     */
    private fun parseDate(dateString: String): Long {
        return try {
            Instant.parse(dateString).toEpochMilli()
        } catch (e: Exception) {
            0L // fallback
        }
    }

    /**
     * LiveData replays its last value to new observers. Resetting to Idle after a Success or Error
     * has been handled keeps that result from being shown again.
     */
    fun resetBookingState() {
        _bookingState.value = BookingState.Idle
    }

    sealed class ProfileState {
        object Loading : ProfileState()
        data class Complete(val user: User) : ProfileState()
        data class Incomplete(val user: User) : ProfileState()
        data class Error(val message: String) : ProfileState()
    }

    sealed class AssessmentState {
        object Loading : AssessmentState()
        data class Available(val assessment: Assessment) : AssessmentState()
        object NotAvailable : AssessmentState()
        data class Error(val message: String) : AssessmentState()
    }

    /**
     * Idle is set only by resetBookingState. It is never the stream's starting value.
     */
    sealed class BookingState {
        object Idle : BookingState()
        object Loading : BookingState()
        data class Success(val response: CreateBookingResponse) : BookingState()
        data class Error(val message: String) : BookingState()
    }

    sealed class HistoryState {
        object Loading : HistoryState()
        data class Success(val bookings: List<Booking>) : HistoryState()
        object Empty : HistoryState()
        data class Error(val message: String) : HistoryState()
    }
}
