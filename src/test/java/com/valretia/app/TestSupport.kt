package com.valretia.app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.AssessmentAnswer
import com.valretia.app.data.model.AssessmentQuestions
import com.valretia.app.data.model.LoginRequest
import com.valretia.app.data.model.SaveAssessmentRequest
import com.valretia.app.data.network.ApiClient
import com.valretia.stubs.BackendStandIn
import com.valretia.stubs.InMemoryKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in (one per Robolectric sandbox) and the steps every test shares. */
object TestSupport {

    val backend: BackendStandIn by lazy { BackendStandIn().start() }

    /** Fresh stand-in state and no stored session. */
    fun reset() {
        InMemoryKeyStoreProvider.register()
        backend.reset()
        SessionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun session(): SessionManager = SessionManager.getInstance(RuntimeEnvironment.getApplication())

    /** Signs in through the API as the app does and stores the session. */
    fun signIn(email: String, password: String) = runBlocking {
        val body = ApiClient.apiService.login(LoginRequest(email, password)).body()!!
        session().saveSession(body.token, body.user)
    }

    /** Saves an assessment through the API as AssessmentActivity does, from (question id, option id) pairs. */
    fun saveAssessment(vararg answers: Pair<Int, String>) = runBlocking {
        val result = AssessmentQuestions.calculateResult(answers.map { (question, option) ->
            AssessmentAnswer(question, option, 0)
        })
        val request = SaveAssessmentRequest(
            result.totalScore, result.riskLevel.name, result.lifestyleScore, result.geneticScore, result.answers
        )
        check(ApiClient.apiService.saveAssessment(session().getAuthToken()!!, request).isSuccessful)
    }

    /** Runs block while the stand-in holds back its replies, so the app's requests stay in flight. */
    fun <T> whileBackendWaits(block: () -> T): T =
        synchronized(backend.lock) { block() }

    /** Runs the main looper (and its clock) until condition holds; network replies come meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
