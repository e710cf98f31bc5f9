/*
 * Runs a five-question risk assessment as an accordion of question cards, in which one card is
 * open at a time and picking an answer closes it and opens the next. On start it asks the backend
 * whether a retake is allowed and closes the screen if the backend refuses. Each chip choice goes
 * into the shared answers map, and that map drives the progress bar, the submit button, the review
 * dialog and the request that is finally sent. The result is computed locally, saved with the auth
 * token, and then passed as extras to the result screen.
 */
package com.valretia.app.ui.assessment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.AssessmentAnswer
import com.valretia.app.data.model.AssessmentOption
import com.valretia.app.data.model.AssessmentQuestion
import com.valretia.app.data.model.AssessmentQuestions
import com.valretia.app.data.model.AssessmentResult
import com.valretia.app.data.model.SaveAssessmentRequest
import com.valretia.app.data.network.ApiClient
import com.valretia.app.databinding.ActivityAssessmentBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AssessmentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAssessmentBinding
    private lateinit var sessionManager: SessionManager
    private lateinit var vibrator: Vibrator

    /**
     * Question ids are expected to run 1..n in list order, because a card's position in
     * questionsContainer is found as id minus one.
     */
    private val questions = AssessmentQuestions.getQuestions()
    /**
     * Keyed by question id, so answering the same question again replaces the entry instead of
     * adding one; the map size is therefore the count of answered questions.
     */
    private val answers = mutableMapOf<Int, Pair<String, String>>() // questionId to (optionId, optionText)
    /**
     * Tracks which card the header toggle treats as open; null means none is open.
     */
    private var currentExpandedQuestionId: Int? = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssessmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager.getInstance(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        setupToolbar()
        // The lock check runs in the background while the questions are built at once, so the user
        // can start answering before a lock dialog appears.
        checkRetakeLock()
        setupQuestions()
        setupSubmitButton()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            showExitConfirmation()
        }
    }

    private fun checkRetakeLock() {
        // With no token the check is skipped and the assessment stays open.
        val token = sessionManager.getAuthToken() ?: return

        lifecycleScope.launch {
            try {
                val response = ApiClient.apiService.canRetakeAssessment(token)
                // Error responses, a null body and exceptions all leave the screen usable; only an
                // explicit canRetake of false locks it.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && !body.canRetake) {
                        showRetakeLockDialog(
                            body.message ?: "Anda sudah mengisi analisis risiko",
                            body.daysLeft ?: 0
                        )
                    }
                }
            } catch (e: Exception) {
                // Network error - allow user to continue
            }
        }
    }

    private fun showRetakeLockDialog(message: String, daysLeft: Int) {
        // Because the dialog cannot be cancelled, OK is the only way out, and it closes the
        // activity.
        MaterialAlertDialogBuilder(this)
            .setTitle("Analisis Terkunci")
            .setMessage(message)
            .setIcon(R.drawable.ic_warning)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun setupQuestions() {
        // Clearing first means a repeated call rebuilds the cards instead of adding duplicates.
        binding.questionsContainer.removeAllViews()

        questions.forEach { question ->
            val questionView = createQuestionCard(question)
            binding.questionsContainer.addView(questionView)
        }

        updateProgress()
    }

    private fun createQuestionCard(question: AssessmentQuestion): View {
        val inflater = LayoutInflater.from(this)
        // attachToRoot is false because setupQuestions adds the view itself; the container is
        // passed only so the card gets its layout params.
        val view = inflater.inflate(R.layout.item_assessment_question, binding.questionsContainer, false)

        val layoutCollapsedHeader = view.findViewById<LinearLayout>(R.id.layoutCollapsedHeader)
        val layoutExpandedContent = view.findViewById<LinearLayout>(R.id.layoutExpandedContent)
        val tvQuestionNumber = view.findViewById<TextView>(R.id.tvQuestionNumber)
        val tvQuestionTitle = view.findViewById<TextView>(R.id.tvQuestionTitle)
        val tvQuestionFull = view.findViewById<TextView>(R.id.tvQuestionFull)
        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroupOptions)

        tvQuestionNumber.text = question.id.toString()
        tvQuestionTitle.text = question.question
        tvQuestionFull.text = question.question

        // Create chips
        question.options.forEach { option ->
            val chip = createCustomChip(option, chipGroup, question.id)
            chipGroup.addView(chip)
        }

        // Chip selection listener
        chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val checkedChip = group.findViewById<Chip>(checkedIds.first())
                val option = checkedChip.tag as AssessmentOption

                // Save answer
                answers[question.id] = Pair(option.id, option.text)

                // Trigger haptic feedback
                triggerHaptic()

                // Update progress
                updateProgress()

                // Update collapsed view
                updateQuestionStatus(view, option.text)

                // Collapse current and expand next
                collapseQuestion(question.id, view)
                expandNextQuestion(question.id)
            }
        }

        // Toggle expand/collapse on header click
        layoutCollapsedHeader.setOnClickListener {
            // Compared with the tracked id, so tapping the open card's header closes it and
            // tapping any other header opens that card and closes the rest.
            if (currentExpandedQuestionId == question.id) {
                collapseQuestion(question.id, view)
            } else {
                expandQuestion(question.id, view)
            }
        }

        // Initially expand first question
        if (question.id == 1) {
            layoutExpandedContent.visibility = View.VISIBLE
            currentExpandedQuestionId = 1
        } else {
            layoutExpandedContent.visibility = View.GONE
        }

        return view
    }

    private fun createCustomChip(option: AssessmentOption, chipGroup: ChipGroup, questionId: Int): Chip {
        val chip = Chip(this)

        chip.text = option.text
        chip.tag = option
        chip.isCheckable = true
        // Sizes and padding here are raw pixel values, not dp, so they look different across
        // screen densities.
        chip.chipCornerRadius = 100f
        chip.chipStrokeWidth = 3f
        chip.setChipStrokeColorResource(R.color.rose_red)
        chip.setChipBackgroundColorResource(R.color.surface)
        chip.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
        chip.textSize = 14f
        chip.setPadding(40, 28, 40, 28)

        // Set checked listener with animation
        chip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                chip.setChipBackgroundColorResource(R.color.rose_red)
                chip.setTextColor(ContextCompat.getColor(this, R.color.white))
                chip.chipStrokeWidth = 0f

                // Scale animation
                animateScale(buttonView, 1f, 1.05f)
            } else {
                chip.setChipBackgroundColorResource(R.color.surface)
                chip.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                chip.chipStrokeWidth = 3f
                chip.setChipStrokeColorResource(R.color.rose_red)

                animateScale(buttonView, 1.05f, 1f)
            }
        }

        // Pre-select if already answered
        val existingAnswer = answers[questionId]
        // The chip is checked before it is added to the group, so only its own styling listener
        // fires and no answer is recorded again; this restores the earlier choice when
        // setupQuestions rebuilds the cards.
        if (existingAnswer?.first == option.id) {
            chip.isChecked = true
        }

        return chip
    }

    /**
     * Scales the view on both axes over 150 ms, for example from 1 to 1.05 on check, and runs the
     * two animators separately but with matching timing.
     */
    private fun animateScale(view: View, from: Float, to: Float) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to)

        scaleX.duration = 150
        scaleY.duration = 150

        scaleX.interpolator = AccelerateDecelerateInterpolator()
        scaleY.interpolator = AccelerateDecelerateInterpolator()

        scaleX.start()
        scaleY.start()
    }

    private fun triggerHaptic() {
        if (vibrator.hasVibrator()) {
            try {
                // VibrationEffect exists only from API 26, so older devices use the deprecated 50
                // ms vibrate call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val vibrationEffect = VibrationEffect.createOneShot(
                        50L,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                    vibrator.vibrate(vibrationEffect)
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(50L)
                }
            } catch (e: SecurityException) {
                // No vibrator permission - skip
            }
        }
    }

    /**
     * Shows the chosen option text and the status icon in the card header, so an answered card
     * stays readable while collapsed.
     */
    private fun updateQuestionStatus(cardView: View, answerText: String) {
        val tvAnswerSummary = cardView.findViewById<TextView>(R.id.tvAnswerSummary)
        val ivStatus = cardView.findViewById<ImageView>(R.id.ivStatus)

        tvAnswerSummary.text = answerText
        tvAnswerSummary.visibility = View.VISIBLE
        ivStatus.visibility = View.VISIBLE
    }

    /**
     * questionId is not used here, and the end action clears the open-card id no matter which card
     * it refers to.
     */
    private fun collapseQuestion(questionId: Int, cardView: View) {
        val layoutExpandedContent = cardView.findViewById<LinearLayout>(R.id.layoutExpandedContent)
        layoutExpandedContent.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // Visibility and the tracked id change only after the fade ends; alpha stays at 0,
                // which is why expandQuestion resets it before fading in.
                layoutExpandedContent.visibility = View.GONE
                currentExpandedQuestionId = null
            }
            .start()
    }

    private fun expandQuestion(questionId: Int, cardView: View) {
        // Collapse all others
        collapseAllQuestions()

        // Expand this one
        val layoutExpandedContent = cardView.findViewById<LinearLayout>(R.id.layoutExpandedContent)
        layoutExpandedContent.visibility = View.VISIBLE
        layoutExpandedContent.alpha = 0f
        layoutExpandedContent.animate()
            .alpha(1f)
            .setDuration(300)
            .start()

        currentExpandedQuestionId = questionId

        // Scroll to card
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, cardView.top - 20)
        }
    }

    private fun expandNextQuestion(currentQuestionId: Int) {
        // With five questions, answering question 5 gives 6, which fails the check, so the last
        // card simply stays collapsed.
        val nextQuestionId = currentQuestionId + 1
        if (nextQuestionId <= questions.size) {
            // Index currentQuestionId is the next card's position: question 2 is at index 1, so
            // answering question 1 opens the child at index 1.
            val nextCard = binding.questionsContainer.getChildAt(currentQuestionId)
            binding.scrollView.postDelayed({
                expandQuestion(nextQuestionId, nextCard)
            }, 400)
        }
    }

    private fun collapseAllQuestions() {
        for (i in 0 until binding.questionsContainer.childCount) {
            val card = binding.questionsContainer.getChildAt(i)
            val content = card.findViewById<LinearLayout>(R.id.layoutExpandedContent)
            content.visibility = View.GONE
        }
    }

    private fun updateProgress() {
        val answeredCount = answers.size
        val totalCount = questions.size
        // Integer division rounds down: 2 of 5 answered gives 200 / 5 = 40, and 1 of 3 gives 33.
        // The question list must not be empty, because it is the divisor.
        val progress = (answeredCount * 100 / totalCount)

        // Animate progress
        val progressAnimator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            binding.progressBar.progress,
            progress
        )
        progressAnimator.duration = 500
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator.start()

        binding.tvProgressPercentage.text = "$progress%"
        binding.tvProgress.text = "Pertanyaan $answeredCount dari $totalCount"

        // Enable submit button
        binding.fabSubmit.isEnabled = answeredCount == totalCount
    }

    private fun setupSubmitButton() {
        binding.fabSubmit.setOnClickListener {
            // Checked again on click so a full answer set is guaranteed even if the button state
            // and the map ever disagree.
            if (answers.size != questions.size) return@setOnClickListener

            showReviewDialog()
        }
    }

    private fun showReviewDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_review_assessment, null)

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // Set answers
        dialogView.findViewById<TextView>(R.id.tvAnswer1).text = answers[1]?.second ?: ""
        dialogView.findViewById<TextView>(R.id.tvAnswer2).text = answers[2]?.second ?: ""
        dialogView.findViewById<TextView>(R.id.tvAnswer3).text = answers[3]?.second ?: ""
        dialogView.findViewById<TextView>(R.id.tvAnswer4).text = answers[4]?.second ?: ""
        dialogView.findViewById<TextView>(R.id.tvAnswer5).text = answers[5]?.second ?: ""

        // Confirm submits and Edit just closes the dialog, which leaves the current answers and
        // cards as they are so choices can be changed.
        dialogView.findViewById<View>(R.id.btnConfirm).setOnClickListener {
            dialog.dismiss()
            submitToBackend()
        }

        dialogView.findViewById<View>(R.id.btnEdit).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun submitToBackend() {
        val token = sessionManager.getAuthToken() ?: return

        // Prepare answers
        val answerList = answers.map { entry ->
            val question = questions.first { it.id == entry.key }
            // The lookups cannot miss for answers stored by the chip listener, since their ids
            // come from these same question and option objects.
            val option = question.options.first { it.id == entry.value.first }
            AssessmentAnswer(
                questionId = entry.key,
                optionId = option.id,
                score = option.score
            )
        }

        // Calculate result locally
        val result = AssessmentQuestions.calculateResult(answerList)

        // Create request
        val request = SaveAssessmentRequest(
            totalScore = result.totalScore,
            riskLevel = result.riskLevel.name,
            lifestyleScore = result.lifestyleScore,
            geneticScore = result.geneticScore,
            answers = result.answers
        )

        // Show loading
        val loadingDialog = createLoadingDialog()
        // The loading dialog cannot be cancelled, so the user waits for the save; it is dismissed
        // on every path before any other dialog or navigation.
        loadingDialog.show()

        lifecycleScope.launch {
            try {
                val response = ApiClient.apiService.saveAssessment(token, request)

                loadingDialog.dismiss()

                // Navigation uses the locally computed result, not anything from the response
                // body.
                if (response.isSuccessful) {
                    navigateToResult(result)
                } else {
                    showErrorDialog("Gagal menyimpan hasil analisis")
                }
            } catch (e: Exception) {
                loadingDialog.dismiss()
                // A save cancelled because the screen is gone shows no dialog.
                if (e is CancellationException) throw e
                showErrorDialog("Terjadi kesalahan: ${e.message}")
            }
        }
    }

    private fun navigateToResult(result: AssessmentResult) {
        val intent = Intent(this, AssessmentResultActivity::class.java).apply {
            putExtra("total_score", result.totalScore)
            putExtra("risk_level", result.riskLevel.name)
            putExtra("lifestyle_score", result.lifestyleScore)
            putExtra("genetic_score", result.geneticScore)
        }
        startActivity(intent)
        // Finishing removes the assessment from the back stack, so Back from the result screen
        // does not return to the answered form.
        finish()
    }

    private fun createLoadingDialog(): Dialog {
        // Simple loading dialog - use a basic AlertDialog
        return MaterialAlertDialogBuilder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .create().apply {
                setTitle("Menyimpan...")
            }
    }

    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Kesalahan")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun showExitConfirmation() {
        // With nothing answered there is nothing to lose, so the screen closes without asking.
        if (answers.isEmpty()) {
            finish()
            return
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Keluar dari Analisis?")
            .setMessage("Jawaban yang sudah diisi akan hilang.")
            .setPositiveButton("Keluar") { _, _ ->
                finish()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // The confirmation dialog decides whether to finish
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showExitConfirmation()
    }
}
