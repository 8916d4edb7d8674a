/*
 * Declares the update DataStore and its keys. updateCheckEnabled, lastCheckAt and dismissedCode
 * hold the setting and the check history. The five pending keys together describe one stored
 * offer: UpdateRepository clears all five before it writes them, and it reads an offer only when
 * pendingCode is present.
 */
package app.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.updateDataStore: DataStore<Preferences> by preferencesDataStore(name = "grove_update")

val updateCheckEnabled = booleanPreferencesKey("update_check_enabled")
val lastCheckAt = longPreferencesKey("last_check_at")
val dismissedCode = intPreferencesKey("dismissed_code")
val pendingCode = intPreferencesKey("pending_code")
val pendingName = stringPreferencesKey("pending_name")
val pendingSource = stringPreferencesKey("pending_source")
val pendingApkUrl = stringPreferencesKey("pending_apk_url")
val pendingSha256 = stringPreferencesKey("pending_sha256")
