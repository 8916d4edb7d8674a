/*
 * Backs the notes list by combining all notes with a search query and a selected tag into a
 * NotesUiState, and exposes custom templates. It also deletes notes and templates. A note deletion
 * reads the versions first, runs NoteDeleteJob in a Room transaction, then publishes the note to
 * DeletedNoteBuffer. Both stateIn flows keep their upstream for five seconds after the last
 * subscriber leaves, so short gaps don't restart collection.
 */
package app.notes.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.withTransaction
import app.account.UiActionHandler
import app.settings3.SettingsRepositoryImpl
import app.sync.NoteDeleteJob
import app.sync.NoteRepositoryImpl
import com.calrotix.app.domain.model.Note
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.repository.NoteRepository
import repository.SettingsRepository
import com.calrotix.app.domain.model.CustomTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class NotesViewModel(
        internal val noteRepository: NoteRepository,
        internal val settingsRepository: SettingsRepository,
        internal val deletedBuffer: DeletedNoteBuffer
) : ViewModel() {

    /**
     * Reads the buffer's state, which deleteNote below writes.
     */
    val deletedNote: StateFlow<DeletedNote?> = deletedBuffer.state

    val settingsFlow =
            settingsRepository.customTemplates.stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    emptyList<CustomTemplate>()
            )

    internal val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()
    /**
     * Holds a tag, not a note id: onTagSelected writes it and notesFlow filters on it.
     */
    val selectedIdFlow = MutableStateFlow<String?>(null)

    fun onQueryChange(query: String) {
        searchQuery.value = query
    }

    /** Selecting the active tag again clears the selection. */
    fun onTagSelected(tag: String) {
        selectedIdFlow.value = if (selectedIdFlow.value == tag) null else tag
    }

    /**
     * Deletes [note] (leaving its tombstone for sync) and keeps it with its versions in the undo
     * buffer, as closing the editor on a note does.
     */
    fun deleteNote(note: Note) {
        viewModelScope.launch {
            val versions = noteRepository.observeVersions(note.id).first()
            // The transaction needs the database of NoteRepositoryImpl, so that implementation is
            // required here.
            val repository = noteRepository as NoteRepositoryImpl
            repository.database.withTransaction { NoteDeleteJob(repository, note.id).execute() }
            deletedBuffer._stateFlow.value = DeletedNote(note, versions)
        }
    }

    /** Removes the saved template [id] from the settings store. */
    suspend fun deleteTemplate(id: String) {
        val store = settingsRepository as SettingsRepositoryImpl
        // The template id travels to the store's updatePreferences as the handler's state.
        store.updatePreferences(UiActionHandler<MutablePreferences>(kind = 27, owner = store, state = id)::invoke)
    }

    val notesFlow: StateFlow<NotesUiState> =
            combine(
                            noteRepository.allNotes,
                            searchQuery,
                            selectedIdFlow
                    ) { notes, query, selectedTag ->
                        val visibleNotes = if (selectedTag == null) notes else notes.filter { selectedTag in it.tags }
                        val matched =
                                if (query.isEmpty()) visibleNotes
                                else {
                                    // substringAfter gives the text after the first prefix, or ""
                                    // when it is absent: "body:milk" yields "milk", "tag:work"
                                    // yields "work", and a plain "milk" matches neither, so the
                                    // list comes back unfiltered.
                                    val bodyQuery = query.substringAfter("body:", "")
                                    val tagQuery = query.substringAfter("tag:", "")
                                    when {
                                        // body: is checked first, so "tag:work body:x" searches
                                        // bodies for "x". Body search is a case-insensitive
                                        // substring match, while tag search needs an exact tag.
                                        bodyQuery.isNotEmpty() -> visibleNotes.filter {
                                            it.body.contains(bodyQuery, ignoreCase = true)
                                        }
                                        tagQuery.isNotEmpty() -> visibleNotes.filter {
                                            tagQuery in it.tags
                                        }
                                        else -> visibleNotes
                                    }
                                }

                        // isLoading turns false with the first combined emission; until then the
                        // stateIn initial value reports true.
                        NotesUiState(
                                activeTag = selectedTag,
                                notes = matched,
                                allTags = notes.flatMap { it.tags }.distinct(),
                                isLoading = false
                        )
                    }
                    .stateIn(
                            viewModelScope,
                            SharingStarted.WhileSubscribed(5000),
                            NotesUiState(null, emptyList(), emptyList(), true)
                    )
}
