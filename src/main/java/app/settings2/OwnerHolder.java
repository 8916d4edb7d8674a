package app.settings2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds the database and the one shared statement that DeleteByIdCallable binds its id to and
 * runs inside a transaction.
 */
public final class OwnerHolder {
    public final RoomDatabase db;
    public final SharedSQLiteStatement pool;

    public OwnerHolder(RoomDatabase db, SharedSQLiteStatement pool) {
        this.db = db;
        this.pool = pool;
    }
}
