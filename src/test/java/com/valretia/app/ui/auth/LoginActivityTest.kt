/*
 * Exercises sign-in through the real launch path against the test backend: a good account, a wrong
 * password, and an empty field caught before any request. Each test starts with no stored session.
 */
package com.valretia.app.ui.auth

import android.content.Intent
import android.widget.TextView
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * With no session, MainActivity finishes at once and starts LoginActivity, so the login screen
     * is built from the intent MainActivity sent.
     */
    private fun openSignIn(): LoginActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    private fun submit(login: LoginActivity, email: String, password: String) {
        login.findViewById<TextView>(R.id.etEmail).text = email
        login.findViewById<TextView>(R.id.etPassword).text = password
        login.findViewById<TextView>(R.id.btnLogin).performClick()
    }

    @Test
    fun goodAccountReachesHomeTabWithUserName() {
        val login = openSignIn()
        submit(login, "siti@valretia.test", "sehat123")

        var started: Intent? = null
        // The captured intent is reused below to build the home screen exactly as it was launched.
        waitUntil { shadowOf(login).nextStartedActivity?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started!!.component?.className)
        assertTrue(TestSupport.session().isLoggedIn())

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The home tab's views appear only after the first fragment load, so the test polls until
        // the name field exists.
        waitUntil { main.findViewById<TextView>(R.id.tvUserName) != null }
        assertEquals("Siti Rahmawati", main.findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val login = openSignIn()
        submit(login, "siti@valretia.test", "salah")

        // The toast text comes from the server's error reply, not from the app.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Email atau kata sandi salah", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // A failed sign-in leaves the login screen open and stores no session.
        assertFalse(TestSupport.session().isLoggedIn())
    }

    @Test
    fun emptyFieldIsRefusedBeforeAnyCall() {
        val login = openSignIn()
        // With the backend stopped, any request would fail, so getting the validation toast shows
        // the empty password is refused locally; it is checked without waiting because no request
        // runs.
        TestSupport.backend.stop()
        try {
            submit(login, "siti@valretia.test", "")
            assertEquals("Email dan kata sandi harus diisi", ShadowToast.getTextOfLatestToast())
        } finally {
            // Restarted in finally because one backend instance serves every test in the sandbox.
            TestSupport.backend.start()
        }
    }
}
