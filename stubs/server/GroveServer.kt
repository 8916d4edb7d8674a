// Stand-in for the app's backend (GroveApi, the token refresh, the version offer), written from the app's calls alone.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch

/** A non-2xx answer; its message goes out as {"detail": message}. */
class HttpError(val code: Int, message: String) : Exception(message)

/** What `GET version` offers: the site build (always) and the store listing (when set). */
data class VersionOffer(
    val siteCode: Int = 0,
    val siteName: String = "0",
    val apkUrl: String? = null,
    val sha256: String? = null,
    val storeCode: Int? = null,
    val storeName: String? = null,
)

class User(val id: String, var email: String?, var passwordHash: String?, var displayName: String, var emoji: String, var vkId: String?) {
    /** Sync tables by name, rows by id; deleted rows stay as tombstones. */
    val tables: Map<String, MutableMap<String, Row>> = SYNC_TABLES.associateWith { LinkedHashMap<String, Row>() }
    var settings: Row? = null
    /** me/activity reports by day (yyyy-MM-dd). */
    val activity = sortedMapOf<String, Activity>()
}

/** A synced row as pushed; [updatedAt] decides last-writer-wins, [stamp] is when the server stored it (for `since`). */
class Row(val json: JsonObject, val updatedAt: Instant, val stamp: Instant)

class Activity(val focus: Int, val sport: Int, val focusScope: String, val sportScope: String, val habits: List<String>)

class Token(val userId: String, val session: String, val expiresAt: Long)

