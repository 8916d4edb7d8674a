/*
 * Wires ProfileNameSync to the API, the access token check and a preferences DataStore, then
 * passes its three calls straight through. A name is stored under KEY_PENDING_NAME first and stays
 * there until an upload succeeds, so flushPending can retry later.
 */
package com.calrotix.app.data.remote

import android.content.Context
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class ProfileNameRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    api: GroveApi,
    authStore: AuthStore,
) {
    private val sync = ProfileNameSync(
        isLoggedIn = { authStore.accessToken() != null },
        upload = { name -> api.updateMe(ProfileUpdateRequest(displayName = name)) },
        readPending = { context.profileDataStore.data.first()[KEY_PENDING_NAME] },
        writePending = { name ->
            context.profileDataStore.edit { prefs ->
                if (name == null) prefs.remove(KEY_PENDING_NAME)
                else prefs[KEY_PENDING_NAME] = name
            }
        },
    )

    suspend fun pending(): String? = sync.pending()

    suspend fun set(raw: String): Boolean = sync.set(raw)

    suspend fun flushPending(): Boolean = sync.flushPending()
}
