// Stand-in for the app's REST backend, which is not part of this repository: a small HTTP server
// on 127.0.0.1 with real state (accounts from stubs/accounts.json, a token per sign-in, profiles,
// assessments with their retake lock, bookings with generated codes). It serves only the endpoints
// that ApiService calls. Started by the tests and by the README's start command.
package com.valretia.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.UUID

class BackendStandIn(private val accountsFile: File = File("stubs/accounts.json")) {

    class Account(
        val email: String, val password: String, var full_name: String, var nik: String? = null,
        var phone_number: String? = null, var address: String? = null, var date_of_birth: String? = null
    )

    private class HttpError(val status: Int, message: String) : Exception(message)

    private val gson = Gson()
    private var server: HttpServer? = null
    /** Every request is answered while holding this; a holder keeps the replies back. */
    internal val lock = Any()
    val accounts = mutableListOf<Account>()
    private val tokens = mutableMapOf<String, Account>()
    /** Per account email: its assessments and bookings as the JSON the API sends, oldest first. */
    val assessments = mutableMapOf<String, MutableList<JsonObject>>()
    val bookings = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextId = 1

    /** Starts on the host and port of the app's setting (valretia.api.url), with fresh state. */
    fun start(url: String = System.getProperty("valretia.api.url") ?: DEFAULT_URL): BackendStandIn {
        reset()
        val uri = URI(url)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext(uri.path) { exchange -> handle(exchange, exchange.requestURI.path.removePrefix(uri.path)) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Back to the accounts of the data file, with no tokens, assessments or bookings. */
    fun reset() = synchronized(lock) {
        accounts.clear()
        accounts += gson.fromJson<List<Account>>(accountsFile.readText(), object : TypeToken<List<Account>>() {}.type)
        tokens.clear(); assessments.clear(); bookings.clear()
        nextId = 1
    }

    private fun handle(exchange: HttpExchange, path: String) {
        var status: Int
        var body: Any
        try {
            synchronized(lock) {
                val request = exchange.requestBody.reader().readText()
                body = route("${exchange.requestMethod} $path", exchange, request)
                status = if (exchange.requestMethod == "POST" && path != "auth/login") 201 else 200
            }
        } catch (e: HttpError) {
            status = e.status
            body = mapOf("error" to e.message)
        } catch (e: Exception) {
            status = 400
            body = mapOf("error" to "Permintaan tidak valid")
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(route: String, exchange: HttpExchange, request: String): Any {
        if (route == "POST auth/login") return login(parse(request))
        val user = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: throw HttpError(401, "Sesi tidak valid, silakan masuk lagi")
        return when (route) {
            "GET profile" -> mapOf("user" to userJson(user))
            "PUT profile" -> updateProfile(user, parse(request))
            "GET assessments/can-retake" -> canRetake(user)
            "POST assessments" -> saveAssessment(user, parse(request))
            "GET assessments/latest" -> mapOf(
                "assessment" to (assessments[user.email]?.lastOrNull()
                    ?: throw HttpError(404, "Belum ada analisis risiko"))
            )
            "POST bookings" -> createBooking(user, parse(request))
            "GET bookings" -> mapOf("bookings" to (bookings[user.email] ?: emptyList<JsonObject>()).reversed())
            else -> throw HttpError(404, "Tidak ditemukan")
        }
    }

    private fun parse(request: String): JsonObject = gson.fromJson(request, JsonObject::class.java)

    private fun JsonObject.text(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotEmpty() }

    private fun login(request: JsonObject): Any {
        val email = request.text("email") ?: throw HttpError(400, "Email dan kata sandi harus diisi")
        val account = accounts.find { it.email.equals(email, ignoreCase = true) }
        if (account == null || account.password != request.get("password")?.asString) {
            throw HttpError(401, "Email atau kata sandi salah")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return mapOf("token" to token, "user" to userJson(account))
    }

    private fun userJson(account: Account) = mapOf(
        "full_name" to account.full_name, "nik" to account.nik, "phone_number" to account.phone_number,
        "address" to account.address, "date_of_birth" to account.date_of_birth
    )

    private fun updateProfile(user: Account, request: JsonObject): Any {
        val nik = request.text("nik")
        if (nik != null && !nik.matches(Regex("\\d{16}"))) throw HttpError(400, "NIK harus terdiri dari 16 angka")
        user.nik = nik
        user.phone_number = request.text("phone_number")
        user.date_of_birth = request.text("date_of_birth")
        user.address = request.text("address")
        return mapOf("user" to userJson(user))
    }

    /** The last assessment's lock, while it runs. */
    private fun lockedUntil(user: Account): Instant? =
        assessments[user.email]?.lastOrNull()?.let { Instant.parse(it.get("locked_until").asString) }
            ?.takeIf { it.isAfter(Instant.now()) }

    private fun canRetake(user: Account): Any {
        val until = lockedUntil(user) ?: return mapOf("can_retake" to true)
        val daysLeft = (Duration.between(Instant.now(), until).toHours() + 23) / 24
        return mapOf(
            "can_retake" to false, "locked_until" to until.toString(), "days_left" to daysLeft,
            "message" to "Anda sudah mengisi analisis risiko. Analisis dapat diulang dalam $daysLeft hari lagi."
        )
    }

    private fun saveAssessment(user: Account, request: JsonObject): Any {
        if (lockedUntil(user) != null) throw HttpError(403, "Analisis risiko masih terkunci")
        val now = Instant.now()
        val assessment = JsonObject().apply {
            addProperty("id", nextId++)
            for (key in listOf("total_score", "lifestyle_score", "genetic_score")) addProperty(key, request.get(key).asInt)
            addProperty("risk_level", request.text("risk_level") ?: throw HttpError(400, "risk_level harus diisi"))
            add("answers", request.getAsJsonArray("answers"))
            addProperty("locked_until", now.plus(LOCK_PERIOD).toString())
            addProperty("created_at", now.toString())
        }
        assessments.getOrPut(user.email) { mutableListOf() } += assessment
        val summary = assessment.deepCopy().apply { remove("answers"); remove("created_at") }
        return mapOf("message" to "Hasil analisis tersimpan", "assessment" to summary)
    }

    private fun createBooking(user: Account, request: JsonObject): Any {
        val faskes = request.text("faskes_name") ?: throw HttpError(400, "Nama fasilitas kesehatan harus diisi")
        val dateText = request.text("booking_date") ?: throw HttpError(400, "Tanggal pemeriksaan harus diisi")
        val clinicalData = request.text("clinical_data") ?: throw HttpError(400, "Data klinis harus diisi")
        val date = try {
            LocalDate.parse(dateText)
        } catch (e: DateTimeParseException) {
            throw HttpError(400, "Format tanggal harus yyyy-MM-dd")
        }
        if (!date.isAfter(LocalDate.now(ZoneId.systemDefault()))) throw HttpError(400, "Tanggal pemeriksaan minimal besok")
        if (date.dayOfWeek == DayOfWeek.SUNDAY) throw HttpError(400, "Tidak ada layanan pada hari Minggu")

        val id = nextId++
        val booking = JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", accounts.indexOf(user) + 1)
            addProperty("faskes_name", faskes)
            addProperty("booking_date", date.toString())
            addProperty("booking_code", "SDN-%s-%04d".format(date.toString().replace("-", ""), id))
            addProperty("status", "pending")
            addProperty("clinical_data", clinicalData)
            addProperty("created_at", Instant.now().toString())
        }
        bookings.getOrPut(user.email) { mutableListOf() } += booking
        val detail = booking.deepCopy().apply { remove("user_id"); remove("created_at") }
        return mapOf("message" to "Janji temu berhasil dibuat", "booking" to detail)
    }

    companion object {
        const val DEFAULT_URL = "http://127.0.0.1:8088/api/"
        val LOCK_PERIOD: Duration = Duration.ofDays(30)
    }
}
