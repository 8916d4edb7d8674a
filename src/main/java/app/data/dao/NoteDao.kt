/*
 * Declares operations on notes and on their saved versions, which are addressed by noteId. Notes
 * and a single note's versions can be observed as Flows or read once. Versions can be looked up as
 * the latest, by savedAt or as checkpoints, and removed all at once or pruned.
 */
package app.data.dao

import com.calrotix.app.data.local.entity.NoteEntity
import com.calrotix.app.data.local.entity.NoteVersionEntity
import kotlinx.coroutines.flow.Flow

/** Notes and their saved versions; implemented by [NoteDao_Impl]. */
interface NoteDao {
    fun observeAll(): Flow<List<NoteEntity>>

    suspend fun getAll(): List<NoteEntity>

    suspend fun getById(id: String): NoteEntity?

    suspend fun upsert(note: NoteEntity)

    suspend fun deleteById(id: String)

    fun observeVersions(noteId: String): Flow<List<NoteVersionEntity>>

    suspend fun getAllVersions(): List<NoteVersionEntity>

    suspend fun getCheckpoints(noteId: String): List<NoteVersionEntity>

    suspend fun getLastVersion(noteId: String): NoteVersionEntity?

    suspend fun findVersionBySavedAt(noteId: String, savedAt: Long): NoteVersionEntity?

    suspend fun insertVersion(version: NoteVersionEntity): Long

    suspend fun deleteVersionsOf(noteId: String)

    /** Keeps the newest 50 non-checkpoint versions of the note. */
    suspend fun pruneAutoVersions(noteId: String)
}
