/*
 * Reads and writes habits and their completions on one RoomDatabase. Every read goes through
 * HabitQueryCallable with a type code: observe wraps it in a Flow tied to one table, and read runs
 * it once with a cancellation signal. Entity writes run inside inTransaction through an insert or
 * update adapter. Deletes go through write, which prepares a fresh statement each call.
 * updatePosition reuses the statement built in the constructor.
 */
package app.data.dao;

import adapters.InsertAdapter;
import adapters.UpdateAdapter;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.calrotix.app.data.local.entity.HabitCompletionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Habit reads go through HabitQueryCallable: types 0 and 1 are observed habit lists, 2 and 3
 * habit lists, 4 the observed completions, 5 the completions, 6 one habit, 7 a day's count.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class HabitDaoImpl implements HabitDao {
  public final RoomDatabase __db;

  public final InsertAdapter __insertionAdapterOfHabitEntity;

  public final InsertAdapter __insertionAdapterOfHabitCompletionEntity;

  public final UpdateAdapter __updateAdapterOfHabitEntity;

  public final SqlStatement __preparedStmtOfUpdatePosition;

  public HabitDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHabitEntity = new InsertAdapter(__db, 8);
    this.__insertionAdapterOfHabitCompletionEntity = new InsertAdapter(__db, 9);
    this.__updateAdapterOfHabitEntity = new UpdateAdapter(__db, 2);
    this.__preparedStmtOfUpdatePosition = new SqlStatement(__db, 11);
  }

  // Acquires the query with zero arguments, so it only suits SQL without placeholders. The table
  // name is what the flow watches; for example, observeCompletionEntities reruns when
  // habit_completions changes.
  private Flow observe(final String sql, final String table, final int type) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {table}, new HabitQueryCallable(this, RoomSQLiteQuery.acquire(sql, 0), type));
  }

  // The caller binds the statement's arguments before passing it; the type code tells
  // HabitQueryCallable how to map the rows.
  private Object read(final RoomSQLiteQuery statement, final int type, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new HabitQueryCallable(this, statement, type), continuation);
  }

  // If body throws, setTransactionSuccessful is skipped and endTransaction rolls the work back, so
  // nothing from a failed body is committed.
  private Object inTransaction(final Runnable body, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        body.run();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  // A new statement is prepared on every call, so sql may differ from call to call; args are
  // passed in placeholder order.
  private Object write(final String sql, final Continuation continuation, final Object... args) {
    final SharedSQLiteStatement _statement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return sql;
      }
    };
    return CoroutinesRoom.execute(__db, true, () -> TaskDaoImpl.run(__db, _statement, args), continuation);
  }

  @Override
  public Flow<List<HabitEntity>> observeActiveHabits() {
    // Active means isArchived = 0; createdAt breaks ties between habits with the same sortOrder.
    return observe("SELECT * FROM habits WHERE isArchived = 0 ORDER BY sortOrder, createdAt", "habits", 0);
  }

  @Override
  public Flow<List<HabitEntity>> observeSecretHabits() {
    // Matches the literal 'SECRET' exactly, so any other visibility value, including a different
    // case, is excluded.
    return observe("SELECT * FROM habits WHERE visibility = 'SECRET'", "habits", 1);
  }

  @Override
  public Object getActiveHabits(final Continuation<? super List<HabitEntity>> continuation) {
    return read(RoomSQLiteQuery.acquire("SELECT * FROM habits WHERE isArchived = 0 ORDER BY sortOrder, createdAt", 0), 2, continuation);
  }

  @Override
  public Object getAllHabits(final Continuation<? super List<HabitEntity>> continuation) {
    // Same ordering as getActiveHabits but without the isArchived filter, so archived habits are
    // included.
    return read(RoomSQLiteQuery.acquire("SELECT * FROM habits ORDER BY sortOrder, createdAt", 0), 3, continuation);
  }

  @Override
  public Flow<List<HabitCompletionEntity>> observeCompletionEntities() {
    return observe("SELECT * FROM habit_completions", "habit_completions", 4);
  }

  @Override
  public Object getAllCompletionEntities(final Continuation<? super List<HabitCompletionEntity>> continuation) {
    return read(RoomSQLiteQuery.acquire("SELECT * FROM habit_completions", 0), 5, continuation);
  }

  @Override
  public Object findHabit(final String id, final Continuation<? super HabitEntity> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM habits WHERE id = ?", 1);
    _statement.bindString(1, id);
    return read(_statement, 6, continuation);
  }

  @Override
  public Object countCompletions(final String habitId, final long date, final Continuation<? super Integer> continuation) {
    // Reads only the count column of the one habit and day that match; type 7 maps that value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count FROM habit_completions WHERE habitId = ? AND date = ?", 2);
    _statement.bindString(1, habitId);
    _statement.bindLong(2, date);
    return read(_statement, 7, continuation);
  }

  @Override
  public Object insertAll(final List<HabitEntity> habits, final Continuation<? super Unit> continuation) {
    // The whole list is inserted in one transaction, so if any insert throws, none of the habits
    // are committed.
    return inTransaction(() -> __insertionAdapterOfHabitEntity.insert(habits), continuation);
  }

  @Override
  public Object insertCompletion(final HabitCompletionEntity completion, final Continuation<? super Unit> continuation) {
    return inTransaction(() -> __insertionAdapterOfHabitCompletionEntity.insert(completion), continuation);
  }

  @Override
  public Object updateHabit(final HabitEntity habit, final Continuation<? super Unit> continuation) {
    return inTransaction(() -> __updateAdapterOfHabitEntity.handle(habit), continuation);
  }

  @Override
  public Object updatePosition(final String id, final int sortOrder, final long updatedAt, final Continuation<? super Unit> continuation) {
    // Arguments go in this order: sortOrder widened to long, then updatedAt, then id. The shared
    // statement's placeholders must follow that order.
    return CoroutinesRoom.execute(__db, true, () -> TaskDaoImpl.run(__db, __preparedStmtOfUpdatePosition, (long) sortOrder, updatedAt, id), continuation);
  }

  @Override
  public Object deleteHabitRow(final String id, final Continuation<? super Unit> continuation) {
    return write("DELETE FROM habits WHERE id = ?", continuation, id);
  }

  @Override
  public Object deleteHabitCompletions(final String habitId, final Continuation<? super Unit> continuation) {
    // Removes the habit's completions for every day; deleteCompletion removes a single day.
    return write("DELETE FROM habit_completions WHERE habitId = ?", continuation, habitId);
  }

  @Override
  public Object deleteCompletion(final String habitId, final long date, final Continuation<? super Unit> continuation) {
    // Both habitId and date must match, so only that one day's row goes.
    return write("DELETE FROM habit_completions WHERE habitId = ? AND date = ?", continuation, habitId, date);
  }
}
