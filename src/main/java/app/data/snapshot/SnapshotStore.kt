package app.data.snapshot

/** Where snapshot rows are kept; rows with an id already stored replace the old ones. */
interface SnapshotStore {
    suspend fun upsertAll(entries: List<SnapshotEntity>)
}
