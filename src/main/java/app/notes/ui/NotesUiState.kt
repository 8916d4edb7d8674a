package app.notes.ui

import com.calrotix.app.domain.model.Note

/**
 * Immutable snapshot of the notes screen: the tag filter, notes, tags and loading flag.
 */
data class NotesUiState(
    val activeTag: String?,
    val notes: List<Note>,
    val allTags: List<String>,
    val isLoading: Boolean,
)
