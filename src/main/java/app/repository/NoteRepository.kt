package app.repository

import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import kotlinx.coroutines.flow.Flow

/** Notes and their saved versions; implemented by app.sync.NoteRepositoryImpl. */
interface NoteRepository {
    /** Every stored note; secret notes only while secret mode is on. */
    val allNotes: Flow<List<Note>>
    suspend fun getAllNotes(): List<Note>
    suspend fun getAllVersions(): List<NoteVersion>
    suspend fun deleteNote(id: String)
    suspend fun getNote(id: String): Note?
    fun observeVersions(noteId: String): Flow<List<NoteVersion>>
    suspend fun getDeletions(): List<Pair<String, Long>>
    suspend fun saveCheckpointIfChanged(note: Note): Boolean
    suspend fun saveAutoVersion(note: Note): Boolean
    suspend fun upsertNote(note: Note)
    suspend fun insertVersionIfAbsent(version: NoteVersion)
}
