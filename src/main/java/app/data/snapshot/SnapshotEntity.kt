package app.data.snapshot

/** One stored snapshot row: an id, its serialized payload and when it was last written (epoch ms). */
data class SnapshotEntity(
    val id: String,
    val payload: String,
    val updatedAt: Long = 0L,
)
