/*
 * Stores app settings, custom templates and a session-bound shared-habit cache in a Preferences
 * DataStore and exposes them as flows. Reads go through `context.dataStore.data`, and writes go
 * through `dataStore.edit`, so each change is one transaction. Settings saves are guarded by a
 * stored revision number that is compared inside the same transaction. The shared-habit cache is
 * written and read only when its session id matches the one AuthStore reports. Export turns every
 * stored entry except the device cache and revision into a typed JSON map, and import parses that
 * map back against a table of allowed keys and types, validates some values and hands the result
 * to PreferencesRestore.
 */
package app.settings3

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import repository.SettingsRepository
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.data.settings.StoredPreference
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.SharedHabitCache
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Holds no mutable state of its own besides the Context, so every read goes back to the DataStore.
 */
class SettingsRepositoryImpl(private val context: Context) : SettingsRepository {

    /**
     * Re-derives AppSettings from the whole preferences snapshot on every store emission,
     * including emissions caused by unrelated keys such as the shared-habit cache.
     */
    override val settingsStore: Flow<AppSettings> = context.dataStore.data.map { preferences ->
        preferences.toAppSettings(context)
    }

    /** The notes search query, kept across restarts. */
    val queryKey = stringPreferencesKey("notes_query")

    /**
     * A missing, blank or undecodable template string yields an empty list here rather than an
     * error, through parseCustomTemplates.
     */
    override val customTemplates: Flow<List<CustomTemplate>> = context.dataStore.data.map { preferences ->
        parseCustomTemplates(preferences[SettingsKeys.customTemplatesKey])
    }

    /**
     * Each emission only serves as a trigger: loadSharedHabitCache reads the store again and
     * applies the session check, so this flow emits null whenever the stored cache belongs to
     * another session.
     */
    val sharedHabitCache: Flow<SharedHabitCache?> = context.dataStore.data.map {
        loadSharedHabitCache()
    }

    /**
     * Writes the cache only when it has both a session id and an owner id and that session id
     * equals the current AuthStore session. Otherwise it returns without writing and without
     * signalling. For example, a cache with sessionId "a" while AuthStore reports "b" leaves the
     * stored cache as it was.
     */
    override suspend fun refreshSession(cache: SharedHabitCache) {
        val sessionId = cache.sessionId ?: return
        if (cache.ownerId == null) return
        val remoteSessionId = AuthStore(context).sessionId()
        if (sessionId != remoteSessionId) return
        // The cache is stored as one JSON string under sharedHabitsCacheKey, replacing any
        // previous value.
        updatePreferences { prefs ->
            prefs[SettingsKeys.sharedHabitsCacheKey] =
                SettingsKeys.defaultsHolder.encodeToString(SharedHabitCache.serializer(), cache)
        }
    }

    /**
     * Returns the stored local revision, or 0 when none has been written. This is the value that
     * saveSettings compares its expectedRevision against.
     */
    override suspend fun getSyncTimestamp(): Long {
        return context.dataStore.data.first()[SettingsKeys.localRevisionKey] ?: 0L
    }

    /**
     * An absent timestamp reads as 0.
     */
    override suspend fun getLastUpdatedAt(): Long {
        return context.dataStore.data.first()[SettingsKeys.settingsUpdatedAtKey] ?: 0L
    }

    /**
     * Changes only the item whose id matches. When no cache passes the session check, nothing
     * happens. The new list is written through refreshSession, which checks the session again
     * before storing.
     */
    override suspend fun updateHabitDone(id: String, done: Boolean) {
        val cache = loadSharedHabitCache() ?: return
        val newItems = cache.items.map {
            if (it.id != id) return@map it
            // The count moves only when the done state actually flips. With doneCount 3, doneByMe
            // false and done true, the count becomes 4. Calling again with done true gives delta 0
            // and keeps 4.
            val delta = when {
                done && !it.doneByMe -> 1
                !done && it.doneByMe -> -1
                else -> 0
            }
            // Clamped at zero, so un-marking an item whose count is already 0 leaves 0 rather than
            // -1.
            val nextCount = (it.doneCount + delta).coerceAtLeast(0)
            it.copy(doneByMe = done, doneCount = nextCount)
        }
        refreshSession(cache.copy(items = newItems))
    }

