/*
 * Implements the task data methods on one Room database, with each write paired with a statement
 * or adapter built once in the constructor. Reads acquire a RoomSQLiteQuery and hand it, with a
 * TaskQueryCallable mode, to CoroutinesRoom, either as a one-shot suspend call or as a Flow that
 * reruns when the tasks or task_completions table changes. Writes go through
 * CoroutinesRoom.execute with the transaction flag set and also open their own transaction,
 * through an insert or upsert adapter, the shared run helper, or a dedicated Callable that binds
 * its arguments. Several statement fields are used by methods whose names differ from the field
 * names, so the pairing must be read from the call sites.
 */
package app.data.dao;

import adapters.InsertAdapter;
import adapters.UpdateAdapter;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrotix.app.data.local.GroveDatabase_Impl;
import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.data.local.entity.TaskEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class TaskDaoImpl implements TaskDao {
  /**
   * Read by every Callable in this package through dao.database to open transactions and cursors.
   */
  public final GroveDatabase_Impl database;

  public final InsertAdapter taskInsertAdapter;

  /**
   * Used by deleteTask, which binds only the task id at position 1.
   */
  public final SqlStatement taskUpdateAdapter;

  /**
   * Acquired by UpdateCompletionCallable for setCompleted, with four bindings: flag, completion
   * time, update time, task id.
   */
  public final SqlStatement completionInsertAdapter;

  /**
   * Acquired by SetTaskProgressCallable for updateManualOrder, with order, update time and task
   * id.
   */
  public final SqlStatement completionDeleteAdapter;

  /**
   * Used by updateManualTransactionTotal, which binds four values: the amount twice, then
   * updatedAt and taskId.
   */
  public final SqlStatement completionUpdateAdapter;

  /**
   * Used by deleteCompletion, which binds task id then date.
   */
  public final SqlStatement taskDeleteAdapter;

  /**
   * Used by deleteCompletionsForTask, which binds the task id alone.
   */
  public final SqlStatement taskOrderUpdateAdapter;

  /**
   * Used by upsertTask; Room's upsertion adapter tries the insert adapter first and falls back to
   * the update adapter when the insert hits a unique constraint.
   */
  public final EntityUpsertionAdapter<Object> taskUpsertAdapter;

  public TaskDaoImpl(final GroveDatabase_Impl database) {
    this.database = database;
    // Each integer chooses which statement the adapter prepares, and fields are matched to numbers
    // only by position here, so changing a number changes what every caller of that field runs.
    this.taskInsertAdapter = new InsertAdapter(database, 27);
    this.taskUpdateAdapter = new SqlStatement(database, 3);
    this.completionInsertAdapter = new SqlStatement(database, 4);
    this.completionDeleteAdapter = new SqlStatement(database, 5);
    this.completionUpdateAdapter = new SqlStatement(database, 6);
    // Built but not kept in a field.
    new SqlStatement(database, 7);
    this.taskDeleteAdapter = new SqlStatement(database, 8);
    this.taskOrderUpdateAdapter = new SqlStatement(database, 9);
    this.taskUpsertAdapter = new EntityUpsertionAdapter<Object>(new InsertAdapter(database, 28), new UpdateAdapter(database, 4));
  }

  public final Object loadAllTasks(final Continuation<? super List<TaskEntity>> continuation) {
    // Example order: an unfinished task sorts before a finished one because isCompleted 0 comes
    // before 1; among unfinished tasks, dueDate IS NULL is 0 for dated rows, so a dated priority 1
    // task precedes an undated priority 5 task, and ties fall to higher priority, then older
    // createdAt.
    final String _sql = "SELECT * FROM tasks ORDER BY isCompleted, dueDate IS NULL, dueDate, priority DESC, createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Mode 1 releases the query right after mapping, so every call builds its own statement and cancellation
    // signal.
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new TaskQueryCallable(this, _statement, 1), continuation);
  }

  public final Flow<List<TaskEntity>> observeAllTasks() {
    final String _sql = "SELECT * FROM tasks ORDER BY isCompleted, dueDate IS NULL, dueDate, priority DESC, createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow reruns this same callable whenever the tasks table is invalidated, so mode 0 keeps
    // the statement alive between runs instead of releasing it after the first mapping.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"tasks"}, new TaskQueryCallable(this, _statement, 0));
  }

  public final Object getTaskById(final String id, final Continuation<? super TaskEntity> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE id = ?", 1);
    // Binds the id as text at position 1; mode 1 releases the query after this single read.
    _statement.bindString(1, id);
    final TaskQueryCallable _rows = new TaskQueryCallable(this, _statement, 1);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), () -> {
      final List<TaskEntity> _list = (List<TaskEntity>) _rows.call();
      // An empty result gives null; if several rows matched, only the first in cursor order is
      // returned.
      return _list.isEmpty() ? null : _list.get(0);
    }, continuation);
  }

  public final Object insertTask(final TaskEntity task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> {
      this.database.beginTransaction();
      try {
        // setTransactionSuccessful follows the insert, so if the insert throws, endTransaction
        // ends without it and the exception reaches the caller.
        this.taskInsertAdapter.insert(task);
        this.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.database.endTransaction();
      }
    }, continuation);
  }

  public final Object upsertTask(final TaskEntity task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> {
      this.database.beginTransaction();
      try {
        // Same transaction pattern as insertTask, with the insert-or-update adapter in place of
        // the plain insert.
        this.taskUpsertAdapter.upsert(task);
        this.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.database.endTransaction();
      }
    }, continuation);
  }

  public final Object deleteTask(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> run(this.database, this.taskUpdateAdapter, id), continuation);
  }

  public final Object setCompleted(final String taskId, final boolean isCompleted, final Long completedAt,
      final long updatedAt, final Continuation<? super Unit> continuation) {
    // completedAt may be null; the callable binds it as SQL NULL rather than unboxing it.
    return CoroutinesRoom.execute(this.database, true, new UpdateCompletionCallable(this, isCompleted, completedAt, updatedAt, taskId), continuation);
  }

  public final Object updateManualOrder(final String taskId, final int manualOrder, final long updatedAt,
      final Continuation<? super Unit> continuation) {
    // manualOrder is boxed to fit the callable's Integer parameter, which binds it at position 1,
    // updatedAt at 2 and taskId at 3.
    return CoroutinesRoom.execute(this.database, true, new SetTaskProgressCallable(this, manualOrder, updatedAt, taskId), continuation);
  }

  public final Object updateManualTransactionTotal(final String taskId, final int amount, final long updatedAt,
      final Continuation<? super Unit> continuation) {
    // The amount is widened to long and passed twice, so amount 250 with updatedAt 1000 binds 250,
    // 250, 1000, then taskId as text.
    return CoroutinesRoom.execute(this.database, true, () -> run(this.database, this.completionUpdateAdapter, (long) amount, (long) amount, updatedAt, taskId), continuation);
  }

  public final Flow<List<TaskCompletionEntity>> observeCompletions() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_completions", 0);
    // Mode 2 maps completion rows and leaves the statement open across the Flow's reruns on
    // task_completions changes.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"task_completions"}, new TaskQueryCallable(this, _statement, 2));
  }

  public final Object loadAllCompletions(final Continuation<? super List<TaskCompletionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_completions", 0);
    // Mode 3 reaches TaskQueryCallable's default branch, which maps completion rows and releases
    // the statement after one read.
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new TaskQueryCallable(this, _statement, 3), continuation);
  }

  public final Object upsertCompletion(final TaskCompletionEntity completion, final Continuation<? super Unit> continuation) {
    // Built anew on each call with code 11 rather than taken from a field; the transaction pattern
    // around the insert matches insertTask.
    final InsertAdapter _adapter = new InsertAdapter(this.database, 11);
    return CoroutinesRoom.execute(this.database, true, () -> {
      this.database.beginTransaction();
      try {
        _adapter.insert(completion);
        this.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.database.endTransaction();
      }
    }, continuation);
  }

  public final Object deleteCompletion(final String taskId, final long date, final Continuation<? super Unit> continuation) {
    // Binds taskId at position 1 and date at position 2.
    return CoroutinesRoom.execute(this.database, true, () -> run(this.database, this.taskDeleteAdapter, taskId, date), continuation);
  }

  public final Object deleteCompletionsForTask(final String taskId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> run(this.database, this.taskOrderUpdateAdapter, taskId), continuation);
  }

  /** Binds the arguments in order (strings as text, numbers as integers) and runs the statement in a transaction. */
  static Unit run(final androidx.room.RoomDatabase database, final androidx.room.SharedSQLiteStatement statement, final Object... args) {
    // The acquired statement is bound fresh on every call, so arguments from an earlier call never
    // carry over to positions this call sets.
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      // Position is index plus one, so args ("a", 5) bind text at 1 and integer 5 at 2.
      if (args[i] instanceof String) {
        _stmt.bindString(i + 1, (String) args[i]);
      } else {
        // Any non-String must be a Number or the cast throws ClassCastException; longValue
        // truncates, so a Double 2.7 would bind as 2.
        _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Returns the statement to the shared adapter even when the update or transaction throws.
      statement.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
