/*
 * Builds and checks the database schema for Room's open helper from a single list of SQL
 * statements. That list is run on a fresh database and is also parsed into the TableInfo map that
 * validation compares against, so each table is declared in one place only. createAllTables runs
 * the statements and then installs the sync triggers. dropAllTables drops every parsed table and
 * then passes the destructive-migration event to database.callbacksOf. onOpen attaches db to
 * database before its callbacks run, and onValidateSchema reads each table and stops at the first
 * one that differs.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings2.SyncTriggers
import com.calrotix.app.data.local.GroveDatabase_Impl

/**
 * The open-helper delegate of schema version 34: creates every table, index and sync trigger of a
 * new database, and after a migration checks each table against the columns, keys and indices
 * that the DAOs read and write.
 */
class SchemaCallback(private val database: GroveDatabase_Impl) : RoomOpenHelper.Delegate(34) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The statements run in list order, so each CREATE INDEX follows the table it names; IF
        // NOT EXISTS makes a repeated run change nothing.
        CREATE_STATEMENTS.forEach(db::execSQL)
        SyncTriggers.install(db)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only the keys of EXPECTED are dropped, which are the tables whose statement starts with
        // "CREATE TABLE"; SQLite drops a table's indexes and triggers together with the table.
        EXPECTED.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        database.callbacksOf { onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.callbacksOf { onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // attach runs before the callbacks, so they already see db handed to database.
        database.attach(db)
        database.callbacksOf { onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // associate builds an insertion-ordered map, so tables are checked in CREATE_STATEMENTS
        // order and the first mismatch in that order is the one reported.
        for ((table, expected) in EXPECTED) {
            val found = TableInfo.read(db, table)
            // This uses TableInfo equality, so a difference in any column, primary-key position or
            // index fails the open.
            if (expected != found) {
                return RoomOpenHelper.ValidationResult(false, "$table(...).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        // Reached only when every table in EXPECTED matched what is on disk.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /**
         * Each index statement comes right after its table's statement; EXPECTED keeps only the
         * CREATE TABLE entries and picks up the indexes separately.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `sync_revisions` (`tableName` TEXT NOT NULL, `revision` INTEGER NOT NULL, PRIMARY KEY(`tableName`))",
            "CREATE TABLE IF NOT EXISTS `habits` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `emoji` TEXT NOT NULL, `color` TEXT NOT NULL, `treeType` TEXT NOT NULL, `daysMask` INTEGER NOT NULL, `progressKind` TEXT NOT NULL, `progressTarget` INTEGER NOT NULL, `kind` TEXT NOT NULL, `note` TEXT NOT NULL, `exercises` TEXT NOT NULL, `glassMl` INTEGER NOT NULL, `reminderMinutes` INTEGER, `reminderMinutesCsv` TEXT NOT NULL, `visibility` TEXT NOT NULL, `scheduledMinutes` INTEGER, `durationMinutes` INTEGER, `pausedFrom` INTEGER, `pausedUntil` INTEGER, `createdAt` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `habit_completions` (`habitId` TEXT NOT NULL, `date` INTEGER NOT NULL, `count` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`habitId`, `date`))",
            "CREATE TABLE IF NOT EXISTS `tasks` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `note` TEXT, `dueDate` INTEGER, `dueMinute` INTEGER, `durationMinutes` INTEGER, `priority` INTEGER NOT NULL, `recurrenceKind` TEXT NOT NULL, `recurrenceArg` INTEGER NOT NULL, `recurrenceCount` INTEGER, `manualOrder` INTEGER, `taskType` TEXT NOT NULL, `taskScope` TEXT NOT NULL, `targetAmount` INTEGER NOT NULL, `savedAmount` INTEGER NOT NULL, `unit` TEXT, `annualRate` REAL NOT NULL, `interestPeriodUnit` TEXT NOT NULL, `interestPeriodCount` INTEGER NOT NULL, `lastInterestAt` INTEGER, `interestAnchorDate` INTEGER, `periodStart` INTEGER, `periodSaved` INTEGER NOT NULL, `carryShortfall` INTEGER NOT NULL, `carriedShortfall` INTEGER NOT NULL, `parentId` TEXT, `reminderOffsets` TEXT NOT NULL, `reminderTimesCsv` TEXT NOT NULL, `spanDays` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `skipDates` TEXT NOT NULL, `extraDates` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `completedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `task_completions` (`taskId` TEXT NOT NULL, `date` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `date`))",
            "CREATE INDEX IF NOT EXISTS `index_task_completions_taskId` ON `task_completions` (`taskId`)",
            "CREATE TABLE IF NOT EXISTS `focus_sessions` (`id` TEXT NOT NULL, `habitId` TEXT, `treeType` TEXT NOT NULL, `plannedMinutes` INTEGER NOT NULL, `actualMinutes` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `note` TEXT, `startedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `plantSkin` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `notes` (`id` TEXT NOT NULL, `body` TEXT NOT NULL, `title` TEXT, `pinned` INTEGER NOT NULL, `color` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `visibility` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `note_versions` (`versionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` TEXT NOT NULL, `body` TEXT NOT NULL, `title` TEXT, `savedAt` INTEGER NOT NULL, `isCheckpoint` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `deletions` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `entityId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, `revision` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `challenges` (`id` TEXT NOT NULL, `templateId` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `task_money_transactions` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `delta` INTEGER NOT NULL, `source` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_task_money_transactions_taskId` ON `task_money_transactions` (`taskId`)",
        )

        /** The table infos the statements above produce, parsed from their column lists. */
        val EXPECTED: Map<String, TableInfo> = CREATE_STATEMENTS.filter { it.startsWith("CREATE TABLE") }.associate { sql ->
            val table = sql.substringAfter("EXISTS `").substringBefore('`')
            // For task_completions this gives "`taskId` TEXT NOT NULL, `date` INTEGER NOT NULL,
            // `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `date`)". removeSuffix removes
            // only the statement's final parenthesis.
            val body = sql.substringAfter("` (").removeSuffix(")")
            // The "" default covers tables with no table-level key. note_versions declares its key
            // inline, so the split yields [""], which the filter empties. For habit_completions
            // the result is ["habitId", "date"].
            val keys = body.substringAfter("PRIMARY KEY(", "").substringBefore(')').split(", ").map { it.trim('`') }.filter { it.isNotEmpty() }
            // Splitting on ", `" strips the opening backtick from every part except the first. For
            // note_versions, which has no ", PRIMARY KEY(", the whole body is split.
            val columns = body.substringBefore(", PRIMARY KEY(").split(", `").associate { part ->
                val name = part.trim('`').substringBefore('`')
                // This gives the column definition after the name, for example "INTEGER NOT NULL"
                // or just "TEXT" for a nullable column.
                val rest = part.substringAfter("` ")
                // An inline PRIMARY KEY is position 1; otherwise the position is 1-based in keys.
                // For habit_completions, date gives indexOf 1, so pk is 2, and a non-key column
                // gives -1 + 1 = 0.
                val pk = if ("PRIMARY KEY" in rest) 1 else keys.indexOf(name) + 1
                // The type is the first word of rest, or all of rest when it has no space, as with
                // "TEXT". Not-null comes from the "NOT NULL" text, and the default value is always
                // null.
                name to TableInfo.Column(name, rest.substringBefore(' '), "NOT NULL" in rest, pk, null, TableInfo.CREATED_FROM_ENTITY)
            }
            // The closing backtick in "ON `$table`" keeps the tasks table from matching the index
            // on `task_completions`.
            val indices = CREATE_STATEMENTS.filter { it.startsWith("CREATE INDEX") && "ON `$table`" in it }.map {
                // Each index is read as non-unique, with the single column after the last "(`" in
                // ascending order.
                TableInfo.Index(it.substringAfter("EXISTS `").substringBefore('`'), false, listOf(it.substringAfterLast("(`").substringBefore('`')), listOf("ASC"))
            }.toSet()
            // The foreign-key set is empty because none of the statements declares a foreign key.
            table to TableInfo(table, columns, emptySet(), indices)
        }
    }
}
