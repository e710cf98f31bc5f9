/*
 * Lets the view model machinery build RecordsViewModel with a SessionManager passed in.
 */
package com.valretia.app.ui.records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valretia.app.data.local.SessionManager

class RecordsViewModelFactory(
    private val sessionManager: SessionManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts RecordsViewModel or any supertype of it, and returns a RecordsViewModel in
        // either case.
        if (modelClass.isAssignableFrom(RecordsViewModel::class.java)) {
            return RecordsViewModel(sessionManager) as T
        }
        // Any other requested class fails at creation time.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
