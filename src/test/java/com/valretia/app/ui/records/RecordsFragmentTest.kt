package com.valretia.app.ui.records

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonParser
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.ui.main.MainActivity
import com.valretia.app.ui.profile.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RecordsFragmentTest {

    private val siti = "siti@valretia.test"

    @Before
    fun setUp() = TestSupport.reset()

    private fun openRecords(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToRecordsTab()
        waitUntil { main.findViewById<View>(R.id.viewPager) != null }
        return main
    }

    private fun MainActivity.view(id: Int): View = findViewById(id)

    /** A date the stand-in accepts: tomorrow, or Monday when tomorrow is a Sunday. */
    private fun nextOpenDay(): String {
        val tomorrow = LocalDate.now().plusDays(1)
        return (if (tomorrow.dayOfWeek == DayOfWeek.SUNDAY) tomorrow.plusDays(1) else tomorrow).toString()
    }

    private fun submit(main: MainActivity, date: String) {
        (main.view(R.id.etFaskesName) as TextView).text = "Puskesmas Cibeunying"
        main.view(R.id.etBookingDate).tag = date
        main.view(R.id.btnSubmit).performClick()
    }

    /** Waits for the booking dialog, checks it shows the stored code, presses OK; returns the booking. */
    private fun confirmBooking(main: MainActivity): com.google.gson.JsonObject {
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val booking = TestSupport.backend.bookings[siti]!!.single()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val code = booking.get("booking_code").asString
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(code))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { (main.view(R.id.viewPager) as ViewPager2).currentItem == 1 }
        val history = main.view(R.id.rvHistory) as RecyclerView
        waitUntil { history.findViewHolderForAdapterPosition(0) != null }
        assertEquals(code, history.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tvBookingCode).text.toString())
        return booking
    }

    @Test
    fun validAssessmentIsAttachedToTheBooking() {
        TestSupport.signIn(siti, "sehat123")
        TestSupport.saveAssessment(1 to "B", 2 to "A", 3 to "A", 4 to "B", 5 to "A")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
        assertEquals("Tingkat Risiko: Rendah", (main.view(R.id.tvRiskLevel) as TextView).text.toString())

        submit(main, nextOpenDay())
        val booking = confirmBooking(main)
        val clinical = JsonParser.parseString(booking.get("clinical_data").asString).asJsonArray
        assertEquals(5, clinical.size())
        assertEquals("B", clinical[0].asJsonObject.get("option_id").asString)
    }

    @Test
    fun manualQuestionnaireMustBeAnsweredInFull() {
        TestSupport.signIn(siti, "sehat123")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }

        // The picker starts tomorrow and refuses Sundays.
        main.view(R.id.etBookingDate).performClick()
        val records = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        lateinit var picker: MaterialDatePicker<*>
        waitUntil { (records.childFragmentManager.findFragmentByTag("DATE_PICKER") as? MaterialDatePicker<*>)
            ?.also { picker = it }?.dialog?.isShowing == true }
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        val tomorrow = LocalDate.now().plusDays(1)
        if (tomorrow.dayOfWeek == DayOfWeek.SUNDAY) {
            assertNull(main.view(R.id.etBookingDate).tag)
        } else {
            assertEquals(tomorrow.toString(), main.view(R.id.etBookingDate).tag)
        }

        submit(main, nextOpenDay())
        assertEquals("Harap jawab semua pertanyaan risiko", ShadowToast.getTextOfLatestToast())
        assertNull(TestSupport.backend.bookings[siti])

        val questions = main.view(R.id.containerQuestionnaire) as ViewGroup
        for (i in 0 until questions.childCount) {
            ((questions.getChildAt(i) as ViewGroup).getChildAt(1) as RadioGroup).getChildAt(1).performClick()
        }
        main.view(R.id.btnSubmit).performClick()
        val clinical = JsonParser.parseString(confirmBooking(main).get("clinical_data").asString).asJsonArray
        assertEquals(listOf("B", "B", "B", "B", "B"), clinical.map { it.asJsonObject.get("option_id").asString })
    }

    @Test
    fun expiredAssessmentIsNotAttachedAndServerRefusalIsShown() {
        TestSupport.signIn(siti, "sehat123")
        TestSupport.saveAssessment(1 to "B", 2 to "A", 3 to "A", 4 to "B", 5 to "A")
        TestSupport.backend.assessments[siti]!!.single().addProperty("locked_until", "2020-01-01T00:00:00Z")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.view(R.id.containerAutoFill).visibility)

        val questions = main.view(R.id.containerQuestionnaire) as ViewGroup
        for (i in 0 until questions.childCount) {
            ((questions.getChildAt(i) as ViewGroup).getChildAt(1) as RadioGroup).getChildAt(0).performClick()
        }
        submit(main, "2020-01-06")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Tanggal pemeriksaan minimal besok", ShadowToast.getTextOfLatestToast())
        assertNull(TestSupport.backend.bookings[siti])
    }

    @Test
    fun incompleteProfileShowsWarningThatOpensEditProfile() {
        TestSupport.signIn("dewi@valretia.test", "peduli456")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.cardProfileWarning)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.view(R.id.containerBookingForm).visibility)

        main.view(R.id.btnCompleteProfile).performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun emptyHistoryShowsEmptyState() {
        TestSupport.signIn(siti, "sehat123")
        val main = openRecords()
        (main.view(R.id.viewPager) as ViewPager2).currentItem = 1
        waitUntil { main.findViewById<View>(R.id.containerEmpty)?.visibility == View.VISIBLE }
    }
}
