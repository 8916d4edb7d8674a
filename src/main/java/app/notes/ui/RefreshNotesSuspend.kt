package app.notes.ui

internal class RefreshNotesSuspend(
    private val viewModel: NotesViewModel,
    private val query: String,
) : SuspendFunction {
    override suspend operator fun invoke() {
        // Casts to SettingsRepositoryImpl to reach queryKey. Any other implementation throws
        // ClassCastException.
        val repository = viewModel.settingsRepository as SettingsRepositoryImpl
        repository.update { preferences -> preferences[repository.queryKey] = query }
    }
}
