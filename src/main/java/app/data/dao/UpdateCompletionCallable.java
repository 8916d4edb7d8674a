/*
 * Binds a completion flag, an optional completion time, an update time and a task id to positions
 * 1 to 4 of the dao's completionInsertAdapter statement. The statement then runs as an update or
 * delete inside a transaction, and the statement returns to the adapter afterwards;
 * TaskDaoImpl.setCompleted is the caller.
 */
package app.data.dao;

import java.util.concurrent.Callable;

public final class UpdateCompletionCallable implements Callable {
  public final TaskDaoImpl dao;
  public final boolean completed;
  public final Long completedAt;
  public final long updatedAt;
  public final String taskId;

  public UpdateCompletionCallable(TaskDaoImpl dao, boolean completed, Long completedAt,
      long updatedAt, String taskId) {
    this.completed = completed;
    this.completedAt = completedAt;
    this.updatedAt = updatedAt;
    this.taskId = taskId;
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt =
        this.dao.completionInsertAdapter.acquire();
    final androidx.room.RoomDatabase _db = this.dao.database;
    int _argIndex = 1;
    // SQLite has no boolean type, so true binds 1 and false binds 0.
    final int _tmp = completed ? 1 : 0;
    _stmt.bindLong(_argIndex, (long)_tmp);
    _argIndex = 2;
    final Long _tmp_1 = this.completedAt;
    // A null completedAt binds SQL NULL instead of being unboxed, so clearing a completion time
    // does not throw.
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 4;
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
      // Runs even when the update or the transaction throws, so the shared statement can be
      // acquired again by the next call.
      this.dao.completionInsertAdapter.release(_stmt);
    }
    return kotlin.Unit.INSTANCE;
  }
}
