/*
 * Applies one change to a single FocusSessionEntity through the dao's adapters and hands back the
 * new row id as a Long for kind 0, or Kotlin's Unit for every other kind.
 */
package app.data.dao;

import adapters.InsertAdapter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrotix.app.data.local.entity.FocusSessionEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one write inside a transaction, chosen by kind. Kind 0 uses insertAdapter,
 * kind 1 uses deletionAdapter, and any other kind uses updateAdapter.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FocusSessionWriteCallable implements Callable<Object> {
  // Selects which write this callable performs.
  public final int kind;

  public final FocusSessionDaoImpl dao;

  public final FocusSessionEntity entity;

  public FocusSessionWriteCallable(final FocusSessionDaoImpl dao,
      final FocusSessionEntity entity, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
    switch (kind) {
      case 0:
        final RoomDatabase _db = dao.database;
        _db.beginTransaction();
        try {
          final InsertAdapter _adapter = dao.insertAdapter;
          // The statement is borrowed from the adapter and handed back in the inner finally, even
          // when bind or executeInsert throws.
          final SupportSQLiteStatement _stmt = _adapter.acquire();
          final long _insertedId;
          try {
            _adapter.bind(_stmt, entity);
            _insertedId = _stmt.executeInsert();
          } finally {
            _adapter.release(_stmt);
          }
          final Long _result = _insertedId;
          // Success is marked only after the insert returns; if anything above throws, this is
          // skipped and endTransaction rolls the write back.
          _db.setTransactionSuccessful();
          return _result;
        } finally {
          _db.endTransaction();
        }
      case 1:
        final RoomDatabase _db_1 = dao.database;
        _db_1.beginTransaction();
        try {
          // The delete and update kinds follow the same commit rule: handle must return before the
          // transaction is marked successful.
          dao.deletionAdapter.handle(entity);
          _db_1.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          _db_1.endTransaction();
        }
      default:
        final RoomDatabase _db_2 = dao.database;
        _db_2.beginTransaction();
        try {
          dao.updateAdapter.handle(entity);
          _db_2.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          _db_2.endTransaction();
        }
    }
  }
}
