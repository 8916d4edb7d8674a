/*
 * Binds progress, updatedAt and taskId, in that order, to positions 1 to 3 of the dao's
 * completionDeleteAdapter statement, then runs it as an update or delete inside a transaction.
 * TaskDaoImpl.updateManualOrder passes the manual order as progress, so this statement carries the
 * reorder write.
 */
package app.data.dao;

import java.util.concurrent.Callable;

@SuppressWarnings({"all", "warnings", "unchecked", "cast", "nullness"})
public final class SetTaskProgressCallable implements Callable {
  public final TaskDaoImpl dao;
  public final Integer progress;
  public final long updatedAt;
  public final String taskId;

  public SetTaskProgressCallable(TaskDaoImpl dao, Integer progress, long updatedAt, String taskId) {
    this.progress = progress;
    this.updatedAt = updatedAt;
    this.taskId = taskId;
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final androidx.room.RoomDatabase _db = this.dao.database;
    final androidx.sqlite.db.SupportSQLiteStatement _stmt =
        this.dao.completionDeleteAdapter.acquire();
    int _argIndex = 1;
    final Integer _tmp = this.progress;
    // The Integer is unboxed here, so a null progress throws NullPointerException before any
    // transaction opens.
    _stmt.bindLong(_argIndex, _tmp.intValue());
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 3;
    _stmt.bindString(_argIndex, taskId);
    try {
      _db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        _db.setTransactionSuccessful();
      } finally {
        _db.endTransaction();
      }
    } finally {
      // Runs even if the update or the transaction throws, returning the statement to the shared
      // adapter so later calls can acquire it again.
      this.dao.completionDeleteAdapter.release(_stmt);
    }
    return kotlin.Unit.INSTANCE;
  }
}
