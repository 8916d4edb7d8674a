/*
 * Runs one read whose rows carry the focus-session columns and turns the cursor into
 * FocusSessionEntity objects, with kind choosing the result shape. Kind 1 gives one entity, or
 * null, from the first row. Every other kind gives a list, which is empty when no row matches. The
 * caller passes in a ready RoomSQLiteQuery, and this class then owns it. Kinds 0 to 3 release the
 * query as soon as call ends, while kind 4 keeps it bound across calls and releases it only from
 * finalize.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.calrotix.app.data.local.entity.FocusSessionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Declared as Callable of Object so one class can hand back either a List or a single entity;
 * whoever runs it must cast the result to the shape its kind produces, a List for every kind
 * except 1.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FocusSessionQueryCallable implements Callable<Object> {
  // Selects which query this callable runs and how its rows are mapped.
  public final int kind;

  // Owner of the database handle; every kind opens its cursor on dao.database and reads nothing
  // else from the dao.
  public final FocusSessionDaoImpl dao;

  // Query handed in by the caller; after construction this callable decides when it is released,
  // so the caller must not release or rebind it.
  public final RoomSQLiteQuery query;

  // Only stores its arguments; no query runs until call, so building the callable has no effect on
  // the database.
  public FocusSessionQueryCallable(final FocusSessionDaoImpl dao,
      final RoomSQLiteQuery query, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object call() {
    // Every case returns from inside its own try block, so no case falls through to the next; the
    // matching finally still runs before the value leaves call.
    switch (kind) {
      // Kind 0: each row becomes one entity, appended in the order the query returns rows.
      case 0:
        // With the copy flag set to false, DBUtil hands back the database cursor itself rather
        // than an in-memory copy, so the cursor must be closed below.
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
          // Positions are looked up by name once, before the loop; getColumnIndexOrThrow throws if
          // any of the eleven columns is missing from the result, so a query that selects fewer
          // columns fails before a row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
          final int _cursorIndexOfTreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "treeType");
          final int _cursorIndexOfPlannedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedMinutes");
          final int _cursorIndexOfActualMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actualMinutes");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPlantSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "plantSkin");
          // Presized to the row count; when no row matches, the loop never runs and an empty list,
          // never null, is returned.
          final List<FocusSessionEntity> _result = new ArrayList<FocusSessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FocusSessionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHabitId;
            // habitId, note and plantSkin are the only columns guarded by isNull, turning SQL NULL
            // into a Java null; id, treeType and the numeric columns are read without that check.
            if (_cursor.isNull(_cursorIndexOfHabitId)) {
              _tmpHabitId = null;
            } else {
              _tmpHabitId = _cursor.getString(_cursorIndexOfHabitId);
            }
            final String _tmpTreeType;
            _tmpTreeType = _cursor.getString(_cursorIndexOfTreeType);
            final int _tmpPlannedMinutes;
            // plannedMinutes and actualMinutes are read as int, matching the entity constructor's
            // int parameters.
            _tmpPlannedMinutes = _cursor.getInt(_cursorIndexOfPlannedMinutes);
            final int _tmpActualMinutes;
            _tmpActualMinutes = _cursor.getInt(_cursorIndexOfActualMinutes);
            final boolean _tmpIsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
            // isCompleted is stored as an integer: 0 becomes false and any other value, 1 or -1
            // alike, becomes true.
            _tmpIsCompleted = _tmp != 0;
            final int _tmpRarity;
            _tmpRarity = _cursor.getInt(_cursorIndexOfRarity);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final long _tmpStartedAt;
            // startedAt and updatedAt are read as 64-bit longs, so values beyond the int range are
            // kept whole.
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpPlantSkin;
            if (_cursor.isNull(_cursorIndexOfPlantSkin)) {
              _tmpPlantSkin = null;
            } else {
              _tmpPlantSkin = _cursor.getString(_cursorIndexOfPlantSkin);
            }
            // Arguments go in the constructor's parameter order; swapping two of the same type,
            // such as plannedMinutes and actualMinutes, would still compile but fill the wrong
            // fields.
            _item = new FocusSessionEntity(_tmpId,_tmpHabitId,_tmpTreeType,_tmpPlannedMinutes,_tmpActualMinutes,_tmpIsCompleted,_tmpRarity,_tmpNote,_tmpStartedAt,_tmpUpdatedAt,_tmpPlantSkin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or read throws.
          _cursor.close();
          // After release the query can be handed out again by RoomSQLiteQuery.acquire, so a kind
          // 0 callable supports a single call.
          query.release();
        }
      // Kind 1: a single-entity read that maps only the first row, so extra matching rows are
      // ignored.
      case 1:
        final Cursor _cursor_1 = DBUtil.query(dao.database, query, false);
        try {
          // Kind 1 looks up the same eleven columns and throws on a missing one before touching
          // any row.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "id");
          final int _cursorIndexOfHabitId_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "habitId");
          final int _cursorIndexOfTreeType_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "treeType");
          final int _cursorIndexOfPlannedMinutes_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "plannedMinutes");
          final int _cursorIndexOfActualMinutes_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "actualMinutes");
          final int _cursorIndexOfIsCompleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "isCompleted");
          final int _cursorIndexOfRarity_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "rarity");
          final int _cursorIndexOfNote_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "note");
          final int _cursorIndexOfStartedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "startedAt");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "updatedAt");
          final int _cursorIndexOfPlantSkin_1 = CursorUtil.getColumnIndexOrThrow(_cursor_1, "plantSkin");
          final FocusSessionEntity _result_1;
          // moveToFirst is false on an empty result, which makes call return null rather than
          // throw; callers must handle that null.
          if (_cursor_1.moveToFirst()) {
            final String _tmpId_1;
            _tmpId_1 = _cursor_1.getString(_cursorIndexOfId_1);
            final String _tmpHabitId_1;
            // NULL handling here matches kind 0: habitId, note and plantSkin may come back null.
            if (_cursor_1.isNull(_cursorIndexOfHabitId_1)) {
              _tmpHabitId_1 = null;
            } else {
              _tmpHabitId_1 = _cursor_1.getString(_cursorIndexOfHabitId_1);
            }
            final String _tmpTreeType_1;
            _tmpTreeType_1 = _cursor_1.getString(_cursorIndexOfTreeType_1);
            final int _tmpPlannedMinutes_1;
            _tmpPlannedMinutes_1 = _cursor_1.getInt(_cursorIndexOfPlannedMinutes_1);
            final int _tmpActualMinutes_1;
            _tmpActualMinutes_1 = _cursor_1.getInt(_cursorIndexOfActualMinutes_1);
            final boolean _tmpIsCompleted_1;
            final int _tmp_1;
            _tmp_1 = _cursor_1.getInt(_cursorIndexOfIsCompleted_1);
            // Any nonzero stored value means completed, as in kind 0.
            _tmpIsCompleted_1 = _tmp_1 != 0;
            final int _tmpRarity_1;
            _tmpRarity_1 = _cursor_1.getInt(_cursorIndexOfRarity_1);
            final String _tmpNote_1;
            if (_cursor_1.isNull(_cursorIndexOfNote_1)) {
              _tmpNote_1 = null;
            } else {
              _tmpNote_1 = _cursor_1.getString(_cursorIndexOfNote_1);
            }
            final long _tmpStartedAt_1;
            _tmpStartedAt_1 = _cursor_1.getLong(_cursorIndexOfStartedAt_1);
            final long _tmpUpdatedAt_1;
            _tmpUpdatedAt_1 = _cursor_1.getLong(_cursorIndexOfUpdatedAt_1);
            final String _tmpPlantSkin_1;
            if (_cursor_1.isNull(_cursorIndexOfPlantSkin_1)) {
              _tmpPlantSkin_1 = null;
            } else {
              _tmpPlantSkin_1 = _cursor_1.getString(_cursorIndexOfPlantSkin_1);
            }
            // Built only inside the moveToFirst branch, so a non-null result always carries the
            // first row's values.
            _result_1 = new FocusSessionEntity(_tmpId_1,_tmpHabitId_1,_tmpTreeType_1,_tmpPlannedMinutes_1,_tmpActualMinutes_1,_tmpIsCompleted_1,_tmpRarity_1,_tmpNote_1,_tmpStartedAt_1,_tmpUpdatedAt_1,_tmpPlantSkin_1);
          } else {
            _result_1 = null;
          }
          return _result_1;
        } finally {
          _cursor_1.close();
          // Released just as in kind 0, so each kind 1 callable serves one lookup.
          query.release();
        }
      // Kind 2 follows the same code path as kind 0 and returns a list; which rows come back
      // depends only on the query the caller passed in.
      case 2:
        final Cursor _cursor_2 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "id");
          final int _cursorIndexOfHabitId_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "habitId");
          final int _cursorIndexOfTreeType_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "treeType");
          final int _cursorIndexOfPlannedMinutes_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "plannedMinutes");
          final int _cursorIndexOfActualMinutes_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "actualMinutes");
          final int _cursorIndexOfIsCompleted_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "isCompleted");
          final int _cursorIndexOfRarity_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "rarity");
          final int _cursorIndexOfNote_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "note");
          final int _cursorIndexOfStartedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "startedAt");
          final int _cursorIndexOfUpdatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "updatedAt");
          final int _cursorIndexOfPlantSkin_2 = CursorUtil.getColumnIndexOrThrow(_cursor_2, "plantSkin");
          // As in kind 0, an empty result yields an empty list.
          final List<FocusSessionEntity> _result_2 = new ArrayList<FocusSessionEntity>(_cursor_2.getCount());
          // moveToNext starts before the first row, so the first call lands on row one and the
          // loop ends after the last.
          while (_cursor_2.moveToNext()) {
            final FocusSessionEntity _item_1;
            final String _tmpId_2;
            _tmpId_2 = _cursor_2.getString(_cursorIndexOfId_2);
            final String _tmpHabitId_2;
            if (_cursor_2.isNull(_cursorIndexOfHabitId_2)) {
              _tmpHabitId_2 = null;
            } else {
              _tmpHabitId_2 = _cursor_2.getString(_cursorIndexOfHabitId_2);
            }
            final String _tmpTreeType_2;
            _tmpTreeType_2 = _cursor_2.getString(_cursorIndexOfTreeType_2);
            final int _tmpPlannedMinutes_2;
            _tmpPlannedMinutes_2 = _cursor_2.getInt(_cursorIndexOfPlannedMinutes_2);
            final int _tmpActualMinutes_2;
            _tmpActualMinutes_2 = _cursor_2.getInt(_cursorIndexOfActualMinutes_2);
            final boolean _tmpIsCompleted_2;
            final int _tmp_2;
            _tmp_2 = _cursor_2.getInt(_cursorIndexOfIsCompleted_2);
            _tmpIsCompleted_2 = _tmp_2 != 0;
            final int _tmpRarity_2;
            _tmpRarity_2 = _cursor_2.getInt(_cursorIndexOfRarity_2);
            final String _tmpNote_2;
            if (_cursor_2.isNull(_cursorIndexOfNote_2)) {
              _tmpNote_2 = null;
            } else {
              _tmpNote_2 = _cursor_2.getString(_cursorIndexOfNote_2);
            }
            final long _tmpStartedAt_2;
            _tmpStartedAt_2 = _cursor_2.getLong(_cursorIndexOfStartedAt_2);
            final long _tmpUpdatedAt_2;
            _tmpUpdatedAt_2 = _cursor_2.getLong(_cursorIndexOfUpdatedAt_2);
            final String _tmpPlantSkin_2;
            if (_cursor_2.isNull(_cursorIndexOfPlantSkin_2)) {
              _tmpPlantSkin_2 = null;
            } else {
              _tmpPlantSkin_2 = _cursor_2.getString(_cursorIndexOfPlantSkin_2);
            }
            // Same argument order as kind 0; a change to the entity constructor must be mirrored
            // in every case of this switch.
            _item_1 = new FocusSessionEntity(_tmpId_2,_tmpHabitId_2,_tmpTreeType_2,_tmpPlannedMinutes_2,_tmpActualMinutes_2,_tmpIsCompleted_2,_tmpRarity_2,_tmpNote_2,_tmpStartedAt_2,_tmpUpdatedAt_2,_tmpPlantSkin_2);
            _result_2.add(_item_1);
          }
          return _result_2;
        } finally {
          _cursor_2.close();
          // Released here as well, so kind 2 is also single-use.
          query.release();
        }
      // Kind 3 repeats the kind 0 list mapping and the same release at the end of call.
      case 3:
        final Cursor _cursor_3 = DBUtil.query(dao.database, query, false);
        try {
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "id");
          final int _cursorIndexOfHabitId_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "habitId");
          final int _cursorIndexOfTreeType_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "treeType");
          final int _cursorIndexOfPlannedMinutes_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "plannedMinutes");
          final int _cursorIndexOfActualMinutes_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "actualMinutes");
          final int _cursorIndexOfIsCompleted_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "isCompleted");
          final int _cursorIndexOfRarity_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "rarity");
          final int _cursorIndexOfNote_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "note");
          final int _cursorIndexOfStartedAt_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "startedAt");
          final int _cursorIndexOfUpdatedAt_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "updatedAt");
          final int _cursorIndexOfPlantSkin_3 = CursorUtil.getColumnIndexOrThrow(_cursor_3, "plantSkin");
          final List<FocusSessionEntity> _result_3 = new ArrayList<FocusSessionEntity>(_cursor_3.getCount());
          // Same row loop as kinds 0 and 2.
          while (_cursor_3.moveToNext()) {
            final FocusSessionEntity _item_2;
            final String _tmpId_3;
            _tmpId_3 = _cursor_3.getString(_cursorIndexOfId_3);
            final String _tmpHabitId_3;
            if (_cursor_3.isNull(_cursorIndexOfHabitId_3)) {
              _tmpHabitId_3 = null;
            } else {
              _tmpHabitId_3 = _cursor_3.getString(_cursorIndexOfHabitId_3);
            }
            final String _tmpTreeType_3;
            _tmpTreeType_3 = _cursor_3.getString(_cursorIndexOfTreeType_3);
            final int _tmpPlannedMinutes_3;
            _tmpPlannedMinutes_3 = _cursor_3.getInt(_cursorIndexOfPlannedMinutes_3);
            final int _tmpActualMinutes_3;
            _tmpActualMinutes_3 = _cursor_3.getInt(_cursorIndexOfActualMinutes_3);
            final boolean _tmpIsCompleted_3;
            final int _tmp_3;
            _tmp_3 = _cursor_3.getInt(_cursorIndexOfIsCompleted_3);
            _tmpIsCompleted_3 = _tmp_3 != 0;
            final int _tmpRarity_3;
            _tmpRarity_3 = _cursor_3.getInt(_cursorIndexOfRarity_3);
            final String _tmpNote_3;
            if (_cursor_3.isNull(_cursorIndexOfNote_3)) {
              _tmpNote_3 = null;
            } else {
              _tmpNote_3 = _cursor_3.getString(_cursorIndexOfNote_3);
            }
            final long _tmpStartedAt_3;
            _tmpStartedAt_3 = _cursor_3.getLong(_cursorIndexOfStartedAt_3);
            final long _tmpUpdatedAt_3;
            _tmpUpdatedAt_3 = _cursor_3.getLong(_cursorIndexOfUpdatedAt_3);
            final String _tmpPlantSkin_3;
            if (_cursor_3.isNull(_cursorIndexOfPlantSkin_3)) {
              _tmpPlantSkin_3 = null;
            } else {
              _tmpPlantSkin_3 = _cursor_3.getString(_cursorIndexOfPlantSkin_3);
            }
            // Argument order again mirrors the entity constructor.
            _item_2 = new FocusSessionEntity(_tmpId_3,_tmpHabitId_3,_tmpTreeType_3,_tmpPlannedMinutes_3,_tmpActualMinutes_3,_tmpIsCompleted_3,_tmpRarity_3,_tmpNote_3,_tmpStartedAt_3,_tmpUpdatedAt_3,_tmpPlantSkin_3);
            _result_3.add(_item_2);
          }
          return _result_3;
        } finally {
          _cursor_3.close();
          query.release();
        }
      // Kind 4 and every kind not listed above end up here: the same list mapping as kind 0, but
      // the query outlives the call.
      default:
        final Cursor _cursor_4 = DBUtil.query(dao.database, query, false);
        try {
          // Lookups run on every call, so a repeated kind 4 call reads positions afresh from each
          // new cursor.
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "id");
          final int _cursorIndexOfHabitId_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "habitId");
          final int _cursorIndexOfTreeType_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "treeType");
          final int _cursorIndexOfPlannedMinutes_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "plannedMinutes");
          final int _cursorIndexOfActualMinutes_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "actualMinutes");
          final int _cursorIndexOfIsCompleted_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "isCompleted");
          final int _cursorIndexOfRarity_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "rarity");
          final int _cursorIndexOfNote_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "note");
          final int _cursorIndexOfStartedAt_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "startedAt");
          final int _cursorIndexOfUpdatedAt_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "updatedAt");
          final int _cursorIndexOfPlantSkin_4 = CursorUtil.getColumnIndexOrThrow(_cursor_4, "plantSkin");
          // Presized and filled as in the other list kinds; an empty result still returns an empty
          // list.
          final List<FocusSessionEntity> _result_4 = new ArrayList<FocusSessionEntity>(_cursor_4.getCount());
          while (_cursor_4.moveToNext()) {
            final FocusSessionEntity _item_3;
            final String _tmpId_4;
            _tmpId_4 = _cursor_4.getString(_cursorIndexOfId_4);
            final String _tmpHabitId_4;
            if (_cursor_4.isNull(_cursorIndexOfHabitId_4)) {
              _tmpHabitId_4 = null;
            } else {
              _tmpHabitId_4 = _cursor_4.getString(_cursorIndexOfHabitId_4);
            }
            final String _tmpTreeType_4;
            _tmpTreeType_4 = _cursor_4.getString(_cursorIndexOfTreeType_4);
            final int _tmpPlannedMinutes_4;
            _tmpPlannedMinutes_4 = _cursor_4.getInt(_cursorIndexOfPlannedMinutes_4);
            final int _tmpActualMinutes_4;
            _tmpActualMinutes_4 = _cursor_4.getInt(_cursorIndexOfActualMinutes_4);
            final boolean _tmpIsCompleted_4;
            final int _tmp_4;
            _tmp_4 = _cursor_4.getInt(_cursorIndexOfIsCompleted_4);
            // Nonzero means completed here too.
            _tmpIsCompleted_4 = _tmp_4 != 0;
            final int _tmpRarity_4;
            _tmpRarity_4 = _cursor_4.getInt(_cursorIndexOfRarity_4);
            final String _tmpNote_4;
            if (_cursor_4.isNull(_cursorIndexOfNote_4)) {
              _tmpNote_4 = null;
            } else {
              _tmpNote_4 = _cursor_4.getString(_cursorIndexOfNote_4);
            }
            final long _tmpStartedAt_4;
            _tmpStartedAt_4 = _cursor_4.getLong(_cursorIndexOfStartedAt_4);
            final long _tmpUpdatedAt_4;
            _tmpUpdatedAt_4 = _cursor_4.getLong(_cursorIndexOfUpdatedAt_4);
            final String _tmpPlantSkin_4;
            if (_cursor_4.isNull(_cursorIndexOfPlantSkin_4)) {
              _tmpPlantSkin_4 = null;
            } else {
              _tmpPlantSkin_4 = _cursor_4.getString(_cursorIndexOfPlantSkin_4);
            }
            // Each entity is appended as soon as it is built, so list order follows cursor order.
            _item_3 = new FocusSessionEntity(_tmpId_4,_tmpHabitId_4,_tmpTreeType_4,_tmpPlannedMinutes_4,_tmpActualMinutes_4,_tmpIsCompleted_4,_tmpRarity_4,_tmpNote_4,_tmpStartedAt_4,_tmpUpdatedAt_4,_tmpPlantSkin_4);
            _result_4.add(_item_3);
          }
          return _result_4;
        } finally {
          // Only the cursor is closed; the query stays bound, so this callable can run call again
          // with the same arguments, and finalize releases it for kind 4.
          _cursor_4.close();
        }
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Runs when the collector reclaims the callable. Kind 4 releases the query it kept across
    // calls; kinds 0 to 3 already released theirs in call and, like every kind other than 4, go to
    // Object's finalize.
    switch (kind) {
      case 4:
        query.release();
        break;
      default:
        super.finalize();
        break;
    }
  }
}
