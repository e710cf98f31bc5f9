/*
 * Turns VideoEducation items into cards showing title, category, duration and thumbnail, and
 * reports taps through the callback the caller supplies. onCreateViewHolder inflates a card, and
 * onBindViewHolder passes the item at that position to the holder, which fills the views and sets
 * the click listener. The list is fixed when the adapter is constructed.
 */
package com.valretia.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valretia.app.R
import com.valretia.app.data.model.VideoEducation
import com.valretia.app.databinding.ItemVideoEducationBinding

/**
 * VideoAdapter - RecyclerView adapter untuk kartu video edukasi.
 * Menampilkan thumbnail + judul di horizontal slider.
 */
class VideoAdapter(
    private val videos: List<VideoEducation>,
    private val onVideoClick: (VideoEducation) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemVideoEducationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position])
    }

    override fun getItemCount(): Int = videos.size

    inner class VideoViewHolder(
        private val binding: ItemVideoEducationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again whenever a recycled holder shows another item, so every view and the listener
         * are overwritten here. The listener captures this item, so a tap reports the video
         * currently shown. While the thumbnail loads, or if it fails, the background color fills
         * the image. DiskCacheStrategy.ALL keeps both the source and the transformed image on
         * disk, so scrolling back does not fetch them again.
         */
        fun bind(video: VideoEducation) {
            binding.tvTitle.text = video.title
            binding.tvCategory.text = video.category
            binding.tvDuration.text = video.duration

            // Load thumbnail via Glide
            Glide.with(binding.root.context)
                .load(video.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.background)
                .error(R.color.background)
                .into(binding.ivThumbnail)

            // Click → callback
            binding.root.setOnClickListener {
                onVideoClick(video)
            }
        }
    }
}
