package app.notes.ui

import com.calrotix.app.domain.model.Note

/**
 * A null activeTag leaves every tag chip unselected in SearchBarContent.
 */
data class NotesUiState(
    val notes: List<Note>,
    val allTags: List<String>,
    val activeTag: String?,
    val isLoading: Boolean,
)
