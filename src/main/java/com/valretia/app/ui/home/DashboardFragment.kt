/*
 * Builds the home screen from a muted, looping hero video, a greeting by device hour with the
 * stored user's name, a risk card filled from the latest assessment fetched over the network, and
 * two horizontal carousels. onViewCreated runs the setup steps once for each view, onResume
 * restarts the hero player and fetches the risk data again, and onPause pauses the player. The
 * binding and the player exist only from view creation until onDestroyView, which releases the
 * player and clears both. The risk card switches between an invitation layout and a data layout,
 * and its buttons open the assessment screen or the host activity's records tab.
 */
package com.valretia.app.ui.home

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.network.ApiClient
import com.valretia.app.data.repository.VideoRepository
import com.valretia.app.databinding.FragmentDashboardBinding
import com.valretia.app.ui.assessment.AssessmentActivity
import com.valretia.app.ui.main.MainActivity
import com.valretia.app.ui.player.PlayerActivity
import com.valretia.app.ui.video.VideoLibraryActivity
import com.valretia.app.utils.AvatarHelper
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * DashboardFragment - Halaman Beranda utama ValreTia.
 * 
 * Sections (dari atas ke bawah):
 * 1. HERO VIDEO — Background autoplay silent
 * 2. HEADER — Sapaan personalisasi + avatar
 * 3. KARTU TINGKAT RISIKO — Data risiko atau Invitation Card
 * 4. REKOMENDASI VIDEO — Horizontal slider
 * 5. MOTIVASI PEMULIHAN — Cerita pemulihan
 */
class DashboardFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that outlives the view.
     */
    private val binding get() = _binding!!

    /**
     * Created in setupHeroVideo and released and nulled in onDestroyView; onResume and onPause use
     * safe calls, so they skip it when it is null.
     */
    private var heroPlayer: ExoPlayer? = null
    /**
     * Assigned in onViewCreated; the header, the risk card and onResume all read it, so it must be
     * set before they run.
     */
    private lateinit var sessionManager: SessionManager
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var motivationAdapter: MotivationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the setup calls, because the header and the risk card read the session.
        sessionManager = SessionManager.getInstance(requireContext())

        setupHeroVideo()
        setupHeader()
        setupRiskCard()
        setupVideoCarousel()
        setupMotivationCarousel()
    }

    /**
     * Each return to the screen fetches the latest assessment again, so the card reflects current
     * data; on first display this fetch follows the one started in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        // Resume hero video
        heroPlayer?.play()
        // Refresh Risk Data
        setupRiskCard()
    }

    /**
     * Setup Hero Video background (always loop, no sound).
     */
    private fun setupHeroVideo() {
        val heroVideo = VideoRepository.getHeroVideo()

        // Load thumbnail via Glide sebagai placeholder sebelum video loading
        Glide.with(this)
            .load(heroVideo.thumbnailUrl)
            .into(binding.ivHeroThumbnail)

        // Init ExoPlayer
        heroPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            val mediaItem = MediaItem.fromUri(heroVideo.videoUrl)
            setMediaItem(mediaItem)
            // REPEAT_MODE_ONE loops the single item, volume 0 mutes it, and playWhenReady makes
            // playback start as soon as prepare has buffered enough.
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f // Silent
            playWhenReady = true

            // Sembunyikan thumbnail saat video sudah render
            addListener(object : Player.Listener {
                // Fades the thumbnail out over 300 ms and then removes it from layout, so the
                // first video frame replaces the still image.
                override fun onRenderedFirstFrame() {
                    binding.ivHeroThumbnail.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            binding.ivHeroThumbnail.visibility = View.GONE
                        }
                        .start()
                }
            })

            // Starts loading the media; together with playWhenReady, this begins playback without
            // a separate play call.
            prepare()
        }

        // Frames are drawn into heroPlayerView only after the player is attached here.
        binding.heroPlayerView.player = heroPlayer
    }

    /**
     * Setup header: sapaan waktu + nama user + avatar.
     */
    private fun setupHeader() {
        // With no stored user, the name falls back to "Pengguna" and the avatar is left as the
        // layout sets it.
        val user = sessionManager.getUser()
        if (user != null) {
            binding.tvUserName.text = user.fullName
            AvatarHelper.setAvatarToImageView(binding.ivAvatar, user.fullName, 200)
        } else {
            binding.tvUserName.text = "Pengguna"
        }

        binding.tvGreeting.text = getGreetingByTime()
    }

    /**
     * Sapaan berdasarkan jam perangkat.
     */
    private fun getGreetingByTime(): String {
        val calendar = Calendar.getInstance()
        // Uses the device's local 24-hour clock. 5–10 is morning, 11–14 midday, 15–18 afternoon,
        // and everything else (19–23 and 0–4) is evening; for example, 04:59 gives hour 4 and
        // "Selamat Malam,".
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 5..10 -> "Selamat Pagi,"
            hour in 11..14 -> "Selamat Siang,"
            hour in 15..18 -> "Selamat Sore,"
            else -> "Selamat Malam,"
        }
    }

    private fun setupRiskCard() {
        val token = sessionManager.getAuthToken()
        // With no token, no request is made and the invitation card shows at once.
        if (token == null) {
            showInvitationCard()
            return
        }

        // Tied to the view: leaving the screen cancels the request before the binding goes.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Fetch latest assessment
                val response = ApiClient.apiService.getLatestAssessment(token)
                
                // A non-2xx response, an empty body or any thrown exception other than the
                // cancellation all end in the invitation card.
                if (response.isSuccessful && response.body() != null) {
                    // This !! depends on the body null check in the condition above.
                    val assessment = response.body()!!.assessment
                    showRiskDataCard(
                        assessment.totalScore,
                        assessment.riskLevel,
                        assessment.lifestyleScore,
                        assessment.geneticScore
                    )
                } else {
                    // No data found
                    showInvitationCard()
                }
            } catch (e: CancellationException) {
                // Rethrown because the general Exception catch below would otherwise swallow the
                // cancellation and touch a binding that is being torn down.
                throw e
            } catch (e: Exception) {
                // Fallback to invitation card on error
                showInvitationCard()
            }
        }
    }

    private fun showInvitationCard() {
        // The two layouts are always toggled together, so exactly one of them is visible.
        binding.layoutNoData.visibility = View.VISIBLE
        binding.layoutHasData.visibility = View.GONE

        // Setting the listener again on each call replaces the old one, so repeated refreshes
        // leave a single handler.
        binding.btnStartAnalysis.setOnClickListener {
            startAssessment()
        }
    }

    private fun showRiskDataCard(totalScore: Int, riskLevel: String, lifestyleScore: Int, geneticScore: Int) {
        binding.layoutNoData.visibility = View.GONE
        binding.layoutHasData.visibility = View.VISIBLE

        // Calculate percentage for progress bar, relative to a score of 25
        val maxPossibleScore = 25
        // Integer division truncates: a totalScore of 12 gives 1200 / 25 = 48. A score above 25
        // gives more than 100, for example 30 gives 120.
        val percentage = (totalScore * 100) / maxPossibleScore
        
        // Animate progress
        val animation = ObjectAnimator.ofInt(binding.circularProgress, "progress", 0, percentage)
        // The animation always starts from 0, so each refresh replays the fill over 800 ms.
        animation.duration = 800
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.start()

        // Update Texts
        binding.tvRiskPercentage.text = "$percentage%"
        
        // Safe division for impact
        val totalImpact = lifestyleScore + geneticScore
        // Each share is truncated separately: lifestyle 3 and genetic 5 give 300 / 8 = 37 and 500
        // / 8 = 62, which together make 99. A total of 0 shows 0% for both instead of dividing by
        // zero.
        val lifestylePct = if (totalImpact > 0) (lifestyleScore * 100) / totalImpact else 0
        val geneticPct = if (totalImpact > 0) (geneticScore * 100) / totalImpact else 0

        binding.tvLifestylePercentage.text = "$lifestylePct%"
        binding.tvGeneticPercentage.text = "$geneticPct%"

        // Listeners
        binding.btnBookSadanis.setOnClickListener {
            // Switch tab to Records (Riwayat) for booking
             navigateToBooking()
        }

        // This button only shows a long toast and opens nothing.
        binding.btnAudioHypno.setOnClickListener {
             // Placeholder for Audio Hypno
             Toast.makeText(requireContext(), "Audio Hipno Afirmasi segera hadir! (Visi Misi Kebidanan)", Toast.LENGTH_LONG).show()
        }
    }

    private fun startAssessment() {
        // Launches the assessment as a separate activity; onResume refetches the card when the
        // user comes back.
        val intent = Intent(requireContext(), AssessmentActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToBooking() {
        // Navigate to Records Tab
        val activity = activity as? MainActivity
        // The safe cast makes this a no-op when the host activity is not MainActivity.
        activity?.switchToRecordsTab()
    }

    private fun setupVideoCarousel() {
        // The list is read once when the view is set up and handed to the adapter unchanged.
        val videos = VideoRepository.getAllVideos()

        videoAdapter = VideoAdapter(videos) { video ->
            // Buka PlayerActivity
            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                // The player screen receives the file name and title only through these two string
                // keys, so the reader must use the same keys.
                putExtra("video_filename", video.videoFileName)
                putExtra("video_title", video.title)
            }
            startActivity(intent)
        }

        binding.rvVideos.apply {
            // Horizontal, not reversed: the first video sits at the start edge.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = videoAdapter
        }

        // Button "Lihat Semua" → VideoLibraryActivity
        binding.tvSeeAllVideos.setOnClickListener {
            val intent = Intent(requireContext(), VideoLibraryActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setupMotivationCarousel() {
        val motivations = listOf(
            "Aku pernah di titik terendah, tapi hari ini aku berdiri lebih kuat. Kamu juga pasti bisa.",
            "Aku sembuh. Bukan karena kuat, tapi karena tidak menyerah."
        )
        // A fixed, in-code list; nothing here reloads or changes it.
        motivationAdapter = MotivationAdapter(motivations)

        binding.rvMotivation.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = motivationAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with play in onResume; the player itself stays alive until the view is destroyed.
        heroPlayer?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the player's decoders; nulling it makes the later safe calls skip it.
        heroPlayer?.release()
        heroPlayer = null
        // Cleared after the player release so nothing still holds the old views; the binding
        // getter throws from here on.
        _binding = null
    }
}