/** One request: path parameters, query, JSON body, and the signed-in user for routes that need one. */
class Call(val params: Map<String, String>, val query: Map<String, String>, val body: JsonObject, val authorization: String?) {
    lateinit var user: User
    fun p(name: String) = params.getValue(name)
    fun opt(key: String): String? = (body[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    fun str(key: String) = opt(key) ?: throw HttpError(422, "$key is required")
    fun int(key: String) = str(key).toIntOrNull() ?: throw HttpError(422, "$key must be a whole number")
    fun bool(key: String) = str(key).toBooleanStrictOrNull() ?: throw HttpError(422, "$key must be true or false")
    fun list(key: String): List<JsonElement> = when (val v = body[key]) {
        null, JsonNull -> emptyList()
        is JsonArray -> v
        else -> throw HttpError(422, "$key must be a list")
    }
}

class Route(val method: String, pattern: String, val auth: Boolean, val handle: Call.() -> Any?) {
    private val parts = pattern.split('/')
    fun match(segs: List<String>): Map<String, String>? {
        if (segs.size != parts.size) return null
        val out = HashMap<String, String>()
        parts.zip(segs).forEach { (p, s) -> if (p.startsWith("{")) out[p.trim('{', '}')] = s else if (p != s) return null }
        return out
    }
}

val SYNC_TABLES = listOf("tasks", "habits", "notes", "note_versions", "sessions", "habit_completions", "task_completions", "challenges")
val SHARE_SCOPES = setOf("NOBODY", "SUMMARY_ONLY", "FULL")

/** Rows are kept whole, so every field of the extended sync form comes back as pushed. */
const val EXTENDED_SYNC_VERSION = 1

/** Name given to a VK account that brings no name (the app's ProfileNameRules.VK_PLACEHOLDER). */
const val VK_PLACEHOLDER = "Пользователь VK"
const val NAME_MAX = 40

class GroveServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** Access tokens live this long from issue; a test may shorten it, or move [clock]. */
    @Volatile var accessTtlMillis = 15 * 60_000L
    @Volatile var refreshTtlMillis = 30 * 24 * 3_600_000L
    @Volatile var clock: () -> Long = System::currentTimeMillis
    @Volatile var version = VersionOffer()
    /** Maps a VK access token to the VK user it belongs to (null = rejected): here each token names one VK user. */
    @Volatile var vkIdentity: (String) -> String? = { it.trim().ifBlank { null } }

    internal val routes = mutableListOf<Route>()
    internal val users = LinkedHashMap<String, User>()
    internal val groups = LinkedHashMap<String, Group>()
    internal val bets = LinkedHashMap<String, Bet>()
    internal val proposals = LinkedHashMap<String, Proposal>()
    internal val sharedHabits = LinkedHashMap<String, SharedHabit>()
    internal val sharedTasks = LinkedHashMap<String, SharedTask>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val random = SecureRandom()
    private var lastStamp = Instant.EPOCH

    init {
        accountRoutes()
        syncRoutes()
        groupRoutes()
        http.createContext("/") { handle(it) }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    internal fun route(method: String, pattern: String, auth: Boolean = true, handle: Call.() -> Any?) {
        routes += Route(method, pattern, auth, handle)
    }

    internal fun newId() = UUID.randomUUID().toString()
    internal fun now(): Instant = Instant.ofEpochMilli(clock())

    /** Strictly increasing server times, so a row stored after a pull is always newer than its server_time. */
    internal fun nextStamp(): Instant {
        val t = now()
        lastStamp = if (t.isAfter(lastStamp)) t else lastStamp.plusNanos(1_000)
        return lastStamp
    }

    private fun handle(ex: HttpExchange) {
        val (code, out) = try {
            val segs = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
            val text = ex.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else
                runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonObject ?: throw HttpError(400, "body must be a JSON object")
            val onPath = routes.mapNotNull { r -> r.match(segs)?.let { r to it } }
            if (onPath.isEmpty()) throw HttpError(404, "no such path")
            val (route, params) = onPath.firstOrNull { it.first.method == ex.requestMethod } ?: throw HttpError(405, "method not allowed")
            synchronized(this) {
                val call = Call(params, query, body, ex.requestHeaders.getFirst("Authorization"))
                if (route.auth) call.user = authenticate(call.authorization)
                val result = route.handle(call)
                if (result == null) 204 to null else 200 to toJson(result)
            }
        } catch (e: HttpError) {
            e.code to obj("detail" to e.message)
        } catch (e: Exception) {
            500 to obj("detail" to e.toString())
        }
        val bytes = out?.toString()?.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        if (code == 401) ex.responseHeaders.add("WWW-Authenticate", "Bearer")
        ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    // ── accounts ─────────────────────────────────────────────────────────

    private fun secret() = ByteArray(32).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun hash(password: String, salt: String = secret()): String =
        salt + "$" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("$salt:$password".toByteArray()))

    private fun passwordMatches(user: User, password: String) =
        user.passwordHash?.let { hash(password, it.substringBefore('$')) == it } == true

    private fun issue(user: User, session: String = newId()): JsonObject {
        val access = secret()
        val refresh = secret()
        accessTokens[access] = Token(user.id, session, clock() + accessTtlMillis)
        refreshTokens[refresh] = Token(user.id, session, clock() + refreshTtlMillis)
        return obj("access_token" to access, "refresh_token" to refresh, "token_type" to "bearer", "expires_in" to accessTtlMillis / 1000)
    }

    private fun authenticate(header: String?): User {
        val token = header?.removePrefix("Bearer ")?.trim()?.let(accessTokens::get)
        if (token == null || token.expiresAt <= clock()) throw HttpError(401, "access token missing, unknown or expired")
        return users[token.userId] ?: throw HttpError(401, "account no longer exists")
    }

    internal fun revokeAll(userId: String) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    private fun userJson(u: User) = obj("id" to u.id, "email" to u.email, "display_name" to u.displayName, "emoji" to u.emoji, "vk_linked" to (u.vkId != null))

    private fun name(raw: String?): String? = raw?.trim()?.take(NAME_MAX)?.ifBlank { null }

    private fun byEmail(email: String) = users.values.firstOrNull { it.email == email.trim().lowercase() }

    private fun accountRoutes() {
        route("POST", "auth/register", auth = false) {
            val email = str("email").trim().lowercase()
            val password = str("password")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(422, "email is not valid")
            if (password.length < 6) throw HttpError(422, "password must have at least 6 characters")
            if (byEmail(email) != null) throw HttpError(409, "email already registered")
            val user = User(newId(), email, hash(password), name(opt("display_name")) ?: email.substringBefore('@'), opt("emoji")?.ifBlank { null } ?: "🦊", null)
            users[user.id] = user
            issue(user)
        }
        route("POST", "auth/login", auth = false) {
            val user = byEmail(str("email"))?.takeIf { passwordMatches(it, str("password")) } ?: throw HttpError(401, "wrong email or password")
            issue(user)
        }
        route("POST", "auth/refresh", auth = false) {
            // Rotation: a refresh token works once.
            val token = refreshTokens.remove(str("refresh_token"))
            if (token == null || token.expiresAt <= clock()) throw HttpError(401, "refresh token unknown or expired")
            issue(users[token.userId] ?: throw HttpError(401, "account no longer exists"), token.session)
        }
        route("POST", "auth/logout", auth = false) {
            // Ends the session of the given access token, even an expired one.
            authorization?.removePrefix("Bearer ")?.trim()?.let(accessTokens::get)?.let { t ->
                accessTokens.values.removeIf { it.session == t.session }
                refreshTokens.values.removeIf { it.session == t.session }
            }
            null
        }
        route("POST", "auth/vk", auth = false) {
            val vkId = vkIdentity(str("access_token")) ?: throw HttpError(401, "VK token rejected")
            val user = users.values.firstOrNull { it.vkId == vkId }
                ?: User(newId(), null, null, name(opt("display_name")) ?: VK_PLACEHOLDER, "🦊", vkId).also { users[it.id] = it }
            issue(user)
        }
        route("POST", "auth/vk/link") {
            val vkId = vkIdentity(str("access_token")) ?: throw HttpError(401, "VK token rejected")
            if (users.values.any { it.vkId == vkId && it !== user }) throw HttpError(409, "this VK account belongs to another user")
            user.vkId = vkId
            if (user.displayName == VK_PLACEHOLDER) name(opt("display_name"))?.let { user.displayName = it }
            userJson(user)
        }
        route("POST", "auth/merge") {
            // The account named by email and password is folded into the signed-in one, which keeps its id and tokens.
            val other = byEmail(str("email"))?.takeIf { passwordMatches(it, str("password")) } ?: throw HttpError(401, "wrong email or password")
            if (other === user) throw HttpError(409, "that is this account")
            SYNC_TABLES.forEach { t -> other.tables.getValue(t).values.forEach { store(user, t, it.json, it.updatedAt) } }
            other.settings?.let { s -> if (user.settings.let { it == null || !s.updatedAt.isBefore(it.updatedAt) }) user.settings = Row(s.json, s.updatedAt, nextStamp()) }
            other.activity.forEach { (day, a) -> user.activity.putIfAbsent(day, a) }
            reassignGroupData(other.id, user.id)
            users.remove(other.id)
            revokeAll(other.id)
            if (user.email == null) { user.email = other.email; user.passwordHash = other.passwordHash }
            if (user.vkId == null) user.vkId = other.vkId
            userJson(user)
        }
        route("GET", "auth/me") { userJson(user) }
        route("PATCH", "auth/me") {
            if (body.containsKey("display_name")) user.displayName = name(opt("display_name")) ?: throw HttpError(422, "display_name is blank")
            opt("emoji")?.ifBlank { null }?.let { user.emoji = it }
            userJson(user)
        }
        route("DELETE", "auth/me") {
            removeFromAllGroups(user.id)
            users.remove(user.id)
            revokeAll(user.id)
            null
        }
        route("GET", "version", auth = false) {
            val v = version
            obj(
                "site" to obj("code" to v.siteCode, "name" to v.siteName, "apk_url" to v.apkUrl, "sha256" to v.sha256),
                "store" to v.storeCode?.let { obj("code" to it, "name" to (v.storeName ?: it.toString())) },
            )
        }
    }

    // ── sync ─────────────────────────────────────────────────────────────

    /** Last writer wins: a row replaces the stored one unless its updated_at is older. */
    private fun store(user: User, table: String, json: JsonObject, at: Instant) {
        val rows = user.tables.getValue(table)
        val id = (json["id"] as? JsonPrimitive)?.content ?: return
        val current = rows[id]
        if (current == null || (!at.isBefore(current.updatedAt) && current.json != json)) rows[id] = Row(json, at, nextStamp())
    }

    private fun syncRoutes() {
        route("POST", "sync/push") {
            // Checked in full before anything is stored, so a bad push changes nothing.
            val rows = SYNC_TABLES.flatMap { t ->
                list(t).map { e ->
                    val o = e as? JsonObject ?: throw HttpError(422, "$t holds a non-object")
                    if ((o["id"] as? JsonPrimitive)?.content.isNullOrBlank()) throw HttpError(422, "a row of $t has no id")
                    Triple(t, o, instantOf((o["updated_at"] as? JsonPrimitive)?.content) ?: throw HttpError(422, "a row of $t has no valid updated_at"))
                }
            }
            val settings = (body["settings"] as? JsonObject)?.let { s ->
                s to (instantOf((s["updated_at"] as? JsonPrimitive)?.content) ?: throw HttpError(422, "settings have no valid updated_at"))
            }
            rows.forEach { (t, o, at) -> store(user, t, o, at) }
            settings?.let { (s, at) ->
                val cur = user.settings
                if (cur == null || (!at.isBefore(cur.updatedAt) && cur.json != s)) user.settings = Row(s, at, nextStamp())
            }
            null
        }
        route("GET", "sync/pull") {
            val since = query["since"]?.takeIf { it.isNotBlank() }?.let { instantOf(it) ?: throw HttpError(400, "since is not a time") }
            fun Row.fresh() = since == null || stamp.isAfter(since)
            val out = LinkedHashMap<String, Any?>()
            out["extended_sync_version"] = EXTENDED_SYNC_VERSION
            SYNC_TABLES.forEach { t -> out[t] = user.tables.getValue(t).values.filter { it.fresh() }.map { it.json } }
            out["settings"] = user.settings?.takeIf { it.fresh() }?.json
            out["server_time"] = nextStamp().toString()
            out
        }
        route("DELETE", "sync/data") {
            user.tables.values.forEach { it.clear() }
            user.settings = null
            null
        }
        route("POST", "me/activity") {
            val day = str("day").also { runCatching { LocalDate.parse(it) }.getOrNull() ?: throw HttpError(422, "day must be yyyy-MM-dd") }
            val scopes = listOf(opt("focus_scope") ?: "NOBODY", opt("sport_scope") ?: "NOBODY")
            if (scopes.any { it !in SHARE_SCOPES }) throw HttpError(422, "scope must be one of $SHARE_SCOPES")
            val minutes = listOf("focus_minutes", "sport_minutes").map { k -> if (opt(k) == null) 0 else int(k).also { if (it < 0) throw HttpError(422, "$k is negative") } }
            val habits = list("habit_names").map { (it as? JsonPrimitive)?.content ?: throw HttpError(422, "habit_names holds a non-string") }
            user.activity[day] = Activity(minutes[0], minutes[1], scopes[0], scopes[1], habits)
            null
        }
    }
}

/** Reads an ISO time with or without offset (without one it is UTC), as the app writes them. */
fun instantOf(s: String?): Instant? = s?.trim()?.let { v ->
    runCatching { Instant.parse(v) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(v).toInstant() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(v).toInstant(ZoneOffset.UTC) }.getOrNull()
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to toJson(it.second) })

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map(::toJson))
    else -> JsonPrimitive(v.toString())
}

/** Runs the server on the given port (default 8787) until the process ends. Options: --access-ttl SECONDS,
 *  --site-code N --site-name S --apk-url U --sha256 H --store-code N --store-name S. */
fun main(args: Array<String>) {
    val port = args.firstOrNull { !it.startsWith("--") && args.indexOf(it).let { i -> i == 0 || !args[i - 1].startsWith("--") } }?.toInt() ?: 8787
    val opt = args.toList().windowed(2).filter { it[0].startsWith("--") }.associate { it[0].removePrefix("--") to it[1] }
    val server = GroveServer(port)
    opt["access-ttl"]?.let { server.accessTtlMillis = it.toLong() * 1000 }
    server.version = VersionOffer(
        opt["site-code"]?.toInt() ?: 0, opt["site-name"] ?: opt["site-code"] ?: "0", opt["apk-url"], opt["sha256"],
        opt["store-code"]?.toInt(), opt["store-name"],
    )
    server.start()
    println("Grove stand-in backend at ${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    CountDownLatch(1).await()
}
