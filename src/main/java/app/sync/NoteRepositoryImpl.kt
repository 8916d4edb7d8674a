/*
 * Maps note entities from the DAOs to domain notes and versions, and maps domain models back to
 * entities, with date-times stored as UTC epoch seconds. Each note keeps a list of versions,
 * marked either as checkpoints or as automatic versions. Automatic versions are debounced, and
 * pruning runs after each insert. Checkpoints get a savedAt later than the latest version.
 */
package app.sync

import app.data.dao.DeletionDao
import app.data.dao.NoteDao
import app.repository.NoteRepository
import app.settings2.FlagState
import app.ui.tasks.toNote
import app.ui.tasks.toNoteVersion
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.local.entity.NoteEntity
import com.calrotix.app.data.local.entity.NoteVersionEntity
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.visibleItems
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class NoteRepositoryImpl(
    internal val noteDao: NoteDao,
    internal val deletionDao: DeletionDao,
    private val secretMode: FlagState,
    internal val database: GroveDatabase,
) : NoteRepository {

    // Secret notes are only listed while secret mode is on.
    override val allNotes: Flow<List<Note>> =
        combine(noteDao.observeAll(), secretMode.flagFlow) { notes, secretOn ->
            visibleItems(notes.map { it.toNote() }, secretOn) { it.visibility }
        }

    /**
     * Unlike allNotes, this returns every note with no secret-mode filtering.
     */
    override suspend fun getAllNotes(): List<Note> =
        noteDao.getAll().map { it.toNote() }

    override suspend fun getAllVersions(): List<NoteVersion> =
        noteDao.getAllVersions().map { it.toNoteVersion() }

    /**
     * The note's versions are removed before the note row, so none remain for a missing note.
     */
    override suspend fun deleteNote(id: String) {
        noteDao.deleteVersionsOf(id)
        noteDao.deleteById(id)
    }

    override suspend fun getNote(id: String): Note? =
        noteDao.getById(id)?.toNote()

    override fun observeVersions(noteId: String): Flow<List<NoteVersion>> =
        noteDao.observeVersions(noteId).map { list -> list.map { it.toNoteVersion() } }

    /**
     * Only deletions recorded with kind "note" are returned, as (entityId, deletedAt) pairs.
     */
    override suspend fun getDeletions(): List<Pair<String, Long>> =
        deletionDao.deletionsOfKind("note").map { Pair(it.entityId, it.deletedAt) }

    /**
     * Returns true only when a checkpoint row is inserted. Duplicates are checked against existing
     * checkpoints only, on both body and title.
     */
    override suspend fun saveCheckpointIfChanged(note: Note): Boolean {
        val nId = note.id
        val entries = noteDao.getCheckpoints(nId).map { it.toNoteVersion() }
        val body = note.body; val title = note.customTitle
        // Skip if empty OR if an identical state is already a checkpoint.
        if (body.isBlank() && title.isNullOrBlank()) return false
        val alreadySaved = entries.any { it.body == body && it.title == title }
        if (alreadySaved) return false
        // savedAt must exceed the note's latest version. For example, with now at 1000, a last
        // savedAt of 1000 gives 1001, 1005 gives 1006, and 990 gives 1000. This keeps the
        // timestamp distinct for insertVersionIfAbsent, which matches on noteId and savedAt.
        val savedAt = (System.currentTimeMillis() / 1000).let { now ->
            val last = noteDao.getLastVersion(nId)?.savedAt
            maxOf(now, if (last != null && last >= now) last + 1 else now)
        }
        val version = NoteVersionEntity(
            noteId = nId,
            body = body,
            title = title,
            savedAt = savedAt,
            isCheckpoint = true,
        )
        noteDao.insertVersion(version)
        return true
    }

    override suspend fun saveAutoVersion(note: Note): Boolean {
        val nId = note.id
        // A blank body is skipped even if a title is set, unlike checkpoints.
        if (note.body.isBlank()) return false
        val last = noteDao.getLastVersion(nId)
        val now = System.currentTimeMillis() / 1000
        // Debounce: if the timestamp is too recent OR the state hasn't
        // changed, there's nothing new to capture.
        if (last != null) {
            // Only the body is compared, so a change to the title alone is never captured here.
            if (last.body == note.body) return false
            // For example, with a last version saved at 1000, a save at 1100 (100 s later) is
            // skipped and a save at 1120 is stored.
            if (now - last.savedAt < 120) return false
        }
        val version = NoteVersionEntity(
            noteId = note.id,
            body = note.body,
            title = note.customTitle,
            savedAt = now,
        )
        noteDao.insertVersion(version)
        noteDao.pruneAutoVersions(nId)
        return true
    }

    override suspend fun upsertNote(note: Note) {
        val entity = NoteEntity(
            id = note.id,
            body = note.body,
            title = note.customTitle,
            pinned = note.pinned,
            color = note.color.name,
            createdAt = note.createdAt.toEpochSecond(ZoneOffset.UTC),
            updatedAt = note.updatedAt.toEpochSecond(ZoneOffset.UTC),
            visibility = note.visibility.name,
        )
        noteDao.upsert(entity)
    }

    /**
     * A version whose savedAt second already exists for the note is dropped, even if its body
     * differs. Automatic versions are pruned after each insert.
     */
    override suspend fun insertVersionIfAbsent(version: NoteVersion) {
        val epochSecond = version.savedAt.toEpochSecond(ZoneOffset.UTC)
        val nId = version.noteId
        if (noteDao.findVersionBySavedAt(nId, epochSecond) != null) return
        val versionEntity = NoteVersionEntity(
            noteId = version.noteId,
            body = version.body,
            title = version.title,
            savedAt = epochSecond,
            isCheckpoint = version.isCheckpoint,
        )
        val nIdToPrune = version.noteId
        noteDao.insertVersion(versionEntity)
        noteDao.pruneAutoVersions(nIdToPrune)
    }
}
