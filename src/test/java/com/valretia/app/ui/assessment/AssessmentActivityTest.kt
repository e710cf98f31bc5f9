/*
 * Drives AssessmentActivity and AssessmentResultActivity against the test backend. The tests
 * answer the five chip groups and pass through the review and loading dialogs. They then check
 * what the server stored and what the result screen shows, how the screen behaves when closed
 * mid-save, how a locked assessment is handled, and the booking button label for each risk level.
 * Every test starts signed in as the same account.
 */
package com.valretia.app.ui.assessment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.data.model.RiskLevel
import com.valretia.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AssessmentActivityTest {

    /**
     * The activity saves through the API with the stored session, so each test starts from a reset
     * backend and a fresh sign-in.
     */
    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signIn("siti@valretia.test", "sehat123")
    }

    /** Answers Q1 "40 - 49", Q2 family history, Q3 lump, Q4 "Kadang-kadang", Q5 "Sedang". */
    private fun answerAll(activity: AssessmentActivity) {
        val container = activity.findViewById<ViewGroup>(R.id.questionsContainer)
        // One chip index per question, in order; index 2 is the third option ("C", as checked
        // below) and index 1 is "B", so the answers are C, B, B, C, B.
        listOf(2, 1, 1, 2, 1).forEachIndexed { question, option ->
            val chips = container.getChildAt(question).findViewById<ChipGroup>(R.id.chipGroupOptions)
            chips.getChildAt(option).performClick()
        }
    }

    @Test
    fun answersAreSavedAndResultShown() {
        val activity = Robolectric.buildActivity(AssessmentActivity::class.java).setup().get()
        // Genetic 3 + 5 + 10 = 18, lifestyle 2 + 1 = 3, total 21, HIGH.
        answerAll(activity)
        // All five questions answered, so progress reads 100% and submitting is allowed.
        assertEquals("100%", activity.findViewById<TextView>(R.id.tvProgressPercentage).text.toString())
        val submit = activity.findViewById<View>(R.id.fabSubmit)
        assertTrue(submit.isEnabled)

        submit.performClick()
        // Submitting first opens a review dialog that repeats the chosen answers as text.
        val review = ShadowDialog.getLatestDialog()
        assertEquals("Ya, ada", review.findViewById<TextView>(R.id.tvAnswer2).text.toString())
        assertEquals("Sedang / Netral", review.findViewById<TextView>(R.id.tvAnswer5).text.toString())
        review.findViewById<View>(R.id.btnConfirm).performClick()
        val loading = ShadowDialog.getLatestDialog()
        // The loading dialog is recognised by the ProgressBar placed as its custom view.
        assertTrue(loading.findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) is ProgressBar)

        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is captured inside the poll
        // before being checked.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(AssessmentResultActivity::class.java.name, started!!.component?.className)
        // The backend keeps saved assessments per email; single() also proves exactly one save was
        // sent.
        val stored = TestSupport.backend.assessments["siti@valretia.test"]!!.single()
        assertEquals(21, stored.get("total_score").asInt)
        assertEquals(18, stored.get("genetic_score").asInt)
        assertEquals(3, stored.get("lifestyle_score").asInt)
        assertEquals("HIGH", stored.get("risk_level").asString)
        // The first answer went out as option "C", which confirms that chip index 2 maps to C.
        assertEquals("C", stored.getAsJsonArray("answers")[0].asJsonObject.get("option_id").asString)

        val result = Robolectric.buildActivity(AssessmentResultActivity::class.java, started).setup().get()
        assertEquals(RiskLevel.HIGH.displayName, result.findViewById<TextView>(R.id.tvRiskLevel).text.toString())
        // 21 of a 25-point maximum is 84%.
        assertEquals("84%", result.findViewById<TextView>(R.id.tvPercentage).text.toString())
        // Genetic score over its maximum, 4 + 5 + 10 = 19.
        assertEquals("18/19", result.findViewById<TextView>(R.id.tvGeneticScore).text.toString())
    }

    @Test
    fun closingWhileSavingShowsNoErrorDialog() {
        val controller = Robolectric.buildActivity(AssessmentActivity::class.java).setup()
        answerAll(controller.get())
        controller.get().findViewById<View>(R.id.fabSubmit).performClick()
        // Holding the backend lock keeps the save request unanswered while the dialog is confirmed
        // and the activity is torn down.
        TestSupport.whileBackendWaits {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
            controller.pause().stop().destroy()
        }
        // After teardown, the most recent dialog must not still be on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun lockedAssessmentShowsServerMessageAndOkCloses() {
        // A stored assessment makes the server refuse a new one; the refusal message mentions the
        // 30-day wait and shows as soon as the activity opens.
        TestSupport.saveAssessment(1 to "A", 2 to "A", 3 to "A", 4 to "A", 5 to "A")
        val activity = Robolectric.buildActivity(AssessmentActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("30 hari"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    /**
     * Opens the result screen straight from extras: the risk level by enum name and a fixed total
     * of 3.
     */
    private fun resultScreen(level: RiskLevel) = Robolectric.buildActivity(
        AssessmentResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AssessmentResultActivity::class.java)
            .putExtra("risk_level", level.name).putExtra("total_score", 3)
    ).setup().get()

    @Test
    fun onlyHighRiskGetsTheUrgentBookingLabel() {
        assertEquals("Daftar SADANIS Sekarang",
            resultScreen(RiskLevel.HIGH).findViewById<TextView>(R.id.btnBookSadanis).text.toString())
        val low = resultScreen(RiskLevel.LOW)
        assertEquals("Daftar Pemeriksaan (Opsional)", low.findViewById<TextView>(R.id.btnBookSadanis).text.toString())

        // Going back to the dashboard starts MainActivity and finishes the result screen.
        low.findViewById<View>(R.id.btnBackToDashboard).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(low).nextStartedActivity.component?.className)
        assertTrue(low.isFinishing)
    }
}
