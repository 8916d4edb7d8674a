/*
 * Deletes a note and records a "note" tombstone whose deletedAt is later than the note's last
 * update, the first earlier tombstone found for it, and the current second.
 */
package app.sync

import com.calrotix.app.data.local.entity.DeletionEntity
import java.time.Instant

internal class NoteDeleteJob(
    private val repository: NoteRepositoryImpl,
    private val noteId: String
) {
    suspend fun execute() {
        val now = Instant.now().epochSecond
        val existing = repository.noteDao.getById(noteId)
        // A missing row counts as 0, so this becomes 1.
        val existingUpdatedAt = (existing?.updatedAt ?: 0L) + 1
        val deletedAt = repository.deletionDao.getByKind("note").firstOrNull { it.entityId == noteId }?.deletedAt ?: 0L
        // The tombstone must be newer than the note and any earlier tombstone.
        val deletionTime = maxOf(now, existingUpdatedAt, deletedAt + 1)

        // Both timestamps are read before this call, while the row still exists.
        repository.deleteNote(noteId)
        repository.deletionDao.insertDeletion(
            DeletionEntity(
                id = "note:$noteId",
                kind = "note",
                entityId = noteId,
                deletedAt = deletionTime
            )
        )
    }
}
