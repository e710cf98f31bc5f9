/*
 * Drives the home tab of MainActivity for a signed-in user. It covers the invitation shown when no
 * assessment exists, the score percentages and booking jump when one exists, a tab switch while
 * the risk request is held open, and opening a video from the list. Each test starts from a reset
 * backend and a fresh sign-in.
 */
package com.valretia.app.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.ui.assessment.AssessmentActivity
import com.valretia.app.ui.main.MainActivity
import com.valretia.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.signIn("siti@valretia.test", "sehat123")
    }

    /**
     * The home fragment loads after the activity starts, so the test polls until the risk card
     * exists.
     */
    private fun openHome(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<View>(R.id.cardRiskAnalysis) != null }
        return main
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun withoutAssessmentInvitationCardOpensAssessment() {
        val main = openHome()
        // Without a stored assessment, only the no-data layout shows.
        waitUntil { main.findViewById<View>(R.id.layoutNoData).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.layoutHasData).visibility)
        assertEquals("Siti Rahmawati", main.text(R.id.tvUserName))

        main.findViewById<View>(R.id.btnStartAnalysis).performClick()
        assertEquals(AssessmentActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun storedAssessmentShowsItsPercentagesAndBooks() {
        // 4 + 5 + 0 + 3 + 2 = 14 of 25: genetic 9, lifestyle 5.
        TestSupport.saveAssessment(1 to "D", 2 to "B", 3 to "A", 4 to "D", 5 to "C")
        val main = openHome()
        waitUntil { main.findViewById<View>(R.id.layoutHasData).visibility == View.VISIBLE }

        // 14 of 25 is 56%.
        assertEquals("56%", main.text(R.id.tvRiskPercentage))
        // Both shares are of the total score and round down: lifestyle 5 of 14 is 35.7, shown as
        // 35; genetic 9 of 14 is 64.3, shown as 64.
        assertEquals("35%", main.text(R.id.tvLifestylePercentage))
        assertEquals("64%", main.text(R.id.tvGeneticPercentage))

        main.findViewById<View>(R.id.btnBookSadanis).performClick()
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The booking button moves the bottom navigation to the records tab rather than starting a
        // new screen.
        assertEquals(R.id.navigation_records, navigation.selectedItemId)
    }

    @Test
    fun leavingTheTabWhileTheRiskRequestIsInFlightDoesNotCrash() {
        var crash: Throwable? = null
        // A crash from a late reply would surface as an uncaught exception on this thread, so it
        // is captured and asserted on instead.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // The risk request stays unanswered while home opens and the tab changes; releasing the
        // lock lets its reply arrive after the home view is gone.
        val main = TestSupport.whileBackendWaits {
            openHome().also {
                it.switchToRecordsTab()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Waiting for the booking form gives the delayed reply time to land while the records tab
        // is showing.
        waitUntil { main.findViewById<View>(R.id.containerBookingForm)?.visibility == View.VISIBLE }
        // Clears the handler so later tests use the default behaviour.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertNull(crash)
    }

    @Test
    fun tapOnSecondVideoOpensPlayerWithThatVideo() {
        val main = openHome()
        val videos = main.findViewById<RecyclerView>(R.id.rvVideos)
        waitUntil { videos.findViewHolderForAdapterPosition(1) != null }
        // The tap goes to position 1, so the extras below must describe the second video in the
        // list.
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("ayo-cegah-penyakit-kanker.mp4", started.getStringExtra("video_filename"))
        assertEquals("Ayo Cegah Penyakit Kanker", started.getStringExtra("video_title"))
    }
}