    /**
     * Returns null for a missing or blank entry, for JSON that does not decode, for a cache
     * lacking an owner or session id, and for a cache written under a different session than
     * AuthStore now reports.
     */
    override suspend fun loadSharedHabitCache(): SharedHabitCache? {
        val currentPreferences = context.dataStore.data.first()
        val raw = currentPreferences[SettingsKeys.sharedHabitsCacheKey]
        if (raw.isNullOrBlank()) return null
        // The cache is only valid for the session that wrote it.
        return runCatching {
            // runCatching turns any exception from decoding or from the session lookup into null
            // instead of letting it propagate.
            val decoded = SettingsKeys.defaultsHolder.decodeFromString(SharedHabitCache.serializer(), raw)
            decoded.takeIf {
                if (it.ownerId == null) return@takeIf false
                val sessionId = it.sessionId ?: return@takeIf false
                sessionId == AuthStore(context).sessionId()
            }
        }.getOrNull()
    }

    /**
     * Saves only if the stored revision still equals expectedRevision. The check runs inside the
     * same edit transaction as the write. A store with no revision counts as 0, so
     * expectedRevision 0 succeeds on a fresh store, while 5 returns RevisionConflict there.
     */
    override suspend fun saveSettings(
        settings: AppSettings,
        updatedAt: Long,
        expectedRevision: Long
    ): SettingsSaveResult {
        // The default is overwritten inside the edit block in both branches. If edit throws, the
        // exception propagates and this value is never returned.
        var result: SettingsSaveResult = SettingsSaveResult.RevisionConflict
        context.dataStore.edit { prefs ->
            val currentRevision = prefs[SettingsKeys.localRevisionKey] ?: 0L
            if (currentRevision != expectedRevision) {
                result = SettingsSaveResult.RevisionConflict
                // Leaving the block before writing leaves every key unchanged.
                return@edit
            }
            writeSettingsToPreferences(prefs, settings, updatedAt)
            result = SettingsSaveResult.Saved
        }
        return result
    }

    /**
     * Runs action as a single DataStore edit, so the changes it makes are committed together, or
     * not at all if it throws.
     */
    suspend fun updatePreferences(action: (MutablePreferences) -> Unit) {
        context.dataStore.edit { preferences -> action(preferences) }
    }

    /**
     * Each remaining entry becomes a StoredPreference of type name, text value and string set. An
     * Int 25 becomes ("int", "25", empty set), and a string set becomes ("set", "", its strings).
     * Any other value type makes the export throw.
     */
    override suspend fun exportToJson(): String {
        // Device-local cache entries are never exported.
        val preferences = context.dataStore.data
            .first()
            .asMap()
            .filterKeys { key ->
                key.name != SettingsKeys.sharedHabitsCacheKey.name &&
                    key.name != SettingsKeys.localRevisionKey.name
            }
            .mapKeys { (key, _) -> key.name }
            .mapValues { (_, value) ->
            when (value) {
                is Boolean -> StoredPreference("boolean", value.toString(), emptySet())
                is Float -> StoredPreference("float", value.toString(), emptySet())
                is Double -> StoredPreference("double", value.toString(), emptySet())
                is Int -> StoredPreference("int", value.toString(), emptySet())
                is Long -> StoredPreference("long", value.toString(), emptySet())
                is String -> StoredPreference("string", value, emptySet())
                is Set<*> -> StoredPreference("set", "", value.map { it as String }.toSet())
                else -> error("Unsupported preference")
            }
            }
        // Keys are the raw preference names, so importFromJson can rebuild typed keys from them.
        return SettingsKeys.defaultsHolder.encodeToString(
            MapSerializer(String.serializer(), StoredPreference.serializer()),
            preferences
        )
    }

    /** Throws when [json] is not a settings export that [importFromJson] would accept. */
    override fun validateImportJson(json: String) {
        // Runs the full parse and validation and discards the result, so it throws exactly when
        // the import parse would fail, without touching the store.
        Companion.importFromJson(json)
    }

    /**
     * Replaces every stored setting with those of an export made by [exportToJson], keeping the
     * device's shared-habit cache and moving its revision and settings time on.
     */
    override suspend fun importFromJson(json: String) {
        // The argument is evaluated before edit is called, so malformed JSON throws before any
        // write begins.
        context.dataStore.edit(PreferencesRestore(Companion.importFromJson(json), true))
    }

