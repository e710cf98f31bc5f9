/*
 * Lists every video from VideoRepository and opens PlayerActivity for the tapped one, passing its
 * file name and title as intent extras.
 */
package com.valretia.app.ui.video

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valretia.app.R
import com.valretia.app.data.repository.VideoRepository
import com.valretia.app.ui.home.VideoAdapter
import com.valretia.app.ui.player.PlayerActivity

class VideoLibraryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_library)

        findViewById<RecyclerView>(R.id.rvVideoLibrary).apply {
            layoutManager = LinearLayoutManager(this@VideoLibraryActivity)
            adapter = VideoAdapter(VideoRepository.getAllVideos()) { video ->
                startActivity(Intent(this@VideoLibraryActivity, PlayerActivity::class.java).apply {
                    // PlayerActivity has to read these same extra keys; if a key is renamed here,
                    // the player gets no value for it.
                    putExtra("video_filename", video.videoFileName)
                    putExtra("video_title", video.title)
                })
            }
        }
    }
}
