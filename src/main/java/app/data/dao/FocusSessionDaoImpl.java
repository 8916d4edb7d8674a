/*
 * Reads and writes focus sessions on one RoomDatabase. Each query method acquires a
 * RoomSQLiteQuery, binds its parameters in placeholder order and passes it with a kind number to
 * FocusSessionQueryCallable. observeAll turns that callable into a Flow that reruns when
 * focus_sessions changes, while the other reads run once with a cancellation signal. insertSession
 * goes through FocusSessionWriteCallable with the transaction flag set. deleteById reuses the one
 * statement built in the constructor.
 */
package app.data.dao;

import adapters.InsertAdapter;
import adapters.UpdateAdapter;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.calrotix.app.data.local.entity.FocusSessionEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Focus-session reads go through FocusSessionQueryCallable (kinds 0 to 3 release their query in
 * call(), kind 4 is the observed list), writes through FocusSessionWriteCallable.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FocusSessionDaoImpl implements FocusSessionDao {
  public final RoomDatabase database;

  public final InsertAdapter insertAdapter;

  public final UpdateAdapter deletionAdapter;

  public final UpdateAdapter updateAdapter;

  // Built once in the constructor and reused by every deleteById call, with the id passed to
  // TaskDaoImpl.run as its single argument.
  public final SqlStatement deleteByIdStatement;

  public FocusSessionDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new InsertAdapter(database, 14);
    this.deletionAdapter = new UpdateAdapter(database, 0);
    this.updateAdapter = new UpdateAdapter(database, 1);
    this.deleteByIdStatement = new SqlStatement(database, 2);
  }

  // The query is acquired once and reused each time focus_sessions changes; rows come newest
  // startedAt first, as in getAll.
  @Override
  public Flow<List<FocusSessionEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions ORDER BY startedAt DESC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"focus_sessions"}, (Callable) new FocusSessionQueryCallable(this, _statement, 4));
  }

  @Override
  public Object getAll(final Continuation<? super List<FocusSessionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions ORDER BY startedAt DESC", 0);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), (Callable) new FocusSessionQueryCallable(this, _statement, 0), continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super FocusSessionEntity> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions WHERE id = ?", 1);
    _statement.bindString(1, id);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), (Callable) new FocusSessionQueryCallable(this, _statement, 1), continuation);
  }

  // The comparison is strict, so with cutoff 1000 a session started at 1000 is left out while one
  // at 999 is returned; completed sessions never appear.
  @Override
  public Object getPendingBefore(final long cutoff, final Continuation<? super List<FocusSessionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions WHERE isCompleted = 0 AND startedAt < ?", 1);
    _statement.bindLong(1, cutoff);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), (Callable) new FocusSessionQueryCallable(this, _statement, 2), continuation);
  }

  // Binding order must match the placeholders: habitId first, then dayStart and dayEnd. BETWEEN
  // includes both ends, so a session started exactly at dayEnd is returned.
  @Override
  public Object getPlannedZeroSessions(final String habitId, final long dayStart, final long dayEnd,
      final Continuation<? super List<FocusSessionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions WHERE habitId = ? AND plannedMinutes = 0 AND startedAt BETWEEN ? AND ?", 3);
    _statement.bindString(1, habitId);
    _statement.bindLong(2, dayStart);
    _statement.bindLong(3, dayEnd);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), (Callable) new FocusSessionQueryCallable(this, _statement, 3), continuation);
  }

  // Runs with the transaction flag set; the Long the callable produces is what the suspend call
  // returns.
  @Override
  public Object insertSession(final FocusSessionEntity session, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, (Callable) new FocusSessionWriteCallable(this, session, 0), continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, () -> TaskDaoImpl.run(database, deleteByIdStatement, id), continuation);
  }
}
