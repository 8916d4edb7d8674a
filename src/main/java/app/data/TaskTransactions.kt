package app.data

import app.data.dao.TaskDao
import app.data.snapshot.SnapshotEntity
import app.data.snapshot.SnapshotStore
import com.calrotix.app.data.local.entity.TaskEntity

// Bulk writes that their callers run inside one database transaction.

/** Makes [tasks] the whole task table: rows not in the list are deleted, the others upserted. */
suspend fun replaceAllTasks(dao: TaskDao, tasks: List<TaskEntity>) {
    val keep = tasks.mapTo(HashSet()) { it.id }
    for (existing in dao.loadAllTasks()) {
        if (existing.id !in keep) dao.deleteTask(existing.id)
    }
    for (task in tasks) {
        dao.upsertTask(task)
    }
}

/** Stores [entries] with one shared write time, so the whole batch carries the same updatedAt. */
suspend fun saveAllWithTimestamps(store: SnapshotStore, entries: List<SnapshotEntity>) {
    val now = System.currentTimeMillis()
    store.upsertAll(entries.map { it.copy(updatedAt = now) })
}
