package app.notes.ui

import app.settings3.SettingsRepositoryImpl

internal class RefreshNotesSuspend(
    private val viewModel: NotesViewModel,
    private val query: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // updatePreferences and queryKey need the concrete type; any other repository throws
        // ClassCastException here.
        val repository = viewModel.settingsRepository as SettingsRepositoryImpl
        repository.updatePreferences { preferences -> preferences[repository.queryKey] = query }
    }
}
