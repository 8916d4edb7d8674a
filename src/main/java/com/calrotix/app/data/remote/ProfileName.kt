/*
 * Declares a Context-scoped Preferences DataStore file and a string key for a pending display name
 * kept in it.
 */
package com.calrotix.app.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** Preferences store holding the profile's display name data. */
internal val Context.profileDataStore: DataStore<Preferences> by preferencesDataStore("grove_profile")

/**
 * Absent until written, so reading it from Preferences returns null.
 */
internal val KEY_PENDING_NAME = stringPreferencesKey("pending_display_name")
