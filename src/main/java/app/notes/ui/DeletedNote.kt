/*
 * Pairs a note with its list of versions as one value.
 */
package app.notes.ui

import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion

data class DeletedNote(val note: Note, val versions: List<NoteVersion>)
