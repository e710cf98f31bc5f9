/*
 * Robolectric tests of video browsing. The library lists every video VideoRepository returns, and
 * a tap on a row starts PlayerActivity with that video's file name as an extra. A PlayerActivity
 * built from that same intent loads BASE_URL plus the file name and shows the video's title and
 * category. A file name the repository doesn't know makes the player finish at once with a toast.
 */
package com.valretia.app.ui.video

import android.content.Intent
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.valretia.app.R
import com.valretia.app.TestSupport
import com.valretia.app.TestSupport.waitUntil
import com.valretia.app.data.repository.VideoRepository
import com.valretia.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoLibraryActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun libraryTapOpensPlayerOnThatVideo() {
        val library = Robolectric.buildActivity(VideoLibraryActivity::class.java).setup().get()
        val list = library.findViewById<RecyclerView>(R.id.rvVideoLibrary)
        assertEquals(VideoRepository.getAllVideos().size, list.adapter!!.itemCount)
        // The list binds rows lazily, so it is scrolled and the third row awaited before the
        // click; which file that row holds depends on VideoRepository's order.
        list.scrollToPosition(2)
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // Robolectric records the started intent without launching it, so the test builds the
        // player from that intent itself.
        val started = shadowOf(library).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("hidup-sehat-tanpa-kanker.mp4", started.getStringExtra("video_filename"))

        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        val playerView = player.findViewById<PlayerView>(R.id.playerView)
        // The media URI is checked as the plain concatenation of BASE_URL and the file name.
        assertEquals(VideoRepository.BASE_URL + "hidup-sehat-tanpa-kanker.mp4",
            playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Hidup Sehat Tanpa Kanker", player.findViewById<TextView>(R.id.tvVideoTitle).text.toString())
        assertEquals("Gaya Hidup", player.findViewById<TextView>(R.id.tvVideoCategory).text.toString())
    }

    @Test
    fun unknownFileClosesPlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("video_filename", "tidak-ada.mp4")
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // setup() runs creation, during which the unknown name makes the activity finish.
        assertTrue(player.isFinishing)
        assertEquals("Video tidak ditemukan", ShadowToast.getTextOfLatestToast())
    }
}
