/*
 * An in-memory catalog of education videos and motivational quotes. One hero entry and a fixed
 * list of three education entries are rebuilt as new objects on every call. A lookup by file name
 * checks the hero file name first, then the list. A quote is picked at random from a fixed list of
 * seven. Beyond constants, the object holds no state.
 */
package com.valretia.app.data.repository

import com.valretia.app.data.model.VideoEducation
import kotlin.random.Random

object VideoRepository {

    /**
     * A public prefix for callers; the entries here store only bare file names, never this prefix.
     */
    const val BASE_URL = "https://media.videohost.example/"

    // Hero promotional video (TV spot)
    private const val HERO_VIDEO_FILENAME = "tv-spot-video.mp4"

    /**
     * Id 0 keeps the hero apart from the education ids 1 to 3, and a fresh object is returned on
     * each call.
     */
    fun getHeroVideo(): VideoEducation {
        return VideoEducation(
            id = 0,
            title = "CARE-B - Deteksi Dini Kanker Payudara",
            videoFileName = HERO_VIDEO_FILENAME,
            duration = "0:30",
            category = "Hero",
            description = "Video kampanye resmi deteksi dini kanker payudara."
        )
    }

    // Education videos
    fun getAllVideos(): List<VideoEducation> {
        // A new list is built on each call, so callers can't change a shared copy; the ids are
        // unique, from 1 to 3.
        return listOf(
            VideoEducation(
                id = 1,
                title = "Mari SADARI & SADANIS",
                videoFileName = "mari-sadari-sadanis.mp4",
                duration = "3:45",
                category = "Edukasi",
                description = "Pelajari langkah mudah SADARI (Periksa Payudara Sendiri) dan SADANIS melalui animasi interaktif resmi Kementerian Kesehatan Republik Indonesia. Cara paling efektif untuk deteksi dini yang bisa kamu lakukan di rumah."
            ),
            VideoEducation(
                id = 2,
                title = "Ayo Cegah Penyakit Kanker",
                videoFileName = "ayo-cegah-penyakit-kanker.mp4",
                duration = "2:15",
                category = "Kampanye",
                description = "Seruan nasional untuk kita semua. Mari bersama-sama mencegah kanker payudara dengan langkah nyata. Ingat, mencegah selalu lebih baik daripada mengobati."
            ),
            VideoEducation(
                id = 3,
                title = "Hidup Sehat Tanpa Kanker",
                videoFileName = "hidup-sehat-tanpa-kanker.mp4",
                duration = "4:12",
                category = "Gaya Hidup",
                description = "Kunci utama bebas kanker adalah pola hidup sehat. Temukan panduan praktis menjaga kebugaran tubuh dan pola makan sehat untuk menjauhkan risiko kanker sejak dini."
            )
        )
    }

    /**
     * Returns null when no entry has exactly this file name.
     */
    fun getVideoByFilename(filename: String): VideoEducation? {
        // The hero is not in getAllVideos, so without this check its file name would yield null.
        if (filename == HERO_VIDEO_FILENAME) return getHeroVideo()
        // The match is exact and case-sensitive; an empty or unknown name gives null, and the
        // first match wins.
        return getAllVideos().find { it.videoFileName == filename }
    }

    fun getRandomMotivationalQuote(): String {
        val quotes = listOf(
            "Deteksi dini adalah kunci kesembuhan. Yuk, rutin periksa kesehatan payudaramu! 💪",
            "Kesehatan adalah investasi terbaik. Jangan menunda pemeriksaan SADANIS! 🌸",
            "Kamu hebat karena sudah peduli dengan kesehatanmu. Terus semangat! ❤️",
            "Mencegah lebih baik daripada mengobati. Mari deteksi dini bersama CARE-B! 🎗️",
            "Setiap langkah kecil menuju kesehatan adalah pencapaian besar. Kamu bisa! 🌟",
            "Tubuhmu adalah hadiah terindah. Rawat dengan penuh cinta dan perhatian! 💝",
            "Jangan takut untuk cek kesehatan. Pengetahuan adalah kekuatan! 💡"
        )
        // Each of the seven quotes is equally likely; the list is never empty, so random() cannot
        // throw.
        return quotes.random(Random.Default)
    }
}
