/*
 * Edits the profile of a signed-in account against the test backend. It checks that a confirmed
 * save reaches both server and session, that a short NIK is stopped before any dialog, and that a
 * server refusal is shown while the form stays usable.
 */
package com.valretia.app.ui.profile

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signIn("dewi@valretia.test", "peduli456")
    }

    /**
     * Fills every field and taps save; a valid form opens a confirmation dialog that confirm()
     * accepts.
     */
    private fun fill(activity: EditProfileActivity, nik: String) {
        activity.findViewById<TextView>(R.id.etNik).text = nik
        activity.findViewById<TextView>(R.id.etPhone).text = "81299998888"
        activity.findViewById<TextView>(R.id.etDateOfBirth).text = "1990-01-05"
        activity.findViewById<TextView>(R.id.etAddress).text = "Jl. Kenanga 5, Bogor"
        activity.findViewById<TextView>(R.id.btnSave).performClick()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() = latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun savedProfileReachesServerAndSession() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        assertEquals("Dewi Lestari", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        fill(activity, "3201012345678901")
        confirm()

        // The session gets the new NIK only after the server replies, so the test polls for it.
        waitUntil { TestSupport.session().getUser()?.nik != null }
        val account = TestSupport.backend.accounts.single { it.email == "dewi@valretia.test" }
        // The number was typed without a prefix, and the server holds it with +62 in front.
        assertEquals("+6281299998888", account.phone_number)
        assertEquals("1990-01-05", account.date_of_birth)
        val user = TestSupport.session().getUser()!!
        assertEquals("3201012345678901", user.nik)
        assertEquals("Jl. Kenanga 5, Bogor", user.address)

        // A second alert appears after saving, and accepting it closes the screen.
        waitUntil { latestAlert().isShowing }
        confirm()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun shortNikIsMarkedAndNothingIsSent() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        fill(activity, "123")
        // Three digits fail the local length check: the field shows an error and no dialog opens
        // at all.
        assertEquals("NIK harus 16 digit", activity.findViewById<TextInputLayout>(R.id.tilNik).error)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun serverRefusalIsShown() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // Sixteen characters pass the local check, but the letters make the server refuse.
        fill(activity, "32010123456789AB")
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("NIK harus terdiri dari 16 angka", ShadowToast.getTextOfLatestToast())
        assertNull(TestSupport.session().getUser()!!.nik)
        // After the refusal the session keeps no NIK and the save button is usable again.
        assertTrue(activity.findViewById<TextView>(R.id.btnSave).isEnabled)
    }
}
