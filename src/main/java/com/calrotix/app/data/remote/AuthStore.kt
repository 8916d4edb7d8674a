package com.calrotix.app.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate gives one DataStore for the grove_auth file.
 */
private val Context.authDataStore: DataStore<Preferences> by
    preferencesDataStore(name = "grove_auth")

/**
 * Renaming a key abandons values already saved under the old name.
 */
private val KEY_SESSION = stringPreferencesKey("account_session")
private val KEY_REFRESH = stringPreferencesKey("refresh_token")
private val KEY_LAST_SYNC = stringPreferencesKey("last_sync")
private val KEY_ACCESS = stringPreferencesKey("access_token")
