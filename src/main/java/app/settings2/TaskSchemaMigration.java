package app.settings2;

import dbutil.Applier;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** An additive schema migration on the tasks table.
 *
 @property version step index that selects the SQL to run.
 @property startVersion the version this migration upgrades from.
 @property endVersion    the version this migration upgrades to.*/
public final class TaskSchemaMigration extends Migration {

    public final int version;

    /**
     * @param startVersion the version this migration upgrades from.
     * @param endVersion    the version this migration upgrades to.
     * @param version step index that selects the SQL to run.
     * */
    public TaskSchemaMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Index 0 serves 7 to 8, index 1 serves 8 to 9, and every other index, including 2 for 9
        // to 10, takes the default branch.
        switch (this.version) {
            case 0:
                Applier.executeAll(
                        db,
                        "ALTER TABLE `tasks` ADD COLUMN `taskType` TEXT NOT NULL DEFAULT 'CHECK'",
                        "ALTER TABLE `tasks` ADD COLUMN `taskScope` TEXT NOT NULL DEFAULT 'DAY'",
                        "ALTER TABLE `tasks` ADD COLUMN `targetAmount` INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE `tasks` ADD COLUMN `savedAmount` INTEGER NOT NULL DEFAULT 0"
                );
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `unit` TEXT");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `parentId` TEXT");
                break;
            case 1:
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `reminderOffsets` TEXT NOT NULL DEFAULT ''");
                break;
            default:
                // lastInterestAt is added here and later copied into interestAnchorDate by
                // SchemaMigration step 24.
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `annualRate` REAL NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `tasks` ADD COLUMN `lastInterestAt` INTEGER");
        }
    }
}
