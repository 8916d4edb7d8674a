/*
 * Runs the SQL for one upgrade step of a Room database. The constructor passes the start and end
 * versions to Room's Migration and keeps a step index, and migrate switches on that index to issue
 * ALTER TABLE, CREATE TABLE, CREATE INDEX and UPDATE statements against the given database. The
 * index is unrelated to the version numbers, so the link from versions to SQL exists only in the
 * arguments each caller passes. Some steps read columns that earlier steps add, so they rely on
 * running after those steps.
 */
package app.settings2;

import dbutil.Applier;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** An additive schema migration; the step index held here selects the SQL that runs. */
public final class SchemaMigration extends Migration {
    /**
     * This is the step index the switch in migrate reads, not a schema version. For example, index
     * 21 is the 2→3 step, which adds focus_sessions.rarity.
     */
    public final int version;

    public SchemaMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Each case matches one index, and an index with no case, such as 29, goes to the default
        // branch. Every non-default case ends in break, so no case falls through into the next.
        switch (this.version) {
            case 0:
                // sql is declared here, but its scope is the whole switch block, which is why case
                // 16 can assign it without declaring it. Moving or deleting this declaration
                // breaks case 16.
                SupportSQLiteDatabase database = db;
                String sql = "ALTER TABLE `tasks` ADD COLUMN `periodStart` INTEGER";
                database.execSQL(sql);
                database = db;
                sql = "ALTER TABLE `tasks` ADD COLUMN `periodSaved` INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);
                break;
            case 1:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `carryShortfall` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `carriedShortfall` INTEGER NOT NULL DEFAULT 0");
                break;
            case 2:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
                break;
            case 3:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `reminderMinutes` INTEGER");
                break;
            case 4:
                db.execSQL("CREATE TABLE IF NOT EXISTS `note_versions` (`versionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` TEXT NOT NULL, `body` TEXT NOT NULL, `title` TEXT, `savedAt` INTEGER NOT NULL)");
                break;
            case 5:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `skipDates` TEXT NOT NULL DEFAULT ''");
                break;
            case 6:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `extraDates` TEXT NOT NULL DEFAULT ''");
                break;
            case 7:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `pausedFrom` INTEGER");
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `pausedUntil` INTEGER");
                break;
            case 8:
                db.execSQL("CREATE TABLE IF NOT EXISTS `deletions` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `entityId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 9:
                db.execSQL("ALTER TABLE `focus_sessions` ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
                // Backfills the new column from startedAt, so existing sessions get their start
                // time instead of the default 0.
                db.execSQL("UPDATE `focus_sessions` SET `updatedAt` = `startedAt`");
                break;
            case 10:
                db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` TEXT NOT NULL, `body` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `challenges` (`id` TEXT NOT NULL, `templateId` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 11:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `scheduledMinutes` INTEGER");
                break;
            case 12:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `durationMinutes` INTEGER");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `durationMinutes` INTEGER");
                break;
            case 13:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `reminderMinutesCsv` TEXT NOT NULL DEFAULT ''");
                // Copies the single reminder into the new text column, so reminderMinutes 540
                // becomes '540', while rows whose reminderMinutes is NULL keep the empty-string
                // default. It reads the column added by index 3, so that step must have run first.
                db.execSQL(
                        "UPDATE `habits` SET `reminderMinutesCsv` = CAST(`reminderMinutes` AS TEXT) WHERE `reminderMinutes` IS NOT NULL"
                );
                break;
            case 14:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `visibility` TEXT NOT NULL DEFAULT 'NORMAL'");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `visibility` TEXT NOT NULL DEFAULT 'NORMAL'");
                break;
            case 15:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `interestPeriodUnit` TEXT NOT NULL DEFAULT 'MONTH'");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `interestPeriodCount` INTEGER NOT NULL DEFAULT 1");
                break;
            case 16:
                sql = "ALTER TABLE `notes` ADD COLUMN `color` TEXT NOT NULL DEFAULT 'SAGE'";
                db.execSQL(sql);
                // ABS(RANDOM()) % 12 yields 0 to 11 for each row, so every existing note
                // independently gets one of twelve colors. Values 0 to 10 are named in the WHEN
                // arms, and 11 falls to ELSE 'STONE'. Notes inserted later take the column default
                // 'SAGE'.
                String colorSql = "UPDATE `notes` SET `color` = CASE ABS(RANDOM()) % 12 WHEN 0 THEN 'SAGE' WHEN 1 THEN 'MOSS' WHEN 2 THEN 'TERRACOTTA' WHEN 3 THEN 'SAND' WHEN 4 THEN 'LAVENDER' WHEN 5 THEN 'SKY' WHEN 6 THEN 'ROSE' WHEN 7 THEN 'PLUM' WHEN 8 THEN 'OCEAN' WHEN 9 THEN 'AMBER' WHEN 10 THEN 'CLAY' ELSE 'STONE' END";
                db.execSQL(colorSql);
                break;
            case 17:
                db.execSQL("ALTER TABLE `note_versions` ADD COLUMN `isCheckpoint` INTEGER NOT NULL DEFAULT 0");
                break;
            case 18:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `reminderTimesCsv` TEXT NOT NULL DEFAULT ''");
                break;
            case 19:
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_money_transactions` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `delta` INTEGER NOT NULL, `source` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_money_transactions_taskId` ON `task_money_transactions` (`taskId`)");
                break;
            case 20:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `spanDays` INTEGER NOT NULL DEFAULT 1");
                break;
            case 21:
                db.execSQL("ALTER TABLE `focus_sessions` ADD COLUMN `rarity` INTEGER NOT NULL DEFAULT 0");
                break;
            case 22:
                db.execSQL("ALTER TABLE `notes` ADD COLUMN `visibility` TEXT NOT NULL DEFAULT 'NORMAL'");
                break;
            case 23:
                // The first statement adds revision to deletions, the table index 8 creates. The
                // other three add updatedAt, defaulting to 0, to challenges, habit_completions and
                // task_completions.
                Applier.executeAll(
                        db,
                        "ALTER TABLE deletions ADD COLUMN revision INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE challenges ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE habit_completions ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE task_completions ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0"
                );
                // Created before SyncTriggers.install runs against the same database. The
                // tableName primary key allows at most one revision row per table name.
                db.execSQL("CREATE TABLE IF NOT EXISTS sync_revisions (tableName TEXT NOT NULL PRIMARY KEY, revision INTEGER NOT NULL)");
                SyncTriggers.install(db);
                break;
            case 24:
                db.execSQL("ALTER TABLE tasks ADD COLUMN interestAnchorDate INTEGER");
                // Seeds the new anchor from lastInterestAt, the column that the tasks migration
                // adds in its 9→10 default branch. Tasks whose lastInterestAt is NULL keep a NULL
                // anchor.
                db.execSQL("UPDATE tasks SET interestAnchorDate = lastInterestAt");
                break;
            case 25:
                db.execSQL("ALTER TABLE focus_sessions ADD COLUMN plantSkin TEXT");
                break;
            case 26:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `kind` TEXT NOT NULL DEFAULT 'GENERIC'");
                break;
            case 27:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `note` TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `exercises` TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE `notes` ADD COLUMN `title` TEXT");
                break;
            case 28:
                db.execSQL("ALTER TABLE `habits` ADD COLUMN `glassMl` INTEGER NOT NULL DEFAULT 250");
                // Multiplies POMODORO targets by 25, so a target of 4 becomes 100. The next
                // statement scales those habits' completion counts by the same factor and the same
                // progressKind test, so 2 of 4 becomes 50 of 100 and the progress ratio is
                // unchanged.
                db.execSQL(
                        "UPDATE `habits` SET progressTarget = progressTarget * 25 WHERE progressKind = 'POMODORO'"
                );
                db.execSQL(
                        "UPDATE `habit_completions` SET count = count * 25 WHERE habitId IN (SELECT id FROM habits WHERE progressKind = 'POMODORO')"
                );
                break;
            // Reached by index 29, the 6→7 step, and by any other index without a case. It adds
            // due-time, recurrence and ordering columns to tasks and creates task_completions.
            default:
                Applier.executeAll(
                        db,
                        "ALTER TABLE `tasks` ADD COLUMN `dueMinute` INTEGER",
                        "ALTER TABLE `tasks` ADD COLUMN `recurrenceKind` TEXT NOT NULL DEFAULT 'NONE'",
                        "ALTER TABLE `tasks` ADD COLUMN `recurrenceArg` INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE `tasks` ADD COLUMN `recurrenceCount` INTEGER"
                );
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `manualOrder` INTEGER");
                // The composite primary key allows at most one row for each pair of taskId and
                // date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_completions` (`taskId` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `date`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_completions_taskId` ON `task_completions` (`taskId`)");
        }
    }
}
