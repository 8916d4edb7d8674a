/*
 * Stores and reads deletion tombstones, challenges, task money transactions and sync revisions,
 * all on one RoomDatabase. Reads acquire a RoomSQLiteQuery, run it through CoroutinesRoom and map
 * cursor rows to entities by column name. Challenges are the one list served as a Flow; the others
 * are one-shot suspend reads with a cancellation signal. Entity inserts go through the private
 * insert helper, which wraps an InsertAdapter in an explicit transaction. Deletes and the
 * '__remote__' revision go through the write helper, which prepares a fresh statement and hands it
 * to TaskDaoImpl.run. recordDeletion instead hands its work to UpdateSessionCallable.
 */
package app.data.dao;

import adapters.InsertAdapter;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.settings2.SettingsDao;

import com.calrotix.app.data.local.entity.ChallengeEntity;
import com.calrotix.app.data.local.entity.DeletionEntity;
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import sync.SyncRevision;

/**
 * One implementation of the small DAOs: the deletion log, challenges, money transactions and the
 * sync revisions. kind records which DAO accessor built it (14 deletions, 15 challenges and money
 * transactions, 16 sync revisions); every instance can serve all four.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DeletionDaoImpl implements DeletionDao, ChallengeDao, MoneyTransactionDao, SettingsDao {
  // Every read and write in this class runs through CoroutinesRoom on this database.
  public final RoomDatabase database;

  public final int kind;

  // The three adapters are built once and reused by the matching insert overload on every call.
  public final InsertAdapter deletionInsertAdapter;

  public final InsertAdapter challengeInsertAdapter;

  public final InsertAdapter transactionInsertAdapter;

  /** Upserts the tombstone of a "kind:entityId" key: binds key, deletedAt, revision. */
  public final SharedSQLiteStatement updateSessionStatement;

  // The adapters and the tombstone statement are prepared once here and then reused. The write
  // helper instead builds a new statement on each call.
  public DeletionDaoImpl(final RoomDatabase database, final int kind) {
    this.database = database;
    this.kind = kind;
    this.deletionInsertAdapter = new InsertAdapter(database, 7);
    this.challengeInsertAdapter = new InsertAdapter(database, 15);
    this.transactionInsertAdapter = new InsertAdapter(database, 16);
    // The key is split at its first ':'. For example, "task:abc" gives kind "task" and entityId
    // "abc", and "a:b:c" gives kind "a" and entityId "b:c". Without a ':', instr returns 0, so
    // kind becomes substr(key, 1, -1), the empty string, and entityId is the whole key.
    this.updateSessionStatement = statement("INSERT OR REPLACE INTO deletions (id, kind, entityId, deletedAt, revision) VALUES (?1, substr(?1, 1, instr(?1, ':') - 1), substr(?1, instr(?1, ':') + 1), ?2, ?3)");
  }

  // Wraps fixed SQL in a statement Room can prepare and bind; used by the constructor and by
  // write.
  private SharedSQLiteStatement statement(final String sql) {
    return new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return sql;
      }
    };
  }

  // TaskDaoImpl.run receives args in the order given, so they must follow the placeholders' order.
  // The work runs with CoroutinesRoom's transaction flag set.
  private Object write(final String sql, final Continuation continuation, final Object... args) {
    final SharedSQLiteStatement _statement = statement(sql);
    return CoroutinesRoom.execute(database, true, () -> TaskDaoImpl.run(database, _statement, args), continuation);
  }

  // The insert commits only if adapter.insert returns normally. If it throws, endTransaction runs
  // without setTransactionSuccessful and the insert is rolled back.
  private Object insert(final InsertAdapter adapter, final Object entity, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, () -> {
      database.beginTransaction();
      try {
        adapter.insert(entity);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  // Closes the cursor and releases the query in finally, so each RoomSQLiteQuery passed in serves
  // exactly one read. getColumnIndexOrThrow fails fast if the table lacks one of the five columns.
  private List<DeletionEntity> readDeletions(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
      // Sized from the row count so the list does not grow while it is filled; an empty table
      // yields an empty list, not null.
      final List<DeletionEntity> _result = new ArrayList<DeletionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DeletionEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfKind), _cursor.getString(_cursorIndexOfEntityId), _cursor.getLong(_cursorIndexOfDeletedAt), _cursor.getLong(_cursorIndexOfRevision)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
  @Override
  public Object getAllDeletions(final Continuation<? super List<DeletionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deletions", 0);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), () -> readDeletions(_statement), continuation);
  }

  // Matches the kind column exactly; the tombstone statement fills that column with the part of
  // the key before its first ':'.
  @Override
  public Object getByKind(final String kind, final Continuation<? super List<DeletionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM deletions WHERE kind = ?", 1);
    _statement.bindString(1, kind);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), () -> readDeletions(_statement), continuation);
  }

  @Override
  public Object insert(final DeletionEntity deletion, final Continuation<? super Unit> continuation) {
    return insert(deletionInsertAdapter, deletion, continuation);
  }

  // Hands the callable this DAO, the key, deletedAt and a System.nanoTime() reading, and runs it
  // with the transaction flag set.
  @Override
  public Object recordDeletion(final String key, final long deletedAt, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new UpdateSessionCallable(this, key, deletedAt, System.nanoTime()), continuation);
  }

  // One placeholder per id, so three ids give "IN (?,?,?)", bound in list order from
  // ids.toArray().
  @Override
  public Object deleteByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM deletions WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    return write(_stringBuilder.toString(), continuation, ids.toArray());
  }

  // Unlike readDeletions, this query is not released in finally, because the flow reruns the same
  // callable, and so the same query, each time the challenges table changes. Rows come newest
  // startedAt first.
  @Override
  public Flow<List<ChallengeEntity>> getAllFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM challenges ORDER BY startedAt DESC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"challenges"}, () -> {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final List<ChallengeEntity> _result = new ArrayList<ChallengeEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new ChallengeEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTemplateId), _cursor.getLong(_cursorIndexOfStartedAt), _cursor.getLong(_cursorIndexOfUpdatedAt)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public Object insert(final ChallengeEntity challenge, final Continuation<? super Unit> continuation) {
    return insert(challengeInsertAdapter, challenge, continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return write("DELETE FROM challenges WHERE id = ?", continuation, id);
  }

  @Override
  public Object insert(final TaskMoneyTransactionEntity transaction, final Continuation<? super Unit> continuation) {
    return insert(transactionInsertAdapter, transaction, continuation);
  }

  @Override
  public Object softDeleteTaskMoneyTransactions(final String taskId, final Continuation<? super Unit> continuation) {
    return write("DELETE FROM task_money_transactions WHERE taskId = ?", continuation, taskId);
  }

  // Reads every row of sync_revisions, so the '__remote__' row written by setApplyingRemote comes
  // back alongside the per-table revisions.
  @Override
  public Object getAll(final Continuation<? super List<SyncRevision>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_revisions", 0);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
        final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
        final List<SyncRevision> _result = new ArrayList<SyncRevision>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new SyncRevision(_cursor.getString(_cursorIndexOfTableName), _cursor.getLong(_cursorIndexOfRevision)));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  // Writes value as the revision of the row whose tableName is '__remote__'.
  @Override
  public Object setApplyingRemote(final long value, final Continuation<? super Unit> continuation) {
    return write("INSERT OR REPLACE INTO sync_revisions (tableName, revision) VALUES ('__remote__', ?)", continuation, value);
  }
}
