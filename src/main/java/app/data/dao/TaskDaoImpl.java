package app.data.dao;

import android.os.CancellationSignal;

import com.calrotix.app.data.local.GroveDatabase_Impl;

/**
 * Holds write adapters built once from the same database and shared by every call on this dao.
 */
public final class TaskDaoImpl implements TaskDao {
  public final GroveDatabase_Impl database;

  public final A2.b_2 taskInsertAdapter;

  public final SqlStatement taskUpdateAdapter;

  public final SqlStatement completionInsertAdapter;

  public final SqlStatement completionDeleteAdapter;

  public final SqlStatement completionUpdateAdapter;

  public final SqlStatement taskDeleteAdapter;

  public final SqlStatement taskOrderUpdateAdapter;

  public final L.u_2 taskUpsertAdapter;

  public TaskDaoImpl(final GroveDatabase_Impl database) {
    this.database = database;
    this.taskInsertAdapter = new A2.b_2(database, 27);
    this.taskUpdateAdapter = new SqlStatement(database, 3);
    this.completionInsertAdapter = new SqlStatement(database, 4);
    this.completionDeleteAdapter = new SqlStatement(database, 5);
    this.completionUpdateAdapter = new SqlStatement(database, 6);
    // Built but not kept in a field.
    new SqlStatement(database, 7);
    this.taskDeleteAdapter = new SqlStatement(database, 8);
    this.taskOrderUpdateAdapter = new SqlStatement(database, 9);
    // taskUpsertAdapter wraps two further adapters built from the same database.
    this.taskUpsertAdapter = new L.u_2(new A2.b_2(database, 28), new A2.u_2(database, 4));
  }

  public final Object loadAllTasks(final E5.c_2 continuation) {
    // Unfinished tasks come first. Among them, tasks with a due date come before undated ones,
    // because dueDate IS NULL sorts 0 before 1. Then come earlier dueDate, higher priority and
    // older createdAt. For example, an undated task with priority 3 follows a dated task with
    // priority 0.
    final String _sql = "SELECT * FROM tasks ORDER BY isCompleted, dueDate IS NULL, dueDate, priority DESC, createdAt";
    final f2.B_2 _statement = f2.B_2.a(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Mode 1 runs d right after mapping, so every call builds its own statement and cancellation
    // signal.
    return X.G_2.z(this.database, _cancellationSignal, new TaskQueryCallable(this, _statement, 1), continuation);
  }
}
