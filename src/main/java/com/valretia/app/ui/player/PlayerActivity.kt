/*
 * Looks up the requested video in VideoRepository and closes with a toast if it is unknown.
 * Otherwise it streams the video's URL in an ExoPlayer that starts as soon as it is prepared. The
 * custom controls inside the PlayerView show the title and category, and they close the screen,
 * toggle fullscreen or open a speed picker. The player is held in a field so onDestroy can release
 * it.
 */
package com.valretia.app.ui.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.valretia.app.R
import com.valretia.app.data.repository.VideoRepository
import com.valretia.app.databinding.CustomPlayerControlsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Plays one education video. Extras: video_filename picks the video, video_title is its title as
 * the caller showed it.
 */
class PlayerActivity : AppCompatActivity() {

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val video = VideoRepository.getVideoByFilename(intent.getStringExtra("video_filename") ?: "")
        if (video == null) {
            Toast.makeText(this, "Video tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setContentView(R.layout.activity_player)
        val playerView = findViewById<PlayerView>(R.id.playerView)
        val exoPlayer = ExoPlayer.Builder(this).build().apply {
            setMediaItem(MediaItem.fromUri(video.videoUrl))
            playWhenReady = true
            prepare()
        }
        player = exoPlayer
        playerView.player = exoPlayer

        // PlayerView inflates custom_player_controls inside its controller view.
        val controller = playerView.findViewById<ViewGroup>(androidx.media3.ui.R.id.exo_controller)
        val controls = CustomPlayerControlsBinding.bind(controller.getChildAt(0))
        controls.tvVideoTitle.text = intent.getStringExtra("video_title") ?: video.title
        controls.tvVideoCategory.text = video.category
        controls.btnClose.setOnClickListener { finish() }
        controls.btnFullscreenCustom.setOnClickListener {
            // Fullscreen is landscape without the system bars; the second tap goes back to portrait.
            val fullscreen = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Any orientation other than sensor landscape, including the initial unspecified one,
            // counts as not fullscreen, so the first tap enters fullscreen.
            requestedOrientation = if (fullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val bars = WindowCompat.getInsetsController(window, window.decorView)
            if (fullscreen) bars.hide(WindowInsetsCompat.Type.systemBars()) else bars.show(WindowInsetsCompat.Type.systemBars())
        }
        controls.btnSettings.setOnClickListener { showSpeedPicker(exoPlayer) }
    }

    private fun showSpeedPicker(exoPlayer: ExoPlayer) {
        val speeds = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
        val labels = speeds.map { "${it}x" }.toTypedArray()
        // Exact float comparison finds the entry for the current speed; if none matches,
        // indexOfFirst gives -1 and the dialog opens with nothing checked. Example: after 1.5x is
        // picked, the next opening checks index 4.
        val current = speeds.indexOfFirst { it == exoPlayer.playbackParameters.speed }
        // which indexes labels, which were built from speeds in the same order, so it selects the
        // matching speed.
        MaterialAlertDialogBuilder(this)
            .setTitle("Kecepatan Putar")
            .setSingleChoiceItems(labels, current) { dialog, which ->
                exoPlayer.setPlaybackSpeed(speeds[which])
                dialog.dismiss()
            }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is still null when onCreate finished early, so the ?. call skips release in that
        // case.
        player?.release()
        player = null
    }
}
