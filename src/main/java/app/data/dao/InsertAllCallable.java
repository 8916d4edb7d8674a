/*
 * Stores a list of rows through one of the dao's insertion adapters, chosen by an integer code
 * given at construction. Every branch reads the dao's single database, opens a transaction, passes
 * the whole list to the chosen adapter, and commits only if the insert returns. If the insert
 * throws, endTransaction ends the transaction without the success mark, so none of that call's
 * rows are kept. All branches return Kotlin's Unit instance, so the object can run wherever a
 * Callable producing Unit is expected.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a whole list through one of the dao's insertion adapters in one transaction.
 */
public final class InsertAllCallable implements Callable {
  /**
   * Stored as the reference the constructor receives, with no copy, so the adapter writes whatever
   * the list holds when call runs, not what it held at construction.
   */
  public final List _items;
  // Selects which writer of the dao stores the items.
  public final int result;
  /**
   * Read at call time for both the transaction's database and the adapter picked below, so every
   * branch works on the dao's one database.
   */
  public final GroveDao dao;

  public InsertAllCallable(GroveDao dao, List _items, int result) {
    this.result = result;
    this.dao = dao;
    this._items = _items;
  }

  @Override
  public final Object call() {
    // 0 to 7 follow EntityQueryCallable's indexes (habits, habit completions, tasks, task
    // completions, notes, note versions, focus sessions, challenges), 9 stores deletions, and every
    // other value stores money transactions.
    switch (this.result) {
      // Example: result 4 writes the list with noteAdapter and result 9 with deletionAdapter; an
      // empty list still opens a transaction before the adapter receives it.
      case 0:
        final androidx.room.RoomDatabase _db = this.dao.database;
        // beginTransaction is called before try, so if it throws, endTransaction is not called.
        // setTransactionSuccessful is reached only when insert returns; endTransaction always runs.
        _db.beginTransaction();
        try {
          this.dao.habitAdapter.insert(_items);
          _db.setTransactionSuccessful();
        } finally {
          _db.endTransaction();
        }
        // Every branch returns the same Unit instance, which carries no data and only marks that
        // the write finished.
        return kotlin.Unit.INSTANCE;
      case 1:
        final androidx.room.RoomDatabase _db_1 = this.dao.database;
        _db_1.beginTransaction();
        try {
          this.dao.habitCompletionAdapter.insert(_items);
          _db_1.setTransactionSuccessful();
        } finally {
          _db_1.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 2:
        final androidx.room.RoomDatabase _db_2 = this.dao.database;
        _db_2.beginTransaction();
        try {
          this.dao.taskAdapter.insert(_items);
          _db_2.setTransactionSuccessful();
        } finally {
          _db_2.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 3:
        final androidx.room.RoomDatabase _db_3 = this.dao.database;
        _db_3.beginTransaction();
        try {
          this.dao.taskCompletionAdapter.insert(_items);
          _db_3.setTransactionSuccessful();
        } finally {
          _db_3.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 4:
        final androidx.room.RoomDatabase _db_4 = this.dao.database;
        _db_4.beginTransaction();
        try {
          this.dao.noteAdapter.insert(_items);
          _db_4.setTransactionSuccessful();
        } finally {
          _db_4.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 5:
        final androidx.room.RoomDatabase _db_5 = this.dao.database;
        _db_5.beginTransaction();
        try {
          this.dao.noteVersionAdapter.insert(_items);
          _db_5.setTransactionSuccessful();
        } finally {
          _db_5.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 6:
        final androidx.room.RoomDatabase _db_6 = this.dao.database;
        _db_6.beginTransaction();
        try {
          this.dao.focusSessionAdapter.insert(_items);
          _db_6.setTransactionSuccessful();
        } finally {
          _db_6.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 7:
        final androidx.room.RoomDatabase _db_7 = this.dao.database;
        _db_7.beginTransaction();
        try {
          this.dao.challengeAdapter.insert(_items);
          _db_7.setTransactionSuccessful();
        } finally {
          _db_7.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      case 9:
        final androidx.room.RoomDatabase _db_9 = this.dao.database;
        _db_9.beginTransaction();
        try {
          this.dao.deletionAdapter.insert(_items);
          _db_9.setTransactionSuccessful();
        } finally {
          _db_9.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
      // Example: 8, -1 and 42 all land here, because 8 has no case of its own and 9 is matched by
      // its case before default is reached.
      default:
        final androidx.room.RoomDatabase _db_8 = this.dao.database;
        _db_8.beginTransaction();
        try {
          this.dao.taskMoneyTransactionAdapter.insert(_items);
          _db_8.setTransactionSuccessful();
        } finally {
          _db_8.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
