package com.calrotix.app.data.remote

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import com.calrotix.app.BuildConfig
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject

/**
 * Refreshes an expired access token in response to a 401, swaps the stored
 * refresh token on rotation, and retries once with the new access token.
 *
 * The refresh call goes through a *bare* client (no auth headers, no
 * authenticator) created lazily.
 */
@Singleton
class TokenAuthenticator(
    private val authStore: AuthStore,
    private val bareClient: Lazy<OkHttpClient>,
) : Authenticator {

    /**
     * Injected entry point. The bare client is built on the first refresh, not when this object is
     * constructed.
     */
    @Inject
    constructor(authStore: AuthStore) : this(authStore, lazy { createHttpClient() })

    companion object {
        /** The bare client for refresh calls. */
        @JvmStatic
        fun createHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
    }

    /** Result of a token-refresh attempt.
     * - Success: new tokens obtained, retry with these.
     * - Rejected: backend says the session is dead (401/403) — sign out and
     *   let the user log back in; retrying with the old tokens won't help.
     * - TransientFailure: backend unreachable or bad reply — do NOT clear
     *   the session; the user stays signed in. */
    sealed class RefreshResult {
        data class Success(val access: String, val refresh: String) : RefreshResult()
        data object Rejected : RefreshResult()
        data object TransientFailure : RefreshResult()
    }

    /** Swap the refresh token at the backend. */
    private fun requestNewTokens(refreshToken: String): RefreshResult = try {
        val body = JSONObject().put("refresh_token", refreshToken).toString()
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(BuildConfig.GROVE_BASE_URL + "auth/refresh").post(body).build()
        bareClient.value.newCall(request).execute().use { r ->
            when {
                // This is checked before isSuccessful because 401/403 are also unsuccessful, and
                // they must map to Rejected rather than TransientFailure.
                r.code == 401 || r.code == 403 -> RefreshResult.Rejected
                !r.isSuccessful -> RefreshResult.TransientFailure
                else -> {
                    // A missing body becomes "". JSONObject throws on that, and the catch turns it
                    // into TransientFailure.
                    val json = JSONObject(r.body?.string().orEmpty())
                    val access = json.optString("access_token")
                    // A blank "refresh_token" means no rotation, so the old refresh token is kept.
                    if (access.isBlank()) RefreshResult.TransientFailure
                    else RefreshResult.Success(access, json.optString("refresh_token").ifBlank { refreshToken })
                }
            }
        }
    } catch (_: Exception) {
        // Network or parse error — transient. Don't log the user out.
        RefreshResult.TransientFailure
    }

    /**
     * Counts this response plus its priorResponse chain. The first 401 gives 1; a 401 after one
     * retry gives 2.
     */
    private fun responseCount(response: Response): Int {
        var count = 1
        var prior = response.priorResponse
        while (prior != null) { count++; prior = prior.priorResponse }
        return count
    }

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Two tries max (original + one retry).
        if (responseCount(response) >= 2) return null
        // This is null when the failed request had no Authorization header. Any stored access
        // token then counts as newer.
        val failedAccess = response.request.header("Authorization")?.removePrefix("Bearer ")
        // OkHttp calls this on its own thread, so block on the store's
        // suspending calls.
        val target = runBlocking {
            val current = authStore.credentials()
            // Destructured in order: access token, subject, refresh token.
            val (currentAccess, currentSubject, storedRefresh) = current
            // Ignore responses to a request sent for another account than the
            // active one.
            val triggeringTag = response.request.tag(AccountSessionTag::class.java)
            // Untagged requests are never filtered out here.
            if (triggeringTag != null && triggeringTag.id != currentSubject) {
                return@runBlocking null
            }
            // Another request may already have refreshed while we waited for
            // the lock — reuse the current access token and retry.
            if (currentAccess != null && currentAccess != failedAccess) {
                return@runBlocking response.request.newBuilder()
                    .header("Authorization", "Bearer $currentAccess")
                    .build()
            }
            // Returning null makes OkHttp deliver the 401 to the caller without retrying.
            val refresh = storedRefresh ?: return@runBlocking null
            when (val result = requestNewTokens(refresh)) {
                // Retry only if the store accepted the new tokens.
                is RefreshResult.Success -> {
                    val accepted = authStore.saveRefreshedTokens(
                        currentSubject, result.access, result.refresh
                    )
                    // When the store refuses the tokens, no retry happens, even though the backend
                    // issued them.
                    if (!accepted) null else response.request.newBuilder()
                        .header("Authorization", "Bearer ${result.access}")
                        .build()
                }
                // This subject's refresh token is dead: clear only its session.
                RefreshResult.Rejected -> {
                    authStore.clearSession(currentSubject)
                    null
                }
                // Keep the session.
                RefreshResult.TransientFailure -> null
            }
        }
        return target
    }
}
