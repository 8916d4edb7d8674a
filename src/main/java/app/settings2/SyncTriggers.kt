package app.settings2

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Triggers that count local writes per table in sync_revisions. Writes made while the
 * "__remote__" row holds 1 (a pull being applied) are not counted.
 */
object SyncTriggers {
    val TABLES = listOf(
        "habits", "habit_completions", "tasks", "task_completions", "focus_sessions", "notes",
        "note_versions", "deletions", "challenges", "task_money_transactions",
    )

    @JvmStatic
    fun install(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            for (event in listOf("INSERT", "UPDATE", "DELETE")) {
                db.execSQL(
                    "CREATE TRIGGER IF NOT EXISTS `sync_${table}_${event.lowercase()}` AFTER $event ON `$table` " +
                        "WHEN COALESCE((SELECT revision FROM sync_revisions WHERE tableName = '__remote__'), 0) = 0 " +
                        // No OR REPLACE here: inside a trigger the outer statement's conflict policy
                        // wins, so an outer INSERT OR ABORT (an upsert) would fail on the existing row.
                        "BEGIN INSERT INTO sync_revisions (tableName, revision) SELECT '$table', 0 " +
                        "WHERE NOT EXISTS (SELECT 1 FROM sync_revisions WHERE tableName = '$table'); " +
                        "UPDATE sync_revisions SET revision = revision + 1 WHERE tableName = '$table'; END"
                )
            }
        }
    }
}
