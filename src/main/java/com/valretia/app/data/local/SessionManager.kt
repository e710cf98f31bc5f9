/*
 * Keeps the signed-in session, meaning an auth token and the current User serialized to JSON, in
 * an encrypted SharedPreferences file, with one shared instance per process. The token is stored
 * raw but handed out with a "Bearer " prefix, while isLoggedIn only checks that a raw token
 * exists. saveSession and updateUser both funnel into the single-key save methods, and
 * clearSession wipes the whole file.
 */
package com.valretia.app.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.valretia.app.data.model.User
import com.google.gson.Gson

class SessionManager(context: Context) {

    /**
     * The master key uses the AES256_GCM scheme; the preference file below can only be read back
     * with this same key.
     */
    private val masterKey: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Key names are encrypted with deterministic AES256_SIV so the same name always maps to the
     * same stored entry and lookups by name work; values use AES256_GCM.
     */
    private val encryptedPrefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        PREFS_FILE_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    private val gson = Gson()

    companion object {
        private const val PREFS_FILE_NAME = "valretia_secure_prefs"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_USER_DATA = "user_data"

        @Volatile
        private var instance: SessionManager? = null

        // Double-checked locking: the @Volatile field makes a finished instance visible to other
        // threads, and the application context is used so no Activity is retained.
        fun getInstance(context: Context): SessionManager {
            return instance ?: synchronized(this) {
                instance ?: SessionManager(context.applicationContext).also { instance = it }
            }
        }
    }

    fun saveAuthToken(token: String) {
        encryptedPrefs.edit().putString(KEY_AUTH_TOKEN, token).apply()
    }

    /**
     * A stored "abc" comes back as "Bearer abc", so callers should not add the prefix themselves.
     */
    fun getAuthToken(): String? {
        val token = encryptedPrefs.getString(KEY_AUTH_TOKEN, null)
        return if (token != null) "Bearer $token" else null
    }

    fun isLoggedIn(): Boolean {
        return encryptedPrefs.getString(KEY_AUTH_TOKEN, null) != null
    }

    fun saveUser(user: User) {
        val userJson = gson.toJson(user)
        encryptedPrefs.edit().putString(KEY_USER_DATA, userJson).apply()
    }

    fun getUser(): User? {
        // Returns null both when no user was saved and when the stored JSON no longer parses into
        // User.
        val userJson = encryptedPrefs.getString(KEY_USER_DATA, null) ?: return null
        return try {
            gson.fromJson(userJson, User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * These are two separate asynchronous apply() edits rather than one atomic commit.
     */
    fun saveSession(token: String, user: User) {
        saveAuthToken(token)
        saveUser(user)
    }

    fun clearSession() {
        // Clears every key in this file, token and user alike, so isLoggedIn becomes false.
        encryptedPrefs.edit().clear().apply()
    }

    fun updateUser(updatedUser: User) {
        saveUser(updatedUser)
    }
}
