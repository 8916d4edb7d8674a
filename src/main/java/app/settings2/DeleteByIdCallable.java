package app.settings2;

import com.calrotix.app.data.local.GroveDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/** Binds one id to the holder's shared statement and runs it inside a transaction.
 @property owner holds the database and the shared statement
 @property rowId the id bound to the statement's first argument
 */
public final class DeleteByIdCallable implements Callable {

    public final OwnerHolder owner;
    public final long rowId;

    public DeleteByIdCallable(
            OwnerHolder rootField,
            long rowId
    ) {
        this.owner = rootField;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        OwnerHolder holder = this.owner;
        SharedSQLiteStatement _stmtCacheField = (SharedSQLiteStatement) holder.pool;
        RoomDatabase _dbField = (GroveDatabase_Impl) holder.db;
        SupportSQLiteStatement _stmt = _stmtCacheField.acquire();
        // Statement arguments are 1-based, so index 1 is the first argument.
        _stmt.bindLong(1, rowId);

        try {
            _dbField.beginTransaction();

            // The inner finally always ends the transaction, even when the statement throws.
            try {
                _stmt.executeUpdateDelete();
                _dbField.setTransactionSuccessful();
            } finally {
                _dbField.endTransaction();
            }
        } finally {
            // Always releases the statement back to the pool, even when the transaction throws.
            _stmtCacheField.release(_stmt);
        }

        return Unit.INSTANCE;
    }
}
