package com.valretia.app.data.model

import com.valretia.app.data.repository.VideoRepository

/**
 * The video and its thumbnail live on the media host: both URLs are derived from the file name.
 */
data class VideoEducation(
    val id: Int,
    val title: String,
    val videoFileName: String,
    val duration: String,
    val category: String,
    val description: String
) {
    val videoUrl: String get() = VideoRepository.BASE_URL + videoFileName
    val thumbnailUrl: String get() = VideoRepository.BASE_URL + videoFileName.substringBeforeLast('.') + ".jpg"
}
