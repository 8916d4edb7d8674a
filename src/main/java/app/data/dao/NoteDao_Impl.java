/*
 * Implements NoteDao on Room. Each read acquires and binds a RoomSQLiteQuery and hands it to a
 * NoteQueryCallable whose kind picks the row mapping. upsert and insertVersion open their own
 * transaction, and the three deletes hand their id to a HabitWriteCallable. Suspending methods go
 * through CoroutinesRoom.execute, which runs the callable and resumes the continuation with its
 * result. The two observe methods return flows from CoroutinesRoom.createFlow that re-run their
 * callable when the named table changes. The kind passed to each callable must match its case, or
 * columns fail to resolve or the wrong result shape comes back.
 */
package app.data.dao;

import adapters.InsertAdapter;
import adapters.UpdateAdapter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.calrotix.app.data.local.GroveDatabase_Impl;
import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.NoteVersionEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NoteDao_Impl implements NoteDao {
  // Shared by every callable this dao creates, which read dao.database to open cursors.
  public final GroveDatabase_Impl database;

  public final InsertAdapter noteInsertAdapter;

  // Used by insertVersion to insert a version row and get its id back.
  public final InsertAdapter versionInsertAdapter;

  public final SqlStatement deleteOldVersionsStatement;

  public final SqlStatement deleteVersionsStatement;

  // Room's EntityUpsertionAdapter tries the insert adapter first and runs the update adapter only
  // when the insert fails on a unique constraint, so saving an existing note updates it in place.
  public final EntityUpsertionAdapter<Object> saveAdapter;

  public final SqlStatement deleteNoteStatement;

  // Statement kinds 0, 1 and 10 select SqlStatement's pruning delete of older non-checkpoint versions
  // the delete of all versions of one note and the delete of the note.
  public NoteDao_Impl(final GroveDatabase_Impl database) {
    this.database = database;
    this.noteInsertAdapter = new InsertAdapter(database, 22);
    this.versionInsertAdapter = new InsertAdapter(database, 29);
    this.deleteOldVersionsStatement = new SqlStatement(database, 0);
    this.deleteVersionsStatement = new SqlStatement(database, 1);
    this.saveAdapter = new EntityUpsertionAdapter<Object>(new InsertAdapter(database, 23), new UpdateAdapter(database, 3));
    this.deleteNoteStatement = new SqlStatement(database, 10);
  }

  // Pinned notes come first, then the newest edit first within each group: pinned A at 5, unpinned
  // B at 9 and pinned C at 7 come out C, A, B.
  public final Flow<List<NoteEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY pinned DESC, updatedAt DESC", 0);
    // The flow re-queries when the notes table changes; kind 0 keeps the query alive between those
    // runs.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"notes"}, (Callable) new NoteQueryCallable(this, _statement, 0));
  }

  public final Object getAll(final Continuation<? super List<NoteEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY pinned DESC, updatedAt DESC", 0);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 1), continuation);
  }

  public final Object getById(final String id, final Continuation<? super NoteEntity> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE id = ?", 1);
    // Binding index 1 fills the single placeholder; the count passed to acquire must match the
    // number of placeholders.
    _statement.bindString(1, id);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 2), continuation);
  }

  public final Flow<List<NoteVersionEntity>> observeVersions(final String noteId) {
    // Watches only note_versions, so edits to the notes table alone do not re-run this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_versions WHERE noteId = ? ORDER BY savedAt DESC", 1);
    _statement.bindString(1, noteId);
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"note_versions"}, (Callable) new NoteQueryCallable(this, _statement, 3));
  }

  public final Object getLastVersion(final String noteId, final Continuation<? super NoteVersionEntity> continuation) {
    // LIMIT 1 with savedAt DESC yields the newest version; kind 4 returns null when the note has
    // none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_versions WHERE noteId = ? ORDER BY savedAt DESC LIMIT 1", 1);
    _statement.bindString(1, noteId);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 4), continuation);
  }

  public final Object getAllVersions(final Continuation<? super List<NoteVersionEntity>> continuation) {
    // Covers every note and orders ascending, oldest first, unlike the other version queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_versions ORDER BY savedAt", 0);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 5), continuation);
  }

  public final Object getCheckpoints(final String noteId, final Continuation<? super List<NoteVersionEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_versions WHERE noteId = ? AND isCheckpoint = 1 ORDER BY savedAt DESC", 1);
    _statement.bindString(1, noteId);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 6), continuation);
  }

  public final Object findVersionBySavedAt(final String noteId, final long savedAt, final Continuation<? super NoteVersionEntity> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_versions WHERE noteId = ? AND savedAt = ? LIMIT 1", 2);
    _statement.bindString(1, noteId);
    // savedAt must match exactly; kind 7 maps the first match or returns null.
    _statement.bindLong(2, savedAt);
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), (Callable) new NoteQueryCallable(this, _statement, 7), continuation);
  }

  public final Object upsert(final NoteEntity note, final Continuation<? super Unit> continuation) {
    // The lambda commits only if saveAdapter.upsert returns; a thrown exception skips
    // setTransactionSuccessful, and endTransaction rolls back.
    return CoroutinesRoom.execute(this.database, true, () -> {
      this.database.beginTransaction();
      try {
        this.saveAdapter.upsert(note);
        this.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.database.endTransaction();
      }
    }, continuation);
  }

  public final Object insertVersion(final NoteVersionEntity version, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> {
      this.database.beginTransaction();
      try {
        // insertAndReturnId gives the new row's id, boxed to the Long the continuation expects.
        final long _id = this.versionInsertAdapter.insertAndReturnId(version);
        this.database.setTransactionSuccessful();
        return _id;
      } finally {
        this.database.endTransaction();
      }
    }, continuation);
  }

  public final Object deleteVersionsOf(final String noteId, final Continuation<? super Unit> continuation) {
    // The id and kind 0 go to HabitWriteCallable; the kind numbers for the three deletes must stay
    // in step with that class.
    return CoroutinesRoom.execute(this.database, true, new HabitWriteCallable(this, noteId, 0), continuation);
  }

  public final Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new HabitWriteCallable(this, id, 1), continuation);
  }

  public final Object pruneAutoVersions(final String noteId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new HabitWriteCallable(this, noteId, 2), continuation);
  }
}
