/*
 * Runs one of three delete statements held by a NoteDao_Impl, binding the stored string as the
 * first parameter, and returns Unit.INSTANCE. Each branch acquires its shared statement, binds it,
 * executes it inside a transaction and then releases it. Nested finally blocks end the transaction
 * before the statement is released.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class HabitWriteCallable implements Callable {
    // Selects which shared statement of the DAO this callable runs.
    public final int type;
    public final NoteDao_Impl noteDao;
    public final String argument;

    /**
     * Any type other than 0 and 1 selects deleteOldVersionsStatement.
     */
    public HabitWriteCallable(NoteDao_Impl noteDao, String argument, int type) {
        this.type = type;
        this.noteDao = noteDao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                NoteDao_Impl noteDao = this.noteDao;
                SharedSQLiteStatement sharedStatement = noteDao.deleteVersionsStatement;
                RoomDatabase database = noteDao.database;
                // acquire is paired with release in the outer finally, which runs after
                // endTransaction whether or not the delete succeeded.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, this.argument);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marks the transaction to commit. If executeUpdateDelete throws, this
                        // step is skipped and endTransaction rolls the delete back. The
                        // affected-row count is discarded.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                // Returning Unit.INSTANCE lets the Callable's result match a Kotlin function that
                // returns Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                NoteDao_Impl noteDao = this.noteDao;
                SharedSQLiteStatement sharedStatement = noteDao.deleteNoteStatement;
                RoomDatabase database = noteDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, this.argument);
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
                return Unit.INSTANCE;
            }
            default: {
                NoteDao_Impl noteDao = this.noteDao;
                SharedSQLiteStatement sharedStatement = noteDao.deleteOldVersionsStatement;
                RoomDatabase database = noteDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                String argument = this.argument;
                // The same string fills parameters 1 and 2, and parameter 3 is bound to the
                // constant 50.
                statement.bindString(1, argument);
                statement.bindString(2, argument);
                statement.bindLong(3, 50);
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
                return Unit.INSTANCE;
            }
        }
    }
}
