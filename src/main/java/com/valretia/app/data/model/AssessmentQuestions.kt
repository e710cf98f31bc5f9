/*
 * Defines a fixed five-question questionnaire and scores a list of answers against it.
 * calculateResult looks up each answer's option by question id and option id and sums the scores
 * into a total, a genetic part (questions 1–3) and a lifestyle part (the rest). It then maps the
 * total to a RiskLevel, which getRecommendation turns into advice text.
 */
package com.valretia.app.data.model

object AssessmentQuestions {
    /**
     * Builds a fresh list on every call. Option ids repeat across questions ("A", "B"…), so an
     * option is identified only together with its question id. The highest possible total is
     * 4+5+10+3+3 = 25.
     */
    fun getQuestions(): List<AssessmentQuestion> = listOf(
        AssessmentQuestion(
            id = 1,
            question = "Berapa usia Anda saat ini?",
            options = listOf(
                AssessmentOption("A", "< 30 tahun", 1),
                AssessmentOption("B", "30 - 39 tahun", 2),
                AssessmentOption("C", "40 - 49 tahun", 3),
                AssessmentOption("D", "≥ 50 tahun", 4)
            )
        ),
        AssessmentQuestion(
            id = 2,
            question = "Apakah ada riwayat kanker payudara di keluarga inti (Ibu/Saudara Perempuan)?",
            options = listOf(
                AssessmentOption("A", "Tidak ada", 0),
                AssessmentOption("B", "Ya, ada", 5)
            )
        ),
        AssessmentQuestion(
            id = 3,
            question = "Apakah Anda merasakan benjolan yang tidak nyeri pada payudara?",
            options = listOf(
                AssessmentOption("A", "Tidak", 0),
                AssessmentOption("B", "Ya", 10)
            )
        ),
        AssessmentQuestion(
            id = 4,
            question = "Seberapa sering Anda melakukan SADARI (Periksa Payudara Sendiri)?",
            options = listOf(
                AssessmentOption("A", "Rutin setiap bulan", 0),
                AssessmentOption("B", "Sering", 1),
                AssessmentOption("C", "Kadang-kadang", 2),
                AssessmentOption("D", "Tidak pernah", 3)
            )
        ),
        AssessmentQuestion(
            id = 5,
            question = "Bagaimana gambaran gaya hidup Anda saat ini (Pola makan, Olahraga, Rokok)?",
            options = listOf(
                AssessmentOption("A", "Aktif & Sehat", 0),
                AssessmentOption("B", "Sedang / Netral", 1),
                AssessmentOption("C", "Kurang Sehat", 2),
                AssessmentOption("D", "Berisiko (Rokok/Alkohol/Obesitas)", 3)
            )
        )
    )

    fun calculateResult(answers: List<AssessmentAnswer>): AssessmentResult {
        val questions = getQuestions()
        var totalScore = 0
        var lifestyleScore = 0
        var geneticScore = 0

        // Scores come from this table, not from the answer's own score field. An unknown question
        // or option adds 0 instead of failing, and a repeated answer is counted again.
        answers.forEach { answer ->
            val question = questions.find { it.id == answer.questionId }
            val option = question?.options?.find { it.id == answer.optionId }
            val score = option?.score ?: 0
            
            totalScore += score
            // Question ids 1–3 count as genetic and all others as lifestyle.
            if (answer.questionId <= 3) {
                geneticScore += score
            } else {
                lifestyleScore += score
            }
        }

        // An empty list totals 0, giving LOW. Age "≥ 50" (4) plus family history (5) totals 9,
        // giving MODERATE. A lump (10) plus age "< 30" (1) totals 11, giving HIGH.
        val riskLevel = when {
            totalScore <= 5 -> RiskLevel.LOW
            totalScore <= 10 -> RiskLevel.MODERATE
            else -> RiskLevel.HIGH
        }

        // The input answers are passed through as given.
        return AssessmentResult(
            totalScore = totalScore,
            riskLevel = riskLevel,
            lifestyleScore = lifestyleScore,
            geneticScore = geneticScore,
            answers = answers
        )
    }

    fun getRecommendation(riskLevel: RiskLevel): String {
        // This when is used as an expression, so it must cover every RiskLevel value, and adding a
        // level requires a new branch here.
        return when (riskLevel) {
            RiskLevel.LOW -> "Risiko kamu saat ini tergolong rendah. Pertahankan gaya hidup sehatmu dan mulai biasakan SADARI setiap bulan."
            RiskLevel.MODERATE -> "Waspada. Ada beberapa faktor risiko yang perlu kamu perhatikan (usia atau kurang olahraga). Mulailah rutin melakukan SADARI dan perbaiki gaya hidup mulai hari ini."
            RiskLevel.HIGH -> "Sangat Disarankan Berkonsultasi. Skor ini menunjukkan adanya faktor risiko signifikan (terutama jika ada riwayat keluarga atau benjolan). Jangan panik, tapi segera jadwalkan pemeriksaan klinis (SADANIS) ke dokter."
        }
    }
}
