// Stand-in for the Milevik app's server (the real one can't be had): a small HTTP server on 127.0.0.1 that answers the calls of network.BillingApi from its own in-memory state; sign-in codes are printed to stdout, payments stay unpaid unless a PaymentGateway given by test code says otherwise.
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** Asked by the server for the state of a payment it created. The server's own gateway never reports a payment as paid. */
fun interface PaymentGateway {
    /** Returns true when the payment [paymentId] of [amountRub] has been paid. */
    fun isPaid(paymentId: String, amountRub: Int): Boolean
}

/** The payment provider that the stand-in talks to: nothing is ever paid. */
object UnpaidGateway : PaymentGateway {
    override fun isPaid(paymentId: String, amountRub: Int): Boolean = false
}

/**
 * The server. [clock] gives the server time in epoch milliseconds (tokens, codes and periods expire by it).
 * Start with [start]; [baseUrl] is what the app's base URL setting should be.
 */
class MilevikServer(
    private val gateway: PaymentGateway = UnpaidGateway,
    private val clock: () -> Long = System::currentTimeMillis,
    private val out: (String) -> Unit = { println(it) },
) {
    private class User(
        val id: String,
        val email: String,
        var marketingEmailConsent: Boolean,
        var marketingPushConsent: Boolean,
        var productAnalyticsConsent: Boolean,
        var productAnalyticsConsentVersion: String?,
        val termsAccepted: Boolean,
    ) {
        var status = "active"
        var tariffId: String? = null
        var subscriptionStatus = "none"
        var periodEnd: Long? = null
        var autoRenew = false
        var cancelAtPeriodEnd = false
        var cancelledAt: Long? = null
        var hasSavedPaymentMethod = false
        var pendingPayment: Payment? = null
        var lastPaidAt: Long? = null
        var proposedTariffId: String? = null
    }

    private class Payment(val id: String, val userId: String, val type: String, val tariffId: String, val amountRub: Int, val autoRenew: Boolean, val createdAt: Long)
    private class Code(val code: String, val expiresAt: Long)
    private class Session(val userId: String, val expiresAt: Long)
    private class Device(val id: String, val androidId: String, val userId: String?)
    private class Challenge(val id: String, val deviceId: String, val challenge: String, val expiresAt: Long)
    private class Mailing(val deliveryId: String, val campaignId: String, val title: String, val body: String, val userId: String?) {
        val events = mutableSetOf<String>()
        /** The in-app button, when the operator gave one: its text, action type and the action's link. */
        var buttonText: String? = null
        var actionType: String? = null
        var actionUrl: String? = null
    }

    private val lock = Any()
    private val random = SecureRandom()
    private val json = Json { ignoreUnknownKeys = true }
    private val codes = HashMap<String, Code>()
    private val users = HashMap<String, User>()
    private val accessTokens = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, String>()
    private val devices = HashMap<String, Device>()
    private val trialUsedByAndroidId = HashSet<String>()
    private val challenges = HashMap<String, Challenge>()
    private val attestedDevices = HashSet<String>()
    private val payments = HashMap<String, Payment>()
    private val idempotency = HashMap<String, String>()
    private val mailings = ArrayList<Mailing>()
    private val freeTestsUsed = HashMap<String, Int>()
    /** Analytics events received, as the JSON objects sent. */
    val receivedEvents = ArrayList<JsonObject>()
    /** Device ids that reported an opened app. */
    val activityOpens = ArrayList<String>()

    private val tariffs = listOf(
        Tariff("trial", "Пробный период", 1, "trial", 3 * 86_400L),
        Tariff("monthly", "Месяц", 249, "month", 30 * 86_400L),
        Tariff("standard_yearly", "Год", 2777, "year", 365 * 86_400L),
    )

    private class Tariff(val id: String, val title: String, val amountRub: Int, val period: String, val seconds: Long)

    private var shutdown: JsonObject = buildJsonObject { put("shutdownMode", false) }
    private var release: JsonObject? = null
    private var releaseApk: ByteArray? = null
    private var releaseApkPath: String? = null
    /** When set, the next APK response stops after this many body bytes (a broken connection). */
    @Volatile var breakNextDownloadAfter: Int? = null
    /** When set, the next APK request is answered with this status and no body. */
    @Volatile var failNextDownloadWith: Int? = null
    private var server: HttpServer? = null

    /** Access tokens live this long (seconds). */
    var accessTtlSeconds = 900
    /** Free tests a user without subscription may pass per day. */
    val freeTestsLimit = 3

    fun start(port: Int): MilevikServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "milevik-server").apply { isDaemon = true } }
        http.start()
        server = http
        out("Milevik server stand-in listening on ${baseUrl()}")
        return this
    }

    fun port(): Int = server!!.address.port

    fun baseUrl(): String = "http://127.0.0.1:${port()}/"

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Operator job: publishes a mailing to one user (by e-mail) or to everyone (null). Returns the delivery id. */
    fun sendMailing(campaignId: String, title: String, body: String, email: String?): String = synchronized(lock) {
        val userId = email?.let { users[it.lowercase()]?.id ?: error("no such user") }
        val mailing = Mailing("dlv_" + UUID.randomUUID(), campaignId, title, body, userId)
        mailings += mailing
        mailing.deliveryId
    }

    /** Operator job: as [sendMailing], with the in-app button: [buttonText] and its [actionType] (dismiss, home, subscription, url, email) and link. */
    fun sendMailing(campaignId: String, title: String, body: String, email: String?, buttonText: String, actionType: String, actionUrl: String?): String =
        synchronized(lock) {
            val id = sendMailing(campaignId, title, body, email)
            mailings.last().also { it.buttonText = buttonText; it.actionType = actionType; it.actionUrl = actionUrl }
            id
        }

    /** The events (delivered, opened, converted) the app reported for a delivery. */
    fun mailingEvents(deliveryId: String): Set<String> = synchronized(lock) {
        mailings.first { it.deliveryId == deliveryId }.events.toSet()
    }

    /** Operator job: announces a service shutdown (a null [shutdownAt] withdraws it). */
    fun announceShutdown(shutdownAt: String?, message: String?) = synchronized(lock) {
        shutdown = buildJsonObject {
            put("shutdownMode", shutdownAt != null)
            put("declaredShutdownAt", shutdownAt?.let { Instant.ofEpochMilli(clock()).toString() })
            put("shutdownAt", shutdownAt)
            put("message", message)
        }
    }

    /** Operator job: proposes a new tariff to a user, who has to confirm the price change. */
    fun proposePrice(email: String, tariffId: String) = synchronized(lock) {
        users.getValue(email.lowercase()).proposedTariffId = tariffId
    }

    /** Operator job: publishes a release. */
    fun publishRelease(versionCode: Int, versionName: String, apkBytes: ByteArray, signatureSha256: String, changelog: List<String>, mandatory: Boolean) =
        synchronized(lock) {
            val sha = java.security.MessageDigest.getInstance("SHA-256").digest(apkBytes).joinToString("") { "%02x".format(it) }
            release = buildJsonObject {
                put("versionCode", versionCode)
                put("versionName", versionName)
                put("size_bytes", apkBytes.size.toLong())
                putJsonArray("changelog") { changelog.forEach { add(JsonPrimitive(it)) } }
                put("download_url", "${baseUrl()}releases/files/app-$versionCode-${sha.take(12)}.apk")
                put("sha256", sha)
                put("signature_sha256", signatureSha256)
                put("mandatory", mandatory)
            }
            releaseApk = apkBytes
            releaseApkPath = "releases/files/app-$versionCode-${sha.take(12)}.apk"
        }

    /** Serves the published APK, the whole file or the byte range asked for ("Range: bytes=a-b", answered 206 with Content-Range). */
    private fun serveApk(exchange: HttpExchange, path: String) {
        val apk = synchronized(lock) { releaseApk.takeIf { path == releaseApkPath } }
        if (apk == null) return respond(exchange, 404, buildJsonObject { put("error", "not_found"); put("message", "No such file") }.toString())
        failNextDownloadWith?.let { failNextDownloadWith = null; return respond(exchange, it, null) }
        val range = exchange.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d+)-(\\d*)").matchEntire(it.trim()) }
        val start = range?.groupValues?.get(1)?.toLong() ?: 0L
        if (start >= apk.size) {
            exchange.responseHeaders.add("Content-Range", "bytes */${apk.size}")
            return respond(exchange, 416, null)
        }
        val end = minOf(range?.groupValues?.get(2)?.toLongOrNull() ?: (apk.size - 1L), apk.size - 1L)
        val bytes = apk.copyOfRange(start.toInt(), end.toInt() + 1)
        exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        exchange.responseHeaders.add("Connection", "close")
        if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $start-$end/${apk.size}")
        exchange.sendResponseHeaders(if (range != null) 206 else 200, bytes.size.toLong())
        val cut = breakNextDownloadAfter?.also { breakNextDownloadAfter = null }
        runCatching { exchange.responseBody.write(bytes, 0, if (cut != null) minOf(cut, bytes.size) else bytes.size) }
        runCatching { exchange.close() }
    }

    private class HttpError(val code: Int, val error: String, override val message: String) : Exception(message)

    private fun fail(code: Int, error: String, message: String): Nothing = throw HttpError(code, error, message)

    private fun handle(exchange: HttpExchange) {
        val status: Int
        val body: String?
        try {
            val path = exchange.requestURI.rawPath.trimStart('/').trimEnd('/')
            if (exchange.requestMethod == "GET" && path.startsWith("releases/files/")) return serveApk(exchange, path)
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = exchange.requestBody.readBytes().decodeToString()
            val input = if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text) as? JsonObject
                ?: fail(400, "bad_request", "JSON object expected")
            val result = synchronized(lock) {
                route(exchange.requestMethod, path.split('/'), query, input, exchange)
            }
            status = if (result == null) 204 else 200
            body = result?.toString()
        } catch (e: HttpError) {
            respond(exchange, e.code, buildJsonObject { put("error", e.error); put("message", e.message) }.toString())
            return
        } catch (e: Exception) {
            respond(exchange, 400, buildJsonObject { put("error", "bad_request"); put("message", e.message ?: e.toString()) }.toString())
            return
        }
        respond(exchange, status, body)
    }

    /**
     * Each answer closes its connection: the JDK's server drops a kept-alive connection after 30 s idle without
     * telling the client, and a client that reuses it for a GET (the app's, whose OkHttp has retries off) then
     * fails with "unexpected end of stream" (the paywall's trial asked the trial eligibility after the user had
     * read the offer for half a minute).
     */
    private fun respond(exchange: HttpExchange, status: Int, body: String?) {
        exchange.responseHeaders.add("Connection", "close")
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            val bytes = body.encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }

    private fun route(method: String, p: List<String>, q: Map<String, String>, b: JsonObject, ex: HttpExchange): JsonElement? {
        val now = clock()
        fun user(): User {
            val header = ex.requestHeaders.getFirst("Authorization") ?: fail(401, "unauthorized", "Authorization required")
            val token = header.removePrefix("Bearer ").trim()
            val session = accessTokens[token] ?: fail(401, "invalid_token", "Session is invalid")
            if (session.expiresAt <= now) fail(401, "token_expired", "Session expired")
            return users.values.firstOrNull { it.id == session.userId } ?: fail(401, "invalid_token", "Account deleted")
        }
        return when ("$method ${p.joinToString("/") { if (it.startsWith("dev_") || it.startsWith("dlv_")) "{}" else it }}") {
            "POST auth/request-code" -> requestCode(b, now)
            "POST auth/verify-code" -> verifyCode(b, now)
            "POST auth/refresh" -> {
                val userId = refreshTokens.remove(b.str("refreshToken")) ?: fail(401, "invalid_refresh_token", "Session expired")
                issueTokens(users.values.first { it.id == userId }, now, false)
            }
            "GET me" -> userJson(user())
            "DELETE me" -> {
                val u = user()
                users.remove(u.email)
                accessTokens.values.removeAll { it.userId == u.id }
                refreshTokens.values.removeAll { it == u.id }
                buildJsonObject { put("deleted", true) }
            }
            "PATCH me/consents" -> {
                val u = user()
                b.bool("marketingEmailConsent")?.let { u.marketingEmailConsent = it }
                b.bool("marketingPushConsent")?.let { u.marketingPushConsent = it }
                b.bool("productAnalyticsConsent")?.let { u.productAnalyticsConsent = it }
                b.str("productAnalyticsConsentVersion")?.let { u.productAnalyticsConsentVersion = it }
                userJson(u)
            }
            "GET config/public" -> buildJsonObject {
                putJsonArray("email_domains") { listOf("mail.ru", "yandex.ru", "gmail.com").forEach { add(JsonPrimitive(it)) } }
                putJsonArray("tariffs") { tariffs.filter { it.id != "trial" }.forEach { add(JsonPrimitive(it.id)) } }
                put("product_limits", buildJsonObject {
                    put("freeTestsLimit", freeTestsLimit)
                    put("freeTestsPeriod", "day")
                    put("subscriptionRequiredForAlarm", true)
                    put("trialPriceRub", tariffs[0].amountRub)
                    put("trialDurationSeconds", tariffs[0].seconds)
                    put("monthlyPriceRub", tariffs[1].amountRub)
                    put("yearlyPriceRub", tariffs[2].amountRub)
                })
                put("legal", buildJsonObject {
                    put("terms_url", "https://app.example/terms/")
                    put("privacy_url", "https://app.example/privacy/")
                    put("offer_url", "https://app.example/offer/")
                    put("support_email", "support@app.example")
                })
                put("service_lifecycle", shutdown)
            }
            // The provider's notice of a paid payment reaches the server whenever it comes, not only on a sync.
            "GET subscription" -> user().let { u -> settle(u, now); subscriptionJson(u, now) }
            "POST subscription/sync" -> {
                val u = user()
                settle(u, now)
                subscriptionJson(u, now)
            }
            "POST subscription/cancel" -> {
                val u = user()
                if (!u.isActive(now)) fail(409, "no_active_subscription", "Нет активной подписки")
                u.autoRenew = false
                u.cancelAtPeriodEnd = true
                u.cancelledAt = now
                subscriptionJson(u, now)
            }
            "POST subscription/restore" -> {
                val u = user()
                if (!u.isActive(now)) fail(409, "no_active_subscription", "Нет подписки для восстановления")
                if (!u.hasSavedPaymentMethod) fail(409, "payment_method_required", "Нужен способ оплаты")
                u.autoRenew = true
                u.cancelAtPeriodEnd = false
                u.cancelledAt = null
                subscriptionJson(u, now)
            }
            "POST subscription/confirm-price" -> {
                val u = user()
                val tariffId = b.str("tariffId") ?: fail(400, "bad_request", "tariffId required")
                if (u.proposedTariffId != tariffId) fail(409, "no_price_change", "Нет изменения цены для подтверждения")
                if (b.bool("offerAccepted") != true || b.bool("recurringConsentAccepted") != true) {
                    fail(422, "consent_required", "Нужно принять оферту и согласие на автосписание")
                }
                u.tariffId = tariffId
                u.proposedTariffId = null
                subscriptionJson(u, now)
            }
            "POST subscription/start" -> startPayment(user(), b, ex, now, "subscription", "deviceId", "tariffId", "offerAccepted", "recurringConsentAccepted", "autoRenew")
            "POST subscription/create-payment-method" ->
                startPayment(user(), b, ex, now, "payment_method", "device_id", "tariff_id", "offer_accepted", "recurring_consent_accepted", "auto_renew")
            "POST devices/register" -> {
                val u = user()
                val androidId = b.str("android_id") ?: fail(400, "bad_request", "android_id required")
                b.str("installation_id") ?: fail(400, "bad_request", "installation_id required")
                val device = devices.values.firstOrNull { it.androidId == androidId && it.userId == u.id }
                    ?: Device("dev_" + UUID.randomUUID().toString().replace("-", ""), androidId, u.id).also { devices[it.id] = it }
                val risk = (if (b.bool("emulator") == true) 50 else 0) + (if (b.bool("rooted") == true) 40 else 0)
                buildJsonObject { put("id", device.id); put("risk_score", risk); put("founder_test_access", false) }
            }
            "GET devices/trial-eligibility" -> {
                user()
                val device = devices[q["device_id"]] ?: fail(404, "device_not_found", "Устройство не зарегистрировано")
                val used = device.androidId in trialUsedByAndroidId
                buildJsonObject { put("eligible", !used); put("reason", if (used) "trial_already_used" else null) }
            }
            "POST devices/{}/attestation/challenge" -> {
                user()
                val device = devices[p[1]] ?: fail(404, "device_not_found", "Устройство не зарегистрировано")
                val bytes = ByteArray(32).also { random.nextBytes(it) }
                val ch = Challenge("chl_" + UUID.randomUUID(), device.id, Base64.getUrlEncoder().withoutPadding().encodeToString(bytes), now + 300_000)
                challenges[ch.id] = ch
                buildJsonObject {
                    put("required", true); put("challengeId", ch.id); put("challenge", ch.challenge)
                    put("verificationMode", "key_attestation"); put("expiresIn", 300)
                }
            }
            "POST devices/{}/attestation/verify" -> {
                user()
                val ch = challenges.remove(b.str("challengeId")) ?: fail(404, "challenge_not_found", "Запрос проверки не найден")
                if (ch.deviceId != p[1] || ch.expiresAt <= now) fail(409, "challenge_expired", "Запрос проверки устарел")
                val verified = verifyAttestation(ch, b)
                if (verified) attestedDevices += ch.deviceId
                buildJsonObject { put("verified", verified) }
            }
            "POST access/authorize" -> authorize(user(), b, now)
            "GET mailings/inbox" -> {
                val u = user()
                buildJsonObject {
                    putJsonArray("items") {
                        mailings.filter { (it.userId == null || it.userId == u.id) && "converted" !in it.events }.forEach { m ->
                            add(buildJsonObject {
                                put("deliveryId", m.deliveryId); put("campaignId", m.campaignId); put("messageType", "promo")
                                put("notificationTitle", m.title); put("notificationBody", m.body)
                                put("inAppTitle", m.title); put("inAppBody", m.body)
                                put("scheduledAt", Instant.ofEpochMilli(now).toString())
                                m.buttonText?.let { put("buttonText", it) }; m.actionType?.let { put("actionType", it) }; m.actionUrl?.let { put("actionUrl", it) }
                            })
                        }
                    }
                }
            }
            "POST mailings/{}/delivered", "POST mailings/{}/opened", "POST mailings/{}/converted" -> {
                val u = user()
                val m = mailings.firstOrNull { it.deliveryId == p[1] && (it.userId == null || it.userId == u.id) }
                    ?: fail(404, "mailing_not_found", "Рассылка не найдена")
                m.events += p[2]
                out("[milevik-server] mailing ${m.deliveryId}: ${p[2]}")
                null
            }
            "POST events/batch" -> {
                user()
                val events = b["events"] as? JsonArray ?: fail(400, "bad_request", "events required")
                events.forEach { e ->
                    val o = e as? JsonObject ?: fail(400, "bad_request", "event object expected")
                    o.str("event_id") ?: fail(400, "bad_request", "event_id required")
                    o.str("event_name") ?: fail(400, "bad_request", "event_name required")
                }
                events.forEach { receivedEvents += it as JsonObject }
                out("[milevik-server] analytics: " + events.joinToString { e -> e.jsonObject.let { "${it.str("event_name")} ${it["properties"] ?: ""}" } })
                buildJsonObject { put("accepted", events.size) }
            }
            "POST activity/open" -> {
                user()
                activityOpens += q["device_id"] ?: fail(400, "bad_request", "device_id required")
                null
            }
            "GET releases/latest" -> release ?: fail(404, "no_release", "Нет опубликованной версии")
            else -> fail(404, "not_found", "No route $method /${p.joinToString("/")}")
        }
    }

    private fun requestCode(b: JsonObject, now: Long): JsonObject {
        val email = b.str("email")?.trim()?.lowercase() ?: fail(400, "bad_request", "email required")
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$").matches(email)) fail(422, "invalid_email", "Некорректный e-mail")
        b.str("installationId") ?: fail(400, "bad_request", "installationId required")
        if (email !in users && (b.bool("termsAccepted") != true || b.bool("privacyAcknowledged") != true)) {
            fail(422, "consent_required", "Прими условия и политику конфиденциальности")
        }
        val code = (random.nextInt(900_000) + 100_000).toString()
        codes[email] = Code(code, now + 600_000)
        out("[milevik-server] sign-in code for $email: $code")
        val masked = email.substringBefore('@').take(2) + "***@" + email.substringAfter('@')
        return buildJsonObject {
            put("resendAfterSeconds", 60); put("expiresInSeconds", 600); put("maskedEmail", masked)
        }
    }

    private fun verifyCode(b: JsonObject, now: Long): JsonObject {
        val email = b.str("email")?.trim()?.lowercase() ?: fail(400, "bad_request", "email required")
        val stored = codes[email]
        if (stored == null || stored.expiresAt <= now) fail(410, "code_expired", "Код истёк, запроси новый")
        if (stored.code != b.str("code")?.trim()) fail(400, "invalid_code", "Неверный код")
        codes.remove(email)
        val existing = users[email]
        val user = existing ?: run {
            if (b.bool("termsAccepted") != true || b.bool("privacyAcknowledged") != true) {
                fail(422, "consent_required", "Прими условия и политику конфиденциальности")
            }
            User(
                "usr_" + UUID.randomUUID().toString().replace("-", ""), email,
                b.bool("marketingEmailConsent") ?: false, false,
                b.bool("productAnalyticsConsent") ?: false, b.str("productAnalyticsConsentVersion"), true,
            ).also { users[email] = it }
        }
        return issueTokens(user, now, existing == null)
    }

    private fun issueTokens(user: User, now: Long, isNew: Boolean): JsonObject {
        val access = "acc_" + token()
        val refresh = "ref_" + token()
        accessTokens[access] = Session(user.id, now + accessTtlSeconds * 1000L)
        refreshTokens[refresh] = user.id
        return buildJsonObject {
            put("userId", user.id); put("accessToken", access); put("refreshToken", refresh)
            put("expiresIn", accessTtlSeconds); put("isNewUser", isNew)
        }
    }

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun startPayment(
        u: User, b: JsonObject, ex: HttpExchange, now: Long, type: String,
        deviceKey: String, tariffKey: String, offerKey: String, recurringKey: String, autoRenewKey: String,
    ): JsonObject {
        ex.requestHeaders.getFirst("Idempotency-Key")?.let { key ->
            idempotency[u.id + key]?.let { id -> return paymentJson(payments.getValue(id)) }
        }
        val tariff = tariffs.firstOrNull { it.id == b.str(tariffKey) } ?: fail(404, "tariff_not_found", "Тариф не найден")
        val device = devices[b.str(deviceKey)] ?: fail(404, "device_not_found", "Устройство не зарегистрировано")
        if (b.bool(offerKey) != true) fail(422, "offer_required", "Прими Публичную оферту и Условия подписки")
        val autoRenew = b.bool(autoRenewKey) ?: true
        if (autoRenew && b.bool(recurringKey) != true) fail(422, "recurring_consent_required", "Подтверди согласие на автосписание")
        if (tariff.id == "trial") {
            if (device.androidId in trialUsedByAndroidId) fail(409, "trial_already_used", "Пробный период уже использован")
            if (device.id !in attestedDevices) fail(403, "attestation_required", "Устройство не прошло проверку")
        }
        if (u.pendingPayment != null) fail(409, "payment_in_progress", "Платёж уже выполняется")
        val payment = Payment("pay_" + UUID.randomUUID(), u.id, type, tariff.id, tariff.amountRub, autoRenew, now)
        payments[payment.id] = payment
        u.pendingPayment = payment
        if (tariff.id == "trial") trialUsedByAndroidId += device.androidId
        ex.requestHeaders.getFirst("Idempotency-Key")?.let { idempotency[u.id + it] = payment.id }
        return paymentJson(payment)
    }

    private fun paymentJson(payment: Payment) = buildJsonObject {
        put("paymentId", payment.id)
        put("status", if (payments[payment.id] == null) "succeeded" else "pending")
        put("confirmationUrl", "https://pay.app.example/confirm/${payment.id}")
    }

    /** Asks the payment gateway about a pending payment and applies a paid one. */
    private fun settle(u: User, now: Long) {
        val payment = u.pendingPayment ?: return
        if (!gateway.isPaid(payment.id, payment.amountRub)) return
        val tariff = tariffs.first { it.id == payment.tariffId }
        val from = maxOf(now, u.periodEnd ?: now)
        u.periodEnd = from + tariff.seconds * 1000
        u.tariffId = tariff.id
        u.subscriptionStatus = if (tariff.id == "trial") "trial" else "active"
        u.autoRenew = payment.autoRenew
        u.cancelAtPeriodEnd = !payment.autoRenew
        u.hasSavedPaymentMethod = true
        u.lastPaidAt = now
        u.pendingPayment = null
        payments.remove(payment.id)
    }

    private fun User.isActive(now: Long) = (subscriptionStatus == "trial" || subscriptionStatus == "active") && (periodEnd ?: 0) > now

    private fun subscriptionJson(u: User, now: Long): JsonObject {
        if (u.subscriptionStatus != "none" && (u.periodEnd ?: 0) <= now) u.subscriptionStatus = "expired"
        val iso = { t: Long? -> t?.let { Instant.ofEpochMilli(it).toString() } }
        val proposed = u.proposedTariffId?.let { id -> tariffs.firstOrNull { it.id == id } }
        return buildJsonObject {
            put("status", u.subscriptionStatus)
            put("server_time", iso(now))
            put("tariff_id", u.tariffId)
            put("current_period_end", iso(u.periodEnd))
            put("next_charge_at", if (u.autoRenew) iso(u.periodEnd) else null)
            put("cancelAtPeriodEnd", u.cancelAtPeriodEnd)
            put("auto_renew", u.autoRenew)
            put("cancelled_at", iso(u.cancelledAt))
            put("has_saved_payment_method", u.hasSavedPaymentMethod)
            put("price_confirmation_required", proposed != null)
            put("proposed_tariff_id", proposed?.id)
            put("proposed_amount", proposed?.amountRub?.toDouble())
            put("payment_processing", u.pendingPayment != null)
            put("pending_payment_id", u.pendingPayment?.id)
            put("pending_payment_type", u.pendingPayment?.type)
            put("pending_payment_amount", u.pendingPayment?.amountRub?.toDouble())
            put("pending_payment_created_at", iso(u.pendingPayment?.createdAt))
            put("latest_successful_payment_at", iso(u.lastPaidAt))
        }
    }

    private fun authorize(u: User, b: JsonObject, now: Long): JsonObject {
        val action = b.str("action") ?: fail(400, "bad_request", "action required")
        devices[b.str("device_id")] ?: fail(404, "device_not_found", "Устройство не зарегистрировано")
        val (allowed, reason, remaining) = when {
            shutdown["shutdownMode"]?.jsonPrimitive?.booleanOrNull == true -> Triple(false, "service_shutdown", 0)
            u.isActive(now) -> Triple(true, "subscription_active", Int.MAX_VALUE)
            action == "test" -> {
                val key = u.id + ":" + now / 86_400_000
                val used = freeTestsUsed[key] ?: 0
                if (used < freeTestsLimit) {
                    freeTestsUsed[key] = used + 1
                    Triple(true, "free_test", freeTestsLimit - used - 1)
                } else {
                    Triple(false, "free_test_limit_reached", 0)
                }
            }
            u.subscriptionStatus == "none" -> Triple(false, "trial_activation_required", 0)
            else -> Triple(false, "subscription_required", 0)
        }
        return buildJsonObject { put("allowed", allowed); put("reason", reason); put("free_tests_remaining", remaining) }
    }

    /**
     * Checks the proof of an attestation: the leaf certificate's key signed the challenge with SHA256withECDSA,
     * and each certificate of the chain is signed by the next one.
     */
    private fun verifyAttestation(ch: Challenge, b: JsonObject): Boolean = runCatching {
        val factory = java.security.cert.CertificateFactory.getInstance("X.509")
        val chain = (b["certificateChain"] as? JsonArray ?: return false).map {
            factory.generateCertificate(Base64.getDecoder().decode(it.jsonPrimitive.content).inputStream()) as java.security.cert.X509Certificate
        }
        if (chain.size < 2) return false
        for (i in 0 until chain.size - 1) chain[i].verify(chain[i + 1].publicKey)
        val signer = java.security.Signature.getInstance("SHA256withECDSA")
        signer.initVerify(chain[0].publicKey)
        signer.update(Base64.getUrlDecoder().decode(ch.challenge))
        signer.verify(Base64.getDecoder().decode(b.str("signature") ?: return false))
    }.getOrDefault(false)

    private fun userJson(u: User) = buildJsonObject {
        put("id", u.id); put("email", u.email); put("status", u.status)
        put("marketingEmailConsent", u.marketingEmailConsent)
        put("marketingPushConsent", u.marketingPushConsent)
        put("productAnalyticsConsent", u.productAnalyticsConsent)
        put("productAnalyticsConsentVersion", u.productAnalyticsConsentVersion)
        put("telegramConsent", false)
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull

    companion object {
        /** Starts the server on the port given as the first argument (0 picks a free one) and keeps running. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = MilevikServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("Set the app's API URL override to ${server.baseUrl()}")
            Thread.currentThread().join()
        }
    }
}
