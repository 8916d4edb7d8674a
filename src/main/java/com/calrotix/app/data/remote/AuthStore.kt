/*
 * Keeps access and refresh tokens, a random session id and a last-sync time in one preferences
 * DataStore. A stored access token means logged in, and the reported session id is the stored one,
 * or "legacy" when a token exists without an id. saveTokens starts a new session id by default.
 * saveRefreshedTokens and clearSession act only when the caller's expected session still matches
 * inside the same edit, so a refresh or logout meant for an older session leaves newer credentials
 * alone.
 */
package com.calrotix.app.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking


/**
 * The delegate yields a single DataStore instance for this file name, shared by every read and
 * edit here.
 */
private val Context.authDataStore: DataStore<Preferences> by
    preferencesDataStore(name = "grove_auth")

private val KEY_SESSION = stringPreferencesKey("account_session")
private val KEY_REFRESH = stringPreferencesKey("refresh_token")
private val KEY_LAST_SYNC = stringPreferencesKey("last_sync")
private val KEY_ACCESS = stringPreferencesKey("access_token")


/** Persists auth tokens in DataStore. */
@Singleton
class AuthStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /** Reactive "are we logged in" signal — true once an access token is stored. */
    val isLoggedIn: Flow<Boolean> =
        context.authDataStore.data.map { it[KEY_ACCESS] != null }

    /** Current session id; a stored access token without a session id reports "legacy". */
    val session: Flow<String?> =
        context.authDataStore.data.map { prefs ->
            prefs[KEY_ACCESS]?.let { prefs[KEY_SESSION] ?: "legacy" }
        }

    // Reads one snapshot via first() rather than observing, so later writes are not seen.
    suspend fun accessToken(): String? =
        context.authDataStore.data.first()[KEY_ACCESS]

    /** The access token, read blocking for OkHttp's interceptor, which runs on its own thread. */
    fun get(): String? = runBlocking { accessToken() }

    suspend fun refreshToken(): String? =
        context.authDataStore.data.first()[KEY_REFRESH]

    suspend fun lastSync(): String? =
        context.authDataStore.data.first()[KEY_LAST_SYNC]

    suspend fun saveTokens(
        access: String,
        refresh: String,
        newSession: Boolean = true,
    ) {
        context.authDataStore.edit { prefs ->
            if (newSession || prefs[KEY_SESSION] == null) {
                prefs[KEY_SESSION] = UUID.randomUUID().toString()
            }
            prefs[KEY_ACCESS] = access
            prefs[KEY_REFRESH] = refresh
        }
    }

    /** Returns (access token, session id, refresh token). */
    suspend fun credentials(): Triple<String?, String?, String?> =
        context.authDataStore.data.first().let { prefs ->
            Triple(
                prefs[KEY_ACCESS],
                prefs[KEY_ACCESS]?.let { prefs[KEY_SESSION] ?: "legacy" },
                prefs[KEY_REFRESH],
            )
        }

    suspend fun sessionId(): String? = session.first()

    suspend fun saveRefreshedTokens(
        expectedSession: String?,
        access: String,
        refresh: String,
    ): Boolean {
        var saved = false
        context.authDataStore.edit { prefs ->
            val currentSession = prefs[KEY_ACCESS]?.let { prefs[KEY_SESSION] ?: "legacy" }
            // A null expected session never matches, so a caller without a session cannot
            // overwrite tokens; saved reports whether the write happened.
            if (expectedSession != null && currentSession == expectedSession) {
                prefs[KEY_ACCESS] = access
                prefs[KEY_REFRESH] = refresh
                saved = true
            }
        }
        return saved
    }

    suspend fun clearSession(expectedSession: String?) {
        context.authDataStore.edit { prefs ->
            val currentSession = prefs[KEY_ACCESS]?.let { prefs[KEY_SESSION] ?: "legacy" }
            // Null expected equals the logged-out state, so clearing then wipes only leftovers
            // such as the refresh token and last sync.
            if (currentSession == expectedSession) {
                prefs.clear()
            }
        }
    }

    suspend fun saveLastSync(serverTime: String) {
        context.authDataStore.edit { it[KEY_LAST_SYNC] = serverTime }
    }

    suspend fun clear() {
        // Wipes every key, last sync included, without checking the session.
        context.authDataStore.edit { it.clear() }
    }
}
