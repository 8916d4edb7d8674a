package app.settings3

/** Outcome of SettingsRepositoryImpl.saveSettings: written, or refused because a restore changed the revision. */
enum class SettingsSaveResult { Saved, RevisionConflict }
