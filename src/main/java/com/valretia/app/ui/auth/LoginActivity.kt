/*
 * Signs the member in. It checks that both fields are filled and posts the credentials through
 * ApiService.login. On a 2xx response with a body, it stores the token and user in SessionManager,
 * opens MainActivity and closes itself. Any other response shows the server's error text or a
 * generic one, and a thrown exception shows a connection message.
 */
package com.valretia.app.ui.auth

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.LoginErrorResponse
import com.valretia.app.data.model.LoginRequest
import com.valretia.app.data.network.ApiClient
import com.valretia.app.ui.main.MainActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        etEmail = findViewById(R.id.etEmail)
        etPassword = findViewById(R.id.etPassword)
        btnLogin = findViewById(R.id.btnLogin)

        btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        // Only the email is trimmed; the password is sent exactly as typed, so spaces in it count.
        val email = etEmail.text.toString().trim()
        val password = etPassword.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Email dan kata sandi harus diisi", Toast.LENGTH_SHORT).show()
            return
        }

        // The button stays disabled while the request runs, so repeated taps cannot send parallel
        // logins.
        btnLogin.isEnabled = false
        lifecycleScope.launch {
            try {
                val response = ApiClient.apiService.login(LoginRequest(email, password))
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    SessionManager.getInstance(this@LoginActivity).saveSession(body.token, body.user)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                    // Returning here skips re-enabling the button, since the activity is
                    // finishing.
                    return@launch
                }
                // The server's own text is shown; an unreadable error body falls back to a
                // generic one.
                val message = try {
                    Gson().fromJson(response.errorBody()?.string(), LoginErrorResponse::class.java)?.error
                } catch (e: Exception) {
                    null
                }
                Toast.makeText(this@LoginActivity, message ?: "Gagal masuk, coba lagi", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, "Koneksi bermasalah, coba lagi", Toast.LENGTH_SHORT).show()
            }
            // Reached after either failure path, so the member can try again.
            btnLogin.isEnabled = true
        }
    }
}
