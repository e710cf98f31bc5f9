/*
 * Checks AssessmentQuestions.calculateResult: the risk-level thresholds, that scores come from the
 * option table, and the split between genetic and lifestyle parts.
 */
package com.valretia.app.data.model

import org.junit.Assert.assertEquals
import org.junit.Test

class AssessmentQuestionsTest {

    /**
     * Every answer carries 99 as its third value, so the expected totals show the score is looked
     * up by question and option rather than taken from that field.
     */
    private fun result(vararg answers: Pair<Int, String>) =
        AssessmentQuestions.calculateResult(answers.map { (question, option) -> AssessmentAnswer(question, option, 99) })

    @Test
    fun levelsSplitAtFiveAndTenAndScoresComeFromTheTable() {
        // Together these pin the thresholds: a total of 5 is LOW, 6 through 10 are MODERATE, and
        // 11 is HIGH.
        assertEquals(RiskLevel.LOW, result(1 to "D", 5 to "B").riskLevel)          // 4 + 1 = 5
        assertEquals(RiskLevel.MODERATE, result(1 to "D", 4 to "C").riskLevel)     // 4 + 2 = 6
        assertEquals(RiskLevel.MODERATE, result(3 to "B").riskLevel)               // 10
        assertEquals(RiskLevel.HIGH, result(3 to "B", 1 to "A").riskLevel)         // 11
        // An unknown option (Z) and an unknown question (9) add nothing.
        assertEquals(0, result(2 to "Z", 9 to "A").totalScore)
    }

    @Test
    fun questionsOneToThreeAreGeneticTheRestLifestyle() {
        // Genetic 1B + 2B + 3B = 2 + 5 + 10 = 17; lifestyle 4D + 5D = 3 + 3 = 6.
        val result = result(1 to "B", 2 to "B", 3 to "B", 4 to "D", 5 to "D")
        assertEquals(17, result.geneticScore)
        assertEquals(6, result.lifestyleScore)
        assertEquals(23, result.totalScore)
    }
}
