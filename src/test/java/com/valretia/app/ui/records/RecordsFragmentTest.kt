/*
 * Robolectric tests of the records tab in MainActivity: its booking form, risk questionnaire, date
 * picker, profile warning and booking history. Each test starts from reset shared state and signs
 * an account in. Some tests also seed an assessment or edit stored backend data. Each then opens
 * the tab through openRecords and waits for views to settle, because loading is asynchronous.
 * Tests drive views by id and check both the screen (toasts, the confirmation dialog, the pager
 * page, history rows) and what the backend stored for the account. submit and confirmBooking form
 * one path: fill the form, press submit, accept the dialog, then find the new code at the top of
 * history.
 */
package com.valretia.app.ui.records

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonParser
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.ui.main.MainActivity
import com.valretia.app.ui.profile.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RecordsFragmentTest {

    /**
     * Account email used by most tests; the backend's booking and assessment maps are keyed by it,
     * so lookups with this key read this account's records.
     */
    private val siti = "siti@valretia.test"

    /**
     * Runs before every test so that sessions, assessments and bookings left by an earlier test
     * can't break checks such as assertNull on the bookings map or single() on the booking list.
     */
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Set only by openRecords. Tests that pause, resume or save state through it must call
     * openRecords first, or the lateinit access throws.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun openRecords(): MainActivity {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before the tab is switched.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.switchToRecordsTab()
        // The pager isn't always in the hierarchy right after the switch, so the helper waits for
        // it rather than returning a half-built screen.
        waitUntil { main.findViewById<View>(R.id.viewPager) != null }
        return main
    }

    /**
     * Binding the platform-typed result to a non-null View makes a missing id fail at once with a
     * NullPointerException; checks that must tolerate an absent view call findViewById with ?.
     * instead.
     */
    private fun MainActivity.view(id: Int): View = findViewById(id)

    /** A date the stand-in accepts: tomorrow, or Monday when tomorrow is a Sunday. */
    private fun nextOpenDay(): String {
        val tomorrow = LocalDate.now().plusDays(1)
        // LocalDate.toString gives ISO yyyy-MM-dd text; on a Saturday run tomorrow is Sunday, so
        // the Monday after it is returned.
        return (if (tomorrow.dayOfWeek == DayOfWeek.SUNDAY) tomorrow.plusDays(1) else tomorrow).toString()
    }

    /**
     * Fills the facility name and date and presses submit without waiting, so callers wait for the
     * toast, dialog or backend change themselves.
     */
    private fun submit(main: MainActivity, date: String) {
        (main.view(R.id.etFaskesName) as TextView).text = "Puskesmas Cibeunying"
        // The date goes into the field's tag rather than its text; the date-picker test shows that
        // confirming a day writes this same ISO string there.
        main.view(R.id.etBookingDate).tag = date
        main.view(R.id.btnSubmit).performClick()
    }

    /** Waits for the booking dialog, checks it shows the stored code, presses OK; returns the booking. */
    private fun confirmBooking(main: MainActivity): com.google.gson.JsonObject {
        // The dialog appears only after the booking request returns, so the helper waits for it
        // before reading the stored booking.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        // single() requires exactly one booking for the account, so this helper suits only a
        // test's first successful submit.
        val booking = TestSupport.backend.bookings[siti]!!.single()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val code = booking.get("booking_code").asString
        // The dialog's message must contain the code stored with the booking, not merely any text.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(code))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Pressing OK moves the pager to page 1, the history; the wait covers that asynchronous
        // switch.
        waitUntil { (main.view(R.id.viewPager) as ViewPager2).currentItem == 1 }
        val history = main.view(R.id.rvHistory) as RecyclerView
        // Rows are bound only after the list lays out, so the first view holder is awaited; with
        // one booking stored, position 0 is that booking.
        waitUntil { history.findViewHolderForAdapterPosition(0) != null }
        assertEquals(code, history.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tvBookingCode).text.toString())
        return booking
    }

    @Test
    fun validAssessmentIsAttachedToTheBooking() {
        TestSupport.signIn(siti, "sehat123")
        // Each pair is a question number and the option chosen for it; the five answers are stored
        // as the account's assessment before the tab opens.
        TestSupport.saveAssessment(1 to "B", 2 to "A", 3 to "A", 4 to "B", 5 to "A")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
        // The label reflects the seeded assessment, which shows it was picked up when the tab
        // loaded.
        assertEquals("Tingkat Risiko: Rendah", (main.view(R.id.tvRiskLevel) as TextView).text.toString())

        submit(main, nextOpenDay())
        val booking = confirmBooking(main)
        // clinical_data is stored as a JSON string holding an array, so it is parsed a second
        // time; its five entries follow the seeded answers, the first being option B for question
        // 1.
        val clinical = JsonParser.parseString(booking.get("clinical_data").asString).asJsonArray
        assertEquals(5, clinical.size())
        assertEquals("B", clinical[0].asJsonObject.get("option_id").asString)
    }

    @Test
    fun manualQuestionnaireMustBeAnsweredInFull() {
        TestSupport.signIn(siti, "sehat123")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }

        // With no saved assessment the questionnaire starts blank, so this submit is refused at
        // once with a toast and the bookings map gets no entry for the account at all.
        submit(main, nextOpenDay())
        assertEquals("Harap jawab semua pertanyaan risiko", ShadowToast.getTextOfLatestToast())
        assertNull(TestSupport.backend.bookings[siti])

        // Each child of the container is one question's group whose child at index 1 is its
        // RadioGroup; clicking that group's second button picks option B, as the final check of
        // five B answers confirms.
        val questions = main.view(R.id.containerQuestionnaire) as ViewGroup
        for (i in 0 until questions.childCount) {
            ((questions.getChildAt(i) as ViewGroup).getChildAt(1) as RadioGroup).getChildAt(1).performClick()
        }
        // A short switch to another app keeps the answers.
        controller.pause().resume()
        // The resume may reload the tab, so the test waits for the progress bar to hide before
        // pressing submit again.
        waitUntil { main.view(R.id.progressBar).visibility == View.GONE }
        // Only the button is pressed: the facility name and date tag set by the first submit must
        // have survived the pause and resume.
        main.view(R.id.btnSubmit).performClick()
        val clinical = JsonParser.parseString(confirmBooking(main).get("clinical_data").asString).asJsonArray
        // Answers come back in question order, one per question.
        assertEquals(listOf("B", "B", "B", "B", "B"), clinical.map { it.asJsonObject.get("option_id").asString })
    }

    /**
     * Finds the picker in the records fragment's child fragment manager under the DATE_PICKER tag
     * and waits until its dialog is actually showing.
     */
    private fun shownPicker(main: MainActivity): MaterialDatePicker<*> {
        val records = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        lateinit var picker: MaterialDatePicker<*>
        // The also stores each instance found while waiting, so the one returned is the instance
        // whose dialog was showing; after recreation that is a new picker.
        waitUntil { (records.childFragmentManager.findFragmentByTag("DATE_PICKER") as? MaterialDatePicker<*>)
            ?.also { picker = it }?.dialog?.isShowing == true }
        return picker
    }

    /**
     * MaterialDatePicker works in UTC-midnight milliseconds, so the day is turned into that
     * instant before the validator is asked; the constraints are read back from the picker's
     * arguments, where they travel through state saving.
     */
    private fun MaterialDatePicker<*>.allows(day: LocalDate) =
        requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
            .dateValidator.isValid(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())

    @Test
    fun datePickerStartsTomorrowAndRefusesSundaysBehindUtcAndAfterRecreation() {
        val zone = TimeZone.getDefault()
        // New York lies behind UTC, so a validator that read UTC-midnight millis in the local zone
        // would see the previous day: Sunday 00:00 UTC is Saturday 19:00 or 20:00 there, and a
        // Sunday would slip through.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            TestSupport.signIn(siti, "sehat123")
            val main = openRecords()
            waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
            main.view(R.id.etBookingDate).performClick()
            val picker = shownPicker(main)
            val tomorrow = LocalDate.now().plusDays(1)
            // The first Sunday after tomorrow, never tomorrow itself: if tomorrow is Saturday it
            // is the next day, if tomorrow is Sunday it is a week later, so the Monday after it is
            // always a later open day.
            val sunday = tomorrow.plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
            // Tomorrow is the first allowed day and is refused only when it is itself a Sunday.
            assertEquals(tomorrow.dayOfWeek != DayOfWeek.SUNDAY, picker.allows(tomorrow))
            assertFalse(picker.allows(sunday))
            assertTrue(picker.allows(sunday.plusDays(1)))
            // Confirming without choosing a day accepts the picker's initial selection; the
            // branches below show it is tomorrow, and that a Sunday selection leaves the tag
            // unset.
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            if (tomorrow.dayOfWeek == DayOfWeek.SUNDAY) {
                assertNull(main.view(R.id.etBookingDate).tag)
            } else {
                assertEquals(tomorrow.toString(), main.view(R.id.etBookingDate).tag)
            }

            // An open picker comes back from the parcelled state of a recreated activity.
            main.view(R.id.etBookingDate).performClick()
            shownPicker(main)
            val state = Bundle().also { controller.saveInstanceState(it) }
            // Writing the saved state to a Parcel and reading it back makes the constraints go
            // through real parcelling, as on a process restart, instead of staying as the same
            // objects inside a Bundle.
            val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
            // The new activity is set up from that state with no click, so the picker found next
            // must have been restored from it.
            val restored = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()
            val restoredPicker = shownPicker(restored)
            // After unparcelling, the validator must still refuse the Sunday and allow the Monday
            // after it.
            assertFalse(restoredPicker.allows(sunday))
            assertTrue(restoredPicker.allows(sunday.plusDays(1)))
        } finally {
            // Restores the JVM default zone even when an assertion fails, so later tests run in
            // the original zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun expiredAssessmentIsNotAttachedAndServerRefusalIsShown() {
        TestSupport.signIn(siti, "sehat123")
        TestSupport.saveAssessment(1 to "B", 2 to "A", 3 to "A", 4 to "B", 5 to "A")
        // Setting locked_until on the stored assessment to a past instant marks it expired; the
        // autofill area must then stay hidden.
        TestSupport.backend.assessments[siti]!!.single().addProperty("locked_until", "2020-01-01T00:00:00Z")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.view(R.id.containerAutoFill).visibility)

        val questions = main.view(R.id.containerQuestionnaire) as ViewGroup
        // Every question gets its first option, so the questionnaire is complete and the submit
        // gets past the answer check.
        for (i in 0 until questions.childCount) {
            ((questions.getChildAt(i) as ViewGroup).getChildAt(1) as RadioGroup).getChildAt(0).performClick()
        }
        // With the answers complete, the refusal checked below concerns the past date itself.
        submit(main, "2020-01-06")
        // The refusal toast arrives after the request, so the test waits for any toast before
        // reading its text.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Tanggal pemeriksaan minimal besok", ShadowToast.getTextOfLatestToast())
        // The refused request leaves no booking for the account.
        assertNull(TestSupport.backend.bookings[siti])
    }

    @Test
    fun incompleteProfileShowsWarningThatOpensEditProfile() {
        // A second account whose stored profile is incomplete, so the warning card is shown in
        // place of the form.
        TestSupport.signIn("dewi@valretia.test", "peduli456")
        val main = openRecords()
        waitUntil { main.findViewById<View>(R.id.cardProfileWarning)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.view(R.id.containerBookingForm).visibility)

        main.view(R.id.btnCompleteProfile).performClick()
        // Robolectric records the started intent without launching the activity, so only its
        // target class is checked.
        assertEquals(EditProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Back from a filled-in profile, the form opens.
        TestSupport.backend.accounts.first { it.email == "dewi@valretia.test" }
            .apply { nik = "3273014101900002"; phone_number = "081234567890"; address = "Jl. Merdeka 1" }
        // Filling NIK, phone and address on the stored account plays the part of saving the edit
        // screen, and pausing and resuming imitates coming back. Date of birth stays empty, yet
        // the form must appear, which requires the tab to fetch the profile again on resume.
        controller.pause().resume()
        waitUntil { main.view(R.id.containerBookingForm).visibility == View.VISIBLE }
    }

    @Test
    fun emptyHistoryShowsEmptyState() {
        TestSupport.signIn(siti, "sehat123")
        val main = openRecords()
        (main.view(R.id.viewPager) as ViewPager2).currentItem = 1
        // Page 1 is the history; with no bookings for the account, the empty-state container must
        // become visible.
        waitUntil { main.findViewById<View>(R.id.containerEmpty)?.visibility == View.VISIBLE }
    }
}
