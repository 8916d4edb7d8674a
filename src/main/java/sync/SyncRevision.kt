package sync

/** A row of sync_revisions: a table's local write counter. The row "__remote__" holds the applying-remote flag. */
data class SyncRevision(
    val tableName: String,
    val revision: Long,
) {
    val kind: String get() = tableName
}
