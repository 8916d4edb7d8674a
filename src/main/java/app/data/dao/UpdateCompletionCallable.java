package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Binds one task's completion state into a statement taken from the dao's completionInsertAdapter
 * and runs it. The statement is handed back to that adapter on every path, including when b
 * throws.
 */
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
    final l2.i_2 _stmt =
        this.dao.completionInsertAdapter.a();
    final f2.v_2 _db = this.dao.database;
    int _argIndex = 1;
    // completed is bound as an integer: 1 for true, 0 for false.
    final int _tmp = completed ? 1 : 0;
    _stmt.w(_argIndex, (long)_tmp);
    _argIndex = 2;
    final Long _tmp_1 = this.completedAt;
    // A null completedAt is bound with o instead of w, so it is never unboxed.
    if (_tmp_1 == null) {
      _stmt.o(_argIndex);
    } else {
      _stmt.w(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.w(_argIndex, updatedAt);
    _argIndex = 4;
    _stmt.e(_argIndex, taskId);
    try {
      _db.c();
      try {
        // p is reached only when b returns normally; j runs either way.
        _stmt.b();
        _db.p();
      } finally {
        _db.j();
      }
    } finally {
      this.dao.completionInsertAdapter.s(_stmt);
    }
    return y5.z_2.a;
  }
}
