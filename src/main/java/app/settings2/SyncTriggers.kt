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
                        "BEGIN INSERT OR REPLACE INTO sync_revisions (tableName, revision) VALUES ('$table', " +
                        "COALESCE((SELECT revision FROM sync_revisions WHERE tableName = '$table'), 0) + 1); END"
                )
            }
        }
    }
}
