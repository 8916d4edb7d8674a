/*
 * Saves a note with an updatedAt pushed past its own time, its "note" tombstone and the clock,
 * removes that tombstone, then stores each given version. The note's LocalDateTime is read and
 * rebuilt as UTC epoch seconds.
 */
package app.sync

import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

internal class NoteSaveJob(
    private val note: Note,
    private val repository: NoteRepositoryImpl,
    private val versions: List<NoteVersion>
) {
    suspend fun execute() {
        val now = Instant.now().epochSecond
        // Reading the LocalDateTime as UTC matches the UTC rebuild below, so the value
        // round-trips.
        val existingUpdatedAt = note.updatedAt.toEpochSecond(ZoneOffset.UTC) + 1
        val deletedAt = repository.deletionDao.getByKind("note").firstOrNull { it.entityId == note.id }?.deletedAt ?: 0L
        // Keep the timestamp ahead of the note and any deletion tombstone.
        val updatedAt = maxOf(now, existingUpdatedAt, deletedAt + 1)
        val deletedIds = listOf(note.id)
        if (deletedIds.isNotEmpty()) {
            repository.deletionDao.deleteByIds(deletedIds.map { "note:$it" })
        }

        val updatedNote = note.copy(
            updatedAt = LocalDateTime.ofEpochSecond(
                updatedAt,
                0,
                ZoneOffset.UTC
            )
        )
        repository.upsertNote(updatedNote)
        // Versions are stored only after the note itself has been upserted.
        versions.forEach { version ->
            repository.insertVersionIfAbsent(version)
        }
    }
}
