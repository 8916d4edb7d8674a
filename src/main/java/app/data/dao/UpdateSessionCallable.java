/*
 * Runs the dao's shared update statement with an id, a note value and a minute count bound to it,
 * inside a transaction, and returns Unit to the coroutine that ran it.
 */
package app.data.dao;

import com.calrotix.app.data.local.GroveDatabase_Impl;

import java.util.concurrent.Callable;

public final class UpdateSessionCallable implements Callable {
    public final String $id;
    public final long $actualMinutes;
    public final long $note;
    public final DeletionDaoImpl dao;

    public UpdateSessionCallable(DeletionDaoImpl dao, String id, long note, long actualMinutes) {
        this.dao = dao;
        this.$id = id;
        this.$note = note;
        this.$actualMinutes = actualMinutes;
    }

    @Override
    public final Object call() {
        DeletionDaoImpl dao = this.dao;
        androidx.room.SharedSQLiteStatement sharedStatement = dao.updateSessionStatement;
        GroveDatabase_Impl database = (GroveDatabase_Impl) dao.database;
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back to the dao even if beginTransaction or the update throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();

        // Binding order is $id, then $note, then $actualMinutes, matching the constructor's
        // parameter order.
        statement.bindString(1, this.$id);
        statement.bindLong(2, this.$note);
        statement.bindLong(3, this.$actualMinutes);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }

        return kotlin.Unit.INSTANCE;
    }
}
