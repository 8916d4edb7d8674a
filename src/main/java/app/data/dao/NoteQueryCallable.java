/*
 * Runs one read for notes or note versions and maps the cursor into NoteEntity or
 * NoteVersionEntity objects, with kind choosing both the entity type and whether a list or one
 * value comes back. NoteDao_Impl acquires and binds each query and passes the matching kind: 0 and
 * 1 list notes, 2 fetches one note, 3, 5 and 6 list versions, and 4 and 7 fetch one version or
 * null. Kinds 0 and 3 serve Room flows that may run call again after each table change, so their
 * query is kept until finalize. Every other kind releases its query when call ends.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.NoteVersionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns Object so a single class can produce lists and single entities; NoteDao_Impl casts the
 * Callable to a raw type when passing it to CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NoteQueryCallable implements Callable<Object> {
  // Selects which query this callable runs and how its rows are mapped.
  public final int kind;

  // Owner whose database field every kind reads from.
  public final NoteDao_Impl dao;

  // Query that becomes this callable's to release; for the flow kinds it must stay usable across
  // repeated calls.
  public final RoomSQLiteQuery query;

  // Stores the arguments only; the query runs when call is invoked.
  public NoteQueryCallable(final NoteDao_Impl dao, final RoomSQLiteQuery query, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object call() {
    // Each case returns from inside its try, so cases never fall through, and its finally runs
    // before the result leaves call.
    switch (kind) {
      // Kind 0, from observeAll: maps the whole notes result into a list, and may run once per
      // flow emission.
      case 0:
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
          // The eight note columns are located by name once; getColumnIndexOrThrow throws if the
          // query result lacks one, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // Presized to the row count; with no notes the list is empty, not null.
          final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once, in cursor order.
          while (_cursor.moveToNext()) {
            final NoteEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            // title is the only note column checked with isNull, so a NULL title stays null, while
            // body, color and visibility are read directly.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPinned);
            // pinned is stored as an integer and any nonzero value means pinned; with the query's
            // ORDER BY pinned DESC those rows come first.
            _tmpPinned = _tmp != 0;
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpVisibility;
            _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            // Arguments follow the NoteEntity constructor order; every note case repeats this
            // call, so a constructor change must be made in all three.
            _item = new NoteEntity(_tmpId,_tmpBody,_tmpTitle,_tmpPinned,_tmpColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed: releasing the query here would return it to Room's pool
          // while the flow can still call again, so finalize releases it instead.
          _cursor.close();
        }
      // Kind 1, from getAll: the same note mapping as kind 0, run once by CoroutinesRoom.execute.
      case 1:
        final Cursor _cursor_1 = DBUtil.query(dao.database, query, false);
        try {
          // The same eight lookups as kind 0, so kind 1 also throws on a missing column before
          // reading.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "id");
          final int _cursorIndexOfBody_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "body");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "title");
          final int _cursorIndexOfPinned_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "pinned");
          final int _cursorIndexOfColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "color");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "createdAt");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "updatedAt");
          final int _cursorIndexOfVisibility_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "visibility");
          // An empty table gives an empty list.
          final List<NoteEntity> _result_1 = new ArrayList<NoteEntity>(_cursor_1.getCount());
          while (_cursor_1.moveToNext()) {
            final NoteEntity _item_1;
            final String _tmpId_1;
            _tmpId_1 = _cursor_1.getString(_cursorIndexOfId_1);
            final String _tmpBody_1;
            _tmpBody_1 = _cursor_1.getString(_cursorIndexOfBody_1);
            final String _tmpTitle_1;
            if (_cursor_1.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor_1.getString(_cursorIndexOfTitle_1);
            }
            final boolean _tmpPinned_1;
            final int _tmp_1;
            _tmp_1 = _cursor_1.getInt(_cursorIndexOfPinned_1);
            // pinned is decoded as in kind 0: nonzero is true.
            _tmpPinned_1 = _tmp_1 != 0;
            final String _tmpColor_1;
            _tmpColor_1 = _cursor_1.getString(_cursorIndexOfColor_1);
            final long _tmpCreatedAt_1;
            _tmpCreatedAt_1 = _cursor_1.getLong(_cursorIndexOfCreatedAt_1);
            final long _tmpUpdatedAt_1;
            _tmpUpdatedAt_1 = _cursor_1.getLong(_cursorIndexOfUpdatedAt_1);
            final String _tmpVisibility_1;
            _tmpVisibility_1 = _cursor_1.getString(_cursorIndexOfVisibility_1);
            _item_1 = new NoteEntity(_tmpId_1,_tmpBody_1,_tmpTitle_1,_tmpPinned_1,_tmpColor_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpVisibility_1);
            _result_1.add(_item_1);
          }
          return _result_1;
        } finally {
          _cursor_1.close();
          // A one-shot read, so the query is released together with the cursor.
          query.release();
        }
      // Kind 2, from getById: maps at most the first row into one NoteEntity.
      case 2:
        final Cursor _cursor_2 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "id");
          final int _cursorIndexOfBody_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "body");
          final int _cursorIndexOfTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "title");
          final int _cursorIndexOfPinned_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "pinned");
          final int _cursorIndexOfColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "color");
          final int _cursorIndexOfCreatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "createdAt");
          final int _cursorIndexOfUpdatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "updatedAt");
          final int _cursorIndexOfVisibility_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "visibility");
          final NoteEntity _result_2;
          // An id with no row leaves moveToFirst false, and the method returns null.
          if (_cursor_2.moveToFirst()) {
            final String _tmpId_2;
            _tmpId_2 = _cursor_2.getString(_cursorIndexOfId_2);
            final String _tmpBody_2;
            _tmpBody_2 = _cursor_2.getString(_cursorIndexOfBody_2);
            final String _tmpTitle_2;
            // A NULL title gives a note whose title is null.
            if (_cursor_2.isNull(_cursorIndexOfTitle_2)) {
              _tmpTitle_2 = null;
            } else {
              _tmpTitle_2 = _cursor_2.getString(_cursorIndexOfTitle_2);
            }
            final boolean _tmpPinned_2;
            final int _tmp_2;
            _tmp_2 = _cursor_2.getInt(_cursorIndexOfPinned_2);
            _tmpPinned_2 = _tmp_2 != 0;
            final String _tmpColor_2;
            _tmpColor_2 = _cursor_2.getString(_cursorIndexOfColor_2);
            final long _tmpCreatedAt_2;
            _tmpCreatedAt_2 = _cursor_2.getLong(_cursorIndexOfCreatedAt_2);
            final long _tmpUpdatedAt_2;
            _tmpUpdatedAt_2 = _cursor_2.getLong(_cursorIndexOfUpdatedAt_2);
            final String _tmpVisibility_2;
            _tmpVisibility_2 = _cursor_2.getString(_cursorIndexOfVisibility_2);
            // Built only when a row exists, so a non-null result always holds that row's eight
            // values.
            _result_2 = new NoteEntity(_tmpId_2,_tmpBody_2,_tmpTitle_2,_tmpPinned_2,_tmpColor_2,_tmpCreatedAt_2,_tmpUpdatedAt_2,_tmpVisibility_2);
          } else {
            _result_2 = null;
          }
          return _result_2;
        } finally {
          _cursor_2.close();
          // Released here too; getById runs the callable a single time.
          query.release();
        }
      // Kind 3, from observeVersions: version rows for one note, mapped into a list in the
      // newest-first order the query asks for.
      case 3:
        final Cursor _cursor_3 = DBUtil.query(dao.database, query, false);
        try {
          // Version rows use their own six columns; a missing one throws here, before the loop.
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor_3, "versionId");
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor_3, "noteId");
          final int _cursorIndexOfBody_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "body");
          final int _cursorIndexOfTitle_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "title");
          final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor_3, "savedAt");
          final int _cursorIndexOfIsCheckpoint = CursorUtil.getColumnIndexOrThrow(_cursor_3, "isCheckpoint");
          final List<NoteVersionEntity> _result_3 = new ArrayList<NoteVersionEntity>(_cursor_3.getCount());
          while (_cursor_3.moveToNext()) {
            final NoteVersionEntity _item_2;
            final long _tmpVersionId;
            // versionId is read as a long and passed as the entity's first argument.
            _tmpVersionId = _cursor_3.getLong(_cursorIndexOfVersionId);
            final String _tmpNoteId;
            _tmpNoteId = _cursor_3.getString(_cursorIndexOfNoteId);
            final String _tmpBody_3;
            _tmpBody_3 = _cursor_3.getString(_cursorIndexOfBody_3);
            final String _tmpTitle_3;
            // title is again the only nullable column; noteId and body are read without a null
            // check.
            if (_cursor_3.isNull(_cursorIndexOfTitle_3)) {
              _tmpTitle_3 = null;
            } else {
              _tmpTitle_3 = _cursor_3.getString(_cursorIndexOfTitle_3);
            }
            final long _tmpSavedAt;
            // savedAt is read as a 64-bit long, the value the query sorts by.
            _tmpSavedAt = _cursor_3.getLong(_cursorIndexOfSavedAt);
            final boolean _tmpIsCheckpoint;
            final int _tmp_3;
            _tmp_3 = _cursor_3.getInt(_cursorIndexOfIsCheckpoint);
            // isCheckpoint: 0 is false and any other value true.
            _tmpIsCheckpoint = _tmp_3 != 0;
            _item_2 = new NoteVersionEntity(_tmpVersionId,_tmpNoteId,_tmpBody_3,_tmpTitle_3,_tmpSavedAt,_tmpIsCheckpoint);
            _result_3.add(_item_2);
          }
          return _result_3;
        } finally {
          // As in kind 0, the flow may run this again, so only the cursor is closed and finalize
          // releases the query.
          _cursor_3.close();
        }
      // Kind 4, from getLastVersion: the query's LIMIT 1 with savedAt DESC yields the newest
      // version, mapped here from the first row.
      case 4:
        final Cursor _cursor_4 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfVersionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "versionId");
          final int _cursorIndexOfNoteId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "noteId");
          final int _cursorIndexOfBody_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "body");
          final int _cursorIndexOfTitle_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "title");
          final int _cursorIndexOfSavedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "savedAt");
          final int _cursorIndexOfIsCheckpoint_1 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "isCheckpoint");
          final NoteVersionEntity _result_4;
          // A note with no versions gives an empty cursor and a null result.
          if (_cursor_4.moveToFirst()) {
            final long _tmpVersionId_1;
            _tmpVersionId_1 = _cursor_4.getLong(_cursorIndexOfVersionId_1);
            final String _tmpNoteId_1;
            _tmpNoteId_1 = _cursor_4.getString(_cursorIndexOfNoteId_1);
            final String _tmpBody_4;
            _tmpBody_4 = _cursor_4.getString(_cursorIndexOfBody_4);
            final String _tmpTitle_4;
            if (_cursor_4.isNull(_cursorIndexOfTitle_4)) {
              _tmpTitle_4 = null;
            } else {
              _tmpTitle_4 = _cursor_4.getString(_cursorIndexOfTitle_4);
            }
            final long _tmpSavedAt_1;
            _tmpSavedAt_1 = _cursor_4.getLong(_cursorIndexOfSavedAt_1);
            final boolean _tmpIsCheckpoint_1;
            final int _tmp_4;
            _tmp_4 = _cursor_4.getInt(_cursorIndexOfIsCheckpoint_1);
            _tmpIsCheckpoint_1 = _tmp_4 != 0;
            // Built only inside the moveToFirst branch, so a non-null result holds the newest
            // version's values.
            _result_4 = new NoteVersionEntity(_tmpVersionId_1,_tmpNoteId_1,_tmpBody_4,_tmpTitle_4,_tmpSavedAt_1,_tmpIsCheckpoint_1);
          } else {
            _result_4 = null;
          }
          return _result_4;
        } finally {
          _cursor_4.close();
          // Released with the cursor, since getLastVersion runs this only once.
          query.release();
        }
      // Kind 5, from getAllVersions: every note's versions in one list, oldest savedAt first as
      // the query orders them.
      case 5:
        final Cursor _cursor_5 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfVersionId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "versionId");
          final int _cursorIndexOfNoteId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "noteId");
          final int _cursorIndexOfBody_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "body");
          final int _cursorIndexOfTitle_5 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "title");
          final int _cursorIndexOfSavedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "savedAt");
          final int _cursorIndexOfIsCheckpoint_2 = CursorUtil.getColumnIndexOrThrow(_cursor_5, "isCheckpoint");
          // An empty version table gives an empty list.
          final List<NoteVersionEntity> _result_5 = new ArrayList<NoteVersionEntity>(_cursor_5.getCount());
          while (_cursor_5.moveToNext()) {
            final NoteVersionEntity _item_3;
            final long _tmpVersionId_2;
            // Row fields decode exactly as in kind 3.
            _tmpVersionId_2 = _cursor_5.getLong(_cursorIndexOfVersionId_2);
            final String _tmpNoteId_2;
            _tmpNoteId_2 = _cursor_5.getString(_cursorIndexOfNoteId_2);
            final String _tmpBody_5;
            _tmpBody_5 = _cursor_5.getString(_cursorIndexOfBody_5);
            final String _tmpTitle_5;
            if (_cursor_5.isNull(_cursorIndexOfTitle_5)) {
              _tmpTitle_5 = null;
            } else {
              _tmpTitle_5 = _cursor_5.getString(_cursorIndexOfTitle_5);
            }
            final long _tmpSavedAt_2;
            _tmpSavedAt_2 = _cursor_5.getLong(_cursorIndexOfSavedAt_2);
            final boolean _tmpIsCheckpoint_2;
            final int _tmp_5;
            _tmp_5 = _cursor_5.getInt(_cursorIndexOfIsCheckpoint_2);
            _tmpIsCheckpoint_2 = _tmp_5 != 0;
            _item_3 = new NoteVersionEntity(_tmpVersionId_2,_tmpNoteId_2,_tmpBody_5,_tmpTitle_5,_tmpSavedAt_2,_tmpIsCheckpoint_2);
            _result_5.add(_item_3);
          }
          return _result_5;
        } finally {
          _cursor_5.close();
          // Released here, since getAllVersions runs it once.
          query.release();
        }
      // Kind 6, from getCheckpoints: the query filters on isCheckpoint = 1, so each entity built
      // here has isCheckpoint true.
      case 6:
        final Cursor _cursor_6 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfVersionId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "versionId");
          final int _cursorIndexOfNoteId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "noteId");
          final int _cursorIndexOfBody_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "body");
          final int _cursorIndexOfTitle_6 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "title");
          final int _cursorIndexOfSavedAt_3 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "savedAt");
          final int _cursorIndexOfIsCheckpoint_3 = CursorUtil.getColumnIndexOrThrow(_cursor_6, "isCheckpoint");
          final List<NoteVersionEntity> _result_6 = new ArrayList<NoteVersionEntity>(_cursor_6.getCount());
          // Rows are appended in cursor order, newest first per the query.
          while (_cursor_6.moveToNext()) {
            final NoteVersionEntity _item_4;
            final long _tmpVersionId_3;
            _tmpVersionId_3 = _cursor_6.getLong(_cursorIndexOfVersionId_3);
            final String _tmpNoteId_3;
            _tmpNoteId_3 = _cursor_6.getString(_cursorIndexOfNoteId_3);
            final String _tmpBody_6;
            _tmpBody_6 = _cursor_6.getString(_cursorIndexOfBody_6);
            final String _tmpTitle_6;
            if (_cursor_6.isNull(_cursorIndexOfTitle_6)) {
              _tmpTitle_6 = null;
            } else {
              _tmpTitle_6 = _cursor_6.getString(_cursorIndexOfTitle_6);
            }
            final long _tmpSavedAt_3;
            _tmpSavedAt_3 = _cursor_6.getLong(_cursorIndexOfSavedAt_3);
            final boolean _tmpIsCheckpoint_3;
            final int _tmp_6;
            _tmp_6 = _cursor_6.getInt(_cursorIndexOfIsCheckpoint_3);
            _tmpIsCheckpoint_3 = _tmp_6 != 0;
            _item_4 = new NoteVersionEntity(_tmpVersionId_3,_tmpNoteId_3,_tmpBody_6,_tmpTitle_6,_tmpSavedAt_3,_tmpIsCheckpoint_3);
            _result_6.add(_item_4);
          }
          return _result_6;
        } finally {
          _cursor_6.close();
          // Released at the end, so kind 6 serves one read.
          query.release();
        }
      // Kind 7 from findVersionBySavedAt, and any unlisted kind, land here: one version or null,
      // with the query released afterwards.
      default:
        final Cursor _cursor_7 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfVersionId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "versionId");
          final int _cursorIndexOfNoteId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "noteId");
          final int _cursorIndexOfBody_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "body");
          final int _cursorIndexOfTitle_7 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "title");
          final int _cursorIndexOfSavedAt_4 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "savedAt");
          final int _cursorIndexOfIsCheckpoint_4 = CursorUtil.getColumnIndexOrThrow(_cursor_7, "isCheckpoint");
          final NoteVersionEntity _result_7;
          // Only an exact noteId and savedAt match produces a row; otherwise the result is null.
          if (_cursor_7.moveToFirst()) {
            final long _tmpVersionId_4;
            _tmpVersionId_4 = _cursor_7.getLong(_cursorIndexOfVersionId_4);
            final String _tmpNoteId_4;
            _tmpNoteId_4 = _cursor_7.getString(_cursorIndexOfNoteId_4);
            final String _tmpBody_7;
            _tmpBody_7 = _cursor_7.getString(_cursorIndexOfBody_7);
            final String _tmpTitle_7;
            if (_cursor_7.isNull(_cursorIndexOfTitle_7)) {
              _tmpTitle_7 = null;
            } else {
              _tmpTitle_7 = _cursor_7.getString(_cursorIndexOfTitle_7);
            }
            final long _tmpSavedAt_4;
            _tmpSavedAt_4 = _cursor_7.getLong(_cursorIndexOfSavedAt_4);
            final boolean _tmpIsCheckpoint_4;
            final int _tmp_7;
            _tmp_7 = _cursor_7.getInt(_cursorIndexOfIsCheckpoint_4);
            _tmpIsCheckpoint_4 = _tmp_7 != 0;
            // Same argument order as the other version cases: versionId, noteId, body, title,
            // savedAt, isCheckpoint.
            _result_7 = new NoteVersionEntity(_tmpVersionId_4,_tmpNoteId_4,_tmpBody_7,_tmpTitle_7,_tmpSavedAt_4,_tmpIsCheckpoint_4);
          } else {
            _result_7 = null;
          }
          return _result_7;
        } finally {
          _cursor_7.close();
          // Released with the cursor, as in every single-value kind.
          query.release();
        }
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Called when the collector reclaims the callable: kinds 0 and 3 release the query they kept
    // alive for their flow, and all other kinds, which released it in call, go to Object's
    // finalize.
    switch (kind) {
      case 0:
        query.release();
        break;
      case 3:
        query.release();
        break;
      default:
        super.finalize();
        break;
    }
  }
}
