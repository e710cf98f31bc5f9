/*
 * Shows the outcome of a risk assessment from values carried in the launching Intent: a total
 * score, a risk level name, and lifestyle and genetic sub-scores. onCreate inflates the view
 * binding, then fills the views and wires the buttons. The toolbar arrow, system back, and both
 * buttons all lead to navigateToDashboard, which clears back to MainActivity and closes this
 * screen.
 */
package com.valretia.app.ui.assessment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.AssessmentQuestions
import com.valretia.app.data.model.RiskLevel
import com.valretia.app.databinding.ActivityAssessmentResultBinding
import com.valretia.app.ui.main.MainActivity

class AssessmentResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAssessmentResultBinding
    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAssessmentResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = SessionManager.getInstance(this)

        setupToolbar()
        displayResult()
        setupButtons()

        // Handle back press
        onBackPressedDispatcher.addCallback(this) {
            navigateToDashboard()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            navigateToDashboard()
        }
    }

    private fun displayResult() {
        // A missing extra falls back to 0, or to "LOW" for the level name.
        val totalScore = intent.getIntExtra("total_score", 0)
        val riskLevelName = intent.getStringExtra("risk_level") ?: "LOW"
        val lifestyleScore = intent.getIntExtra("lifestyle_score", 0)
        val geneticScore = intent.getIntExtra("genetic_score", 0)

        // valueOf needs an exact constant name; a value such as "low" throws
        // IllegalArgumentException and the screen fails to open.
        val riskLevel = RiskLevel.valueOf(riskLevelName)

        // Set risk level and color
        binding.tvRiskLevel.text = riskLevel.displayName
        // parseColor accepts strings such as "#RRGGBB"; any other form throws
        // IllegalArgumentException.
        binding.cardResult.setCardBackgroundColor(Color.parseColor(riskLevel.color))

        // Set icon based on risk level
        val iconRes = when (riskLevel) {
            RiskLevel.LOW -> R.drawable.ic_check_circle
            RiskLevel.MODERATE -> R.drawable.ic_warning
            RiskLevel.HIGH -> R.drawable.ic_alert
        }
        binding.ivResultIcon.setImageResource(iconRes)

        // Set score
        binding.tvScore.text = "Skor: $totalScore/25"
        // Since 100/25 is 4, the result is exactly four times the score, for example 17 gives 68%;
        // a score above 25 would show more than 100%.
        val percentage = ((totalScore * 100) / 25)
        binding.tvPercentage.text = "$percentage%"

        // Set recommendation
        binding.tvRecommendation.text = AssessmentQuestions.getRecommendation(riskLevel)

        // Set detail scores
        binding.tvLifestyleScore.text = "$lifestyleScore/6"
        // max is set before progress so the bar scales to 6, and ProgressBar clamps any value
        // above max to a full bar.
        binding.progressLifestyle.max = 6
        binding.progressLifestyle.progress = lifestyleScore

        // The genetic maximum of 19 plus the lifestyle maximum of 6 gives the total of 25 used
        // above.
        binding.tvGeneticScore.text = "$geneticScore/19"
        binding.progressGenetic.max = 19
        binding.progressGenetic.progress = geneticScore
    }

    private fun setupButtons() {
        // Reads the extra again with the same default, so the same valueOf failure applies here.
        val riskLevel = RiskLevel.valueOf(intent.getStringExtra("risk_level") ?: "LOW")

        // Button label depends on risk level
        if (riskLevel == RiskLevel.HIGH) {
            binding.btnBookSadanis.text = "Daftar SADANIS Sekarang"
        } else {
            binding.btnBookSadanis.text = "Daftar Pemeriksaan (Opsional)"
        }

        // Tapping this button currently leads to the dashboard, the same as the back button.
        binding.btnBookSadanis.setOnClickListener {
            navigateToDashboard()
        }

        binding.btnBackToDashboard.setOnClickListener {
            navigateToDashboard()
        }
    }



    private fun navigateToDashboard() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task and brings
        // it forward.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // finish() removes this screen as well, so back from the dashboard does not return here.
        finish()
    }
}