    /**
     * Writes the AppSettings fields and the given timestamp into preferences, while the caller
     * owns the surrounding transaction. Enum values are stored by name. Keys not set here, such as
     * the vacation dates, firstUsedAt and the local revision, keep whatever value they already
     * hold.
     */
    internal fun writeSettingsToPreferences(
        preferences: MutablePreferences,
        settings: AppSettings,
        settingsUpdatedAt: Long
    ) {
        preferences[SettingsKeys.themeKey] = settings.theme.name
        preferences[SettingsKeys.fontKey] = settings.font
        preferences[SettingsKeys.pomodoroWorkKey] = settings.pomodoro.workMinutes
        preferences[SettingsKeys.pomodoroBreakKey] = settings.pomodoro.breakMinutes
        preferences[SettingsKeys.pomodoroLongBreakKey] = settings.pomodoro.longBreakMinutes
        preferences[SettingsKeys.pomodoroLongEveryKey] = settings.pomodoro.longBreakEvery
        preferences[SettingsKeys.pomodoroAutoCycleKey] = settings.pomodoro.autoCycle
        preferences[SettingsKeys.pomodoroSoundKey] = settings.pomodoro.soundEnabled
        preferences[SettingsKeys.pomodoroBeepSpeakerKey] = settings.pomodoro.beepOnSpeaker
        preferences[SettingsKeys.shareFocusKey] = settings.sharing.focus.name
        preferences[SettingsKeys.shareSportKey] = settings.sharing.sport.name
        preferences[SettingsKeys.shareHabitNamesKey] = settings.sharing.showHabitNames
        preferences[SettingsKeys.rolloverTasksKey] = settings.rolloverTasks
        preferences[SettingsKeys.todayTimelineKey] = settings.todayTimeline
        preferences[SettingsKeys.isPremiumKey] = settings.isPremium
        preferences[SettingsKeys.uiStyleKey] = settings.uiStyle.name
        preferences[SettingsKeys.onboardingSeenKey] = settings.onboardingSeen
        preferences[SettingsKeys.featureSeenKey] = settings.lastSeenFeatureVersion
        preferences[SettingsKeys.waterRemindersKey] = settings.waterRemindersEnabled
        preferences[SettingsKeys.waterIntervalMinKey] = settings.waterReminderIntervalMin
        preferences[SettingsKeys.comebackRemindersKey] = settings.comebackRemindersEnabled
        preferences[SettingsKeys.weeklySummaryKey] = settings.weeklySummaryEnabled
        preferences[SettingsKeys.eveningSummaryKey] = settings.eveningSummaryEnabled
        preferences[SettingsKeys.eveningSummaryMinuteKey] = settings.eveningSummaryMinuteOfDay
        preferences[SettingsKeys.preservePreviewIndentsKey] = settings.preservePreviewIndents
        preferences[SettingsKeys.witheredRetentionDaysKey] = settings.witheredRetentionDays
        preferences[SettingsKeys.attachDiagnosticsKey] = settings.attachDiagnostics
        preferences[SettingsKeys.weekStartMondayKey] = settings.weekStartMonday
        // The timestamp is the caller's value and is not read from a clock here.
        preferences[SettingsKeys.settingsUpdatedAtKey] = settingsUpdatedAt
    }

