/*
 * Shows the signed-in user's stored profile in an edit form and sends the edited values to the
 * server. onCreate binds the layout and gets SessionManager before loadUserData fills the fields,
 * which reads it. Saving runs in a fixed order: validation, then a confirmation dialog, then a
 * coroutine that sends the request with the auth token and stores the returned user. The phone
 * number loses its +62 prefix when loaded and gets it back on save. The shared calendar and
 * dateFormat keep the date picker and the birth-date field in step.
 */
package com.valretia.app.ui.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.ErrorResponse
import com.valretia.app.data.model.UpdateProfileRequest
import com.valretia.app.data.network.ApiClient
import com.valretia.app.databinding.ActivityEditProfileBinding
import com.valretia.app.utils.AvatarHelper
import com.valretia.app.utils.DialogHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class EditProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var sessionManager: SessionManager

    /**
     * Kept across picker openings, so a reopened picker starts from the last picked date when the
     * field text cannot be parsed.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Used both to parse the field and to format the picked date, so the value round-trips:
     * picking 5 March 1990 (month 2) gives "1990-03-05".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager.getInstance(this)

        setupListeners()
        loadUserData()
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }

        // Klik pada field tanggal lahir membuka DatePickerDialog.
        binding.etDateOfBirth.setOnClickListener { showDatePicker() }

        binding.btnSave.setOnClickListener {
            if (validateInputs()) confirmAndSave()
        }
    }

    private fun loadUserData() {
        // With no stored user the activity closes before any field is filled.
        val user = sessionManager.getUser() ?: run {
            Toast.makeText(this, "Sesi berakhir, silakan masuk lagi", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // ── Tampilkan avatar & nama ───────────────────────────────────
        AvatarHelper.setAvatarToImageView(binding.ivAvatar, user.fullName, 300)
        binding.tvUserName.text = user.fullName

        // ── Prefill field dengan data yang sudah ada ──────────────────
        binding.etNik.setText(user.nik ?: "")

        // Nomor HP disimpan dengan awalan +62,
        // sedangkan field input hanya berisi angka tanpa kode negara.
        val phoneWithoutCountryCode = user.phoneNumber?.removePrefix("+62")?.trim() ?: ""
        binding.etPhone.setText(phoneWithoutCountryCode)

        binding.etDateOfBirth.setText(user.dateOfBirth ?: "")

        binding.etAddress.setText(user.address ?: "")
    }

    private fun showDatePicker() {
        // Pre-select tanggal yang sudah ada jika ada
        val existingDate = binding.etDateOfBirth.text.toString()
        // If parsing fails, the calendar keeps its earlier value, which is today on the first
        // opening.
        if (existingDate.isNotEmpty()) {
            try {
                val parsed = dateFormat.parse(existingDate)
                parsed?.let { calendar.time = it }
            } catch (e: Exception) { /* abaikan */ }
        }

        DatePickerDialog(
            this,
            { _, year, month, day ->
                // month adalah 0-indexed (Januari = 0), format ke YYYY-MM-DD
                calendar.set(year, month, day)
                val formatted = dateFormat.format(calendar.time)
                binding.etDateOfBirth.setText(formatted)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Tanggal lahir tidak boleh di masa depan
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    /**
     * Validasi input sebelum dikirim.
     * NIK yang diisi harus 16 karakter; field lain tidak divalidasi.
     */
    private fun validateInputs(): Boolean {
        val nik = binding.etNik.text.toString().trim()
        // An empty NIK passes, so the field can be cleared. Only the length after trimming is
        // checked, not whether the characters are digits.
        if (nik.isNotEmpty() && nik.length != 16) {
            binding.tilNik.error = "NIK harus 16 digit"
            binding.etNik.requestFocus()
            return false
        }
        // Clears an error left over from an earlier failed attempt.
        binding.tilNik.error = null
        return true
    }

    private fun confirmAndSave() {
        // performSave runs only on the positive button. Cancelling leaves the form unchanged.
        DialogHelper.showConfirmation(
            context = this,
            title = "Simpan Perubahan?",
            message = "Data profil kamu akan diperbarui. Pastikan semua informasi sudah benar.",
            positiveText = "Ya, Simpan",
            negativeText = "Batal",
            onPositive = { performSave() }
        )
    }

    private fun performSave() {
        // Blank fields are sent as null, not as empty strings. A phone entry of "8123" is sent as
        // "+628123".
        val request = UpdateProfileRequest(
            nik = binding.etNik.text.toString().trim().ifEmpty { null },
            // Tambahkan kembali +62 yang dihapus saat load
            phoneNumber = binding.etPhone.text.toString().trim()
                .takeIf { it.isNotEmpty() }?.let { "+62$it" },
            dateOfBirth = binding.etDateOfBirth.text.toString().trim().ifEmpty { null },
            address = binding.etAddress.text.toString().trim().ifEmpty { null }
        )

        // Disables the save button so a second tap cannot start a second request while this one is
        // running.
        setLoading(true)

        lifecycleScope.launch {
            try {
                val token = sessionManager.getAuthToken() ?: run {
                    Toast.makeText(this@EditProfileActivity, "Sesi berakhir, silakan masuk lagi", Toast.LENGTH_SHORT).show()
                    finish()
                    return@launch
                }

                val response = ApiClient.apiService.updateProfile(token, request)

                // The loading state is reset before the branch, so both the success path and the
                // error path enable the button again.
                setLoading(false)

                if (response.isSuccessful) {
                    // Simpan objek user terbaru dari respons ke SessionManager
                    val updatedUser = response.body()!!.user
                    sessionManager.saveUser(updatedUser)

                    // The activity finishes only when this alert is dismissed.
                    DialogHelper.showAlert(
                        context = this@EditProfileActivity,
                        title = "Berhasil!",
                        message = "Profil kamu berhasil diperbarui.",
                        onDismiss = { finish() },
                        buttonText = "OK"
                    )
                } else {
                    val errorText = response.errorBody()?.string()
                    // If the error body is missing, Gson returns null and reading error throws.
                    // Invalid JSON also throws. In both cases the catch supplies the generic
                    // message.
                    val errorMsg = try {
                        Gson().fromJson(errorText, ErrorResponse::class.java).error
                    } catch (e: Exception) { "Gagal memperbarui profil, coba lagi" }
                    Toast.makeText(this@EditProfileActivity, errorMsg, Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                // Catches failures from the request and from the success branch, for example a
                // null body hitting the !! above, and enables the form again.
                setLoading(false)
                Toast.makeText(this@EditProfileActivity, "Koneksi bermasalah, coba lagi", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.btnSave.isEnabled = !isLoading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The label is cleared while loading so that only the progress bar shows. It is then
        // restored to the fixed text.
        binding.btnSave.text = if (isLoading) "" else "Simpan Perubahan"
    }
}