    companion object {
        /**
         * Builds a detached MutablePreferences from an export and throws on anything it cannot
         * accept. That includes undecodable JSON, device-cache keys, keys missing from the type
         * table, type mismatches, text that does not convert, and values that fail
         * validateImportedPreferences.
         */
        fun importFromJson(json: String): MutablePreferences {
            val importedPreferences = SettingsKeys.defaultsHolder.decodeFromString(
                MapSerializer(String.serializer(), StoredPreference.serializer()),
                json
            )
            // Expected stored type for every importable key.
            val types: Map<String, String> = mapOf(
                SettingsKeys.themeKey.name to "string",
                SettingsKeys.fontKey.name to "string",
                SettingsKeys.pomodoroWorkKey.name to "int",
                SettingsKeys.pomodoroBreakKey.name to "int",
                SettingsKeys.pomodoroLongBreakKey.name to "int",
                SettingsKeys.pomodoroLongEveryKey.name to "int",
                SettingsKeys.pomodoroAutoCycleKey.name to "boolean",
                SettingsKeys.pomodoroSoundKey.name to "boolean",
                SettingsKeys.pomodoroBeepSpeakerKey.name to "boolean",
                SettingsKeys.pomodoroPauseOnCallKey.name to "boolean",
                SettingsKeys.shareFocusKey.name to "string",
                SettingsKeys.shareSportKey.name to "string",
                SettingsKeys.shareHabitNamesKey.name to "boolean",
                SettingsKeys.rolloverTasksKey.name to "boolean",
                SettingsKeys.todayTimelineKey.name to "boolean",
                SettingsKeys.isPremiumKey.name to "boolean",
                SettingsKeys.uiStyleKey.name to "string",
                SettingsKeys.onboardingSeenKey.name to "boolean",
                SettingsKeys.featureSeenKey.name to "int",
                SettingsKeys.waterRemindersKey.name to "boolean",
                SettingsKeys.waterIntervalMinKey.name to "int",
                SettingsKeys.comebackRemindersKey.name to "boolean",
                SettingsKeys.settingsUpdatedAtKey.name to "long",
                SettingsKeys.weeklySummaryKey.name to "boolean",
                SettingsKeys.vacationFromKey.name to "long",
                SettingsKeys.vacationUntilKey.name to "long",
                SettingsKeys.preservePreviewIndentsKey.name to "boolean",
                SettingsKeys.witheredRetentionDaysKey.name to "int",
                SettingsKeys.attachDiagnosticsKey.name to "boolean",
                SettingsKeys.weekStartMondayKey.name to "boolean",
                SettingsKeys.firstUsedAtKey.name to "long",
                SettingsKeys.reviewPromptShownKey.name to "boolean",
                SettingsKeys.todayHeaderStyleKey.name to "string",
                SettingsKeys.eveningSummaryKey.name to "boolean",
                SettingsKeys.eveningSummaryMinuteKey.name to "int",
                SettingsKeys.readChaptersKey.name to "set",
                SettingsKeys.customTemplatesKey.name to "string"
            )
            // The whole result is built before being returned, so one bad entry rejects the entire
            // import.
            return mutablePreferencesOf().apply {
                // Device-local entries are refused outright rather than skipped, mirroring
                // exportToJson, which never writes them.
                importedPreferences.forEach { (key, storedValue) ->
                    if (
                        key == SettingsKeys.sharedHabitsCacheKey.name ||
                        key == SettingsKeys.localRevisionKey.name
                    ) {
                        throw IllegalArgumentException("Device cache cannot be imported")
                    }
                    // A key absent from the table is rejected, and so is a known key whose
                    // declared type differs, such as themeKey sent as "int".
                    val expectedType = types[key]
                    if (expectedType != storedValue.type) {
                        throw IllegalArgumentException("Invalid preference type: $key")
                    }
                    // Conversions throw on bad text: "abc" fails toInt, and toBooleanStrict
                    // accepts only exactly "true" or "false". For sets, only the values field is
                    // used.
                    val value = storedValue.value
                    when (storedValue.type) {
                        "double" -> this[doublePreferencesKey(key)] = value.toDouble()
                        "string" -> this[stringPreferencesKey(key)] = value
                        "int" -> this[intPreferencesKey(key)] = value.toInt()
                        "set" -> this[stringSetPreferencesKey(key)] = storedValue.values
                        "long" -> this[longPreferencesKey(key)] = value.toLong()
                        "boolean" -> this[booleanPreferencesKey(key)] = value.toBooleanStrict()
                        "float" -> this[floatPreferencesKey(key)] = value.toFloat()
                        else -> error("Unknown preference type")
                    }
                }
                // Runs after all entries are in place, so it checks values decoded from stored
                // text and numbers.
                validateImportedPreferences(this)
            }
        }

        /**
         * Decodes these values and then discards them, because its only job is to throw. Templates
         * must decode as a CustomTemplate list here, unlike parseCustomTemplates, which falls back
         * to an empty list.
         */
        private fun validateImportedPreferences(preferences: Preferences) {
            preferences[SettingsKeys.customTemplatesKey]?.let { raw ->
                SettingsKeys.defaultsHolder.decodeFromString(
                    ListSerializer(CustomTemplate.serializer()),
                    raw
                )
            }
            // LocalDate.ofEpochDay throws DateTimeException for a day count outside its supported
            // year range. An absent key passes.
            parseNullableEpochDay(preferences[SettingsKeys.vacationFromKey])
            parseNullableEpochDay(preferences[SettingsKeys.vacationUntilKey])
        }

        private fun parseNullableEpochDay(value: Long?): LocalDate? = value?.let(LocalDate::ofEpochDay)

        /**
         * Null, blank or undecodable input all give an empty list, so a corrupt stored value hides
         * the templates rather than failing the flow.
         */
        fun parseCustomTemplates(raw: String?): List<CustomTemplate> {
            if (raw.isNullOrBlank()) return emptyList()
            return runCatching {
                SettingsKeys.defaultsHolder.decodeFromString(ListSerializer(CustomTemplate.serializer()), raw)
            }.getOrDefault(emptyList())
        }
    }
}
