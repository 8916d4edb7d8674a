/*
 * Maps the rows of a Room query into entity lists, with an integer mode choosing both the row
 * shape and when the query object is released. Modes 0 and 1 turn each row of a tasks query into a
 * TaskEntity; mode 2 and every other value turn each row into a TaskCompletionEntity built from
 * three columns. TaskDaoImpl pairs modes 0 and 2 with Flows, which call the same object again on
 * every table change, and modes 1 and 3 with one-shot reads. Each call opens a cursor, looks up
 * the needed column indexes by name once, walks every row, and closes the cursor in a finally
 * block whether or not mapping succeeds.
 */
package app.data.dao;

import android.database.Cursor;

import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.data.local.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskQueryCallable implements Callable {
  /**
   * Bound by the dao before this object is built; call never rebinds it, so every rerun of a Flow
   * queries with the same arguments.
   */
  public final androidx.room.RoomSQLiteQuery _statement;
  // Selects which mapping runs; modes 1 and 3 release the query after the call,
  // modes 0 and 2 release it on finalize.
  public final int result;
  /**
   * Supplies only the database the cursor is opened on.
   */
  public final TaskDaoImpl dao;

  public TaskQueryCallable(TaskDaoImpl dao, androidx.room.RoomSQLiteQuery _statement, int result) {
    this.result = result;
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public final Object call() {
    // Example: mode 3 and any value outside 0 to 2, such as 7 or -1, reach the default branch.
    switch (this.result) {
      case 0:
        final List<TaskEntity> _result;
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, this._statement,
            false);
        try {
          // Each column index is resolved by name once per call, before the loop;
          // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so a
          // column missing from the query fails at the start of the read instead of shifting later
          // reads.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueMinute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dueMinute");
          final int _cursorIndexOfDurationMinutes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
          final int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfRecurrenceKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceKind");
          final int _cursorIndexOfRecurrenceArg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceArg");
          final int _cursorIndexOfRecurrenceCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceCount");
          final int _cursorIndexOfManualOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manualOrder");
          final int _cursorIndexOfTaskType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfTaskScope = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskScope");
          final int _cursorIndexOfTargetAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "targetAmount");
          final int _cursorIndexOfSavedAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "savedAmount");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAnnualRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "annualRate");
          final int _cursorIndexOfInterestPeriodUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestPeriodUnit");
          final int _cursorIndexOfInterestPeriodCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestPeriodCount");
          final int _cursorIndexOfLastInterestAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastInterestAt");
          final int _cursorIndexOfInterestAnchorDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestAnchorDate");
          final int _cursorIndexOfPeriodStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "periodStart");
          final int _cursorIndexOfPeriodSaved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "periodSaved");
          final int _cursorIndexOfCarryShortfall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "carryShortfall");
          final int _cursorIndexOfCarriedShortfall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "carriedShortfall");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfReminderOffsets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reminderOffsets");
          final int _cursorIndexOfReminderTimesCsv = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTimesCsv");
          final int _cursorIndexOfSpanDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "spanDays");
          final int _cursorIndexOfVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfSkipDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skipDates");
          final int _cursorIndexOfExtraDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extraDates");
          final int _cursorIndexOfIsCompleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfCompletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Presized to the row count so adds do not grow the list; a query with no rows yields an
          // empty list, never null.
          _result = new ArrayList<TaskEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends when it returns false.
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNote;
            // Nullable columns are tested with isNull first because getString, getLong and getInt
            // give no way to tell a NULL from a stored value, and these fields must stay null when
            // nothing is stored.
            if (_cursor.isNull(_cursorIndexOfNote)) _tmpNote = null; else _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) _tmpDueDate = null; else _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final Integer _tmpDueMinute;
            if (_cursor.isNull(_cursorIndexOfDueMinute)) _tmpDueMinute = null; else _tmpDueMinute = _cursor.getInt(_cursorIndexOfDueMinute);
            final Integer _tmpDurationMinutes;
            if (_cursor.isNull(_cursorIndexOfDurationMinutes)) _tmpDurationMinutes = null; else _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
            final int _tmpPriority;
            // Columns read without an isNull test, such as priority, feed primitive or required
            // fields of TaskEntity.
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpRecurrenceKind;
            _tmpRecurrenceKind = _cursor.getString(_cursorIndexOfRecurrenceKind);
            final int _tmpRecurrenceArg;
            _tmpRecurrenceArg = _cursor.getInt(_cursorIndexOfRecurrenceArg);
            final Integer _tmpRecurrenceCount;
            if (_cursor.isNull(_cursorIndexOfRecurrenceCount)) _tmpRecurrenceCount = null; else _tmpRecurrenceCount = _cursor.getInt(_cursorIndexOfRecurrenceCount);
            final Integer _tmpManualOrder;
            if (_cursor.isNull(_cursorIndexOfManualOrder)) _tmpManualOrder = null; else _tmpManualOrder = _cursor.getInt(_cursorIndexOfManualOrder);
            final String _tmpTaskType;
            _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            final String _tmpTaskScope;
            _tmpTaskScope = _cursor.getString(_cursorIndexOfTaskScope);
            final int _tmpTargetAmount;
            _tmpTargetAmount = _cursor.getInt(_cursorIndexOfTargetAmount);
            final int _tmpSavedAmount;
            _tmpSavedAmount = _cursor.getInt(_cursorIndexOfSavedAmount);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) _tmpUnit = null; else _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            final double _tmpAnnualRate;
            // The only floating-point column; read as double with no null test, so it always
            // yields a number.
            _tmpAnnualRate = _cursor.getDouble(_cursorIndexOfAnnualRate);
            final String _tmpInterestPeriodUnit;
            _tmpInterestPeriodUnit = _cursor.getString(_cursorIndexOfInterestPeriodUnit);
            final int _tmpInterestPeriodCount;
            _tmpInterestPeriodCount = _cursor.getInt(_cursorIndexOfInterestPeriodCount);
            final Long _tmpLastInterestAt;
            if (_cursor.isNull(_cursorIndexOfLastInterestAt)) _tmpLastInterestAt = null; else _tmpLastInterestAt = _cursor.getLong(_cursorIndexOfLastInterestAt);
            final Long _tmpInterestAnchorDate;
            if (_cursor.isNull(_cursorIndexOfInterestAnchorDate)) _tmpInterestAnchorDate = null; else _tmpInterestAnchorDate = _cursor.getLong(_cursorIndexOfInterestAnchorDate);
            final Long _tmpPeriodStart;
            if (_cursor.isNull(_cursorIndexOfPeriodStart)) _tmpPeriodStart = null; else _tmpPeriodStart = _cursor.getLong(_cursorIndexOfPeriodStart);
            final int _tmpPeriodSaved;
            _tmpPeriodSaved = _cursor.getInt(_cursorIndexOfPeriodSaved);
            final boolean _tmpCarryShortfall;
            // Booleans are stored as integers: 0 maps to false and any other value, 1 or 5 alike,
            // to true.
            _tmpCarryShortfall = _cursor.getInt(_cursorIndexOfCarryShortfall) != 0;
            final int _tmpCarriedShortfall;
            _tmpCarriedShortfall = _cursor.getInt(_cursorIndexOfCarriedShortfall);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) _tmpParentId = null; else _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpReminderOffsets;
            _tmpReminderOffsets = _cursor.getString(_cursorIndexOfReminderOffsets);
            final String _tmpReminderTimesCsv;
            _tmpReminderTimesCsv = _cursor.getString(_cursorIndexOfReminderTimesCsv);
            final int _tmpSpanDays;
            _tmpSpanDays = _cursor.getInt(_cursorIndexOfSpanDays);
            final String _tmpVisibility;
            _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            final String _tmpSkipDates;
            _tmpSkipDates = _cursor.getString(_cursorIndexOfSkipDates);
            final String _tmpExtraDates;
            _tmpExtraDates = _cursor.getString(_cursorIndexOfExtraDates);
            final boolean _tmpIsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
            // isCompleted follows the same zero-or-not rule as carryShortfall, through an int
            // temporary.
            _tmpIsCompleted = _tmp != 0;
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_cursorIndexOfCompletedAt)) _tmpCompletedAt = null; else _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments are positional and must follow TaskEntity's constructor order, 36 values
            // from id to updatedAt; neighbours of the same type, such as targetAmount and
            // savedAmount, would compile in swapped order and silently store each other's values.
            _item = new TaskEntity(_tmpId,_tmpTitle,_tmpNote,_tmpDueDate,_tmpDueMinute,_tmpDurationMinutes,_tmpPriority,_tmpRecurrenceKind,_tmpRecurrenceArg,_tmpRecurrenceCount,_tmpManualOrder,_tmpTaskType,_tmpTaskScope,_tmpTargetAmount,_tmpSavedAmount,_tmpUnit,_tmpAnnualRate,_tmpInterestPeriodUnit,_tmpInterestPeriodCount,_tmpLastInterestAt,_tmpInterestAnchorDate,_tmpPeriodStart,_tmpPeriodSaved,_tmpCarryShortfall,_tmpCarriedShortfall,_tmpParentId,_tmpReminderOffsets,_tmpReminderTimesCsv,_tmpSpanDays,_tmpVisibility,_tmpSkipDates,_tmpExtraDates,_tmpIsCompleted,_tmpCompletedAt,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
        } finally {
          // Only the cursor is closed; the statement stays open because the Flow calls this same
          // object again.
          _cursor.close();
        }
        // The list is new on every call, so each Flow emission carries its own list.
        return _result;
      // Row for row the same mapping as mode 0, so a change to the column lookups or the
      // constructor call must be made in both branches; only the cleanup in finally differs.
      case 1:
        final List<TaskEntity> _result_1;
        final Cursor _cursor_1 = androidx.room.util.DBUtil.query(this.dao.database, this._statement,
            false);
        try {
          // Indexes are looked up again per call because each call opens its own cursor.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "title");
          final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "note");
          final int _cursorIndexOfDueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "dueDate");
          final int _cursorIndexOfDueMinute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "dueMinute");
          final int _cursorIndexOfDurationMinutes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "durationMinutes");
          final int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "priority");
          final int _cursorIndexOfRecurrenceKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "recurrenceKind");
          final int _cursorIndexOfRecurrenceArg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "recurrenceArg");
          final int _cursorIndexOfRecurrenceCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "recurrenceCount");
          final int _cursorIndexOfManualOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "manualOrder");
          final int _cursorIndexOfTaskType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "taskType");
          final int _cursorIndexOfTaskScope = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "taskScope");
          final int _cursorIndexOfTargetAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "targetAmount");
          final int _cursorIndexOfSavedAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "savedAmount");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "unit");
          final int _cursorIndexOfAnnualRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "annualRate");
          final int _cursorIndexOfInterestPeriodUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "interestPeriodUnit");
          final int _cursorIndexOfInterestPeriodCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "interestPeriodCount");
          final int _cursorIndexOfLastInterestAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "lastInterestAt");
          final int _cursorIndexOfInterestAnchorDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "interestAnchorDate");
          final int _cursorIndexOfPeriodStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "periodStart");
          final int _cursorIndexOfPeriodSaved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "periodSaved");
          final int _cursorIndexOfCarryShortfall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "carryShortfall");
          final int _cursorIndexOfCarriedShortfall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "carriedShortfall");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "parentId");
          final int _cursorIndexOfReminderOffsets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "reminderOffsets");
          final int _cursorIndexOfReminderTimesCsv = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "reminderTimesCsv");
          final int _cursorIndexOfSpanDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "spanDays");
          final int _cursorIndexOfVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "visibility");
          final int _cursorIndexOfSkipDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "skipDates");
          final int _cursorIndexOfExtraDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "extraDates");
          final int _cursorIndexOfIsCompleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "isCompleted");
          final int _cursorIndexOfCompletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "completedAt");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "createdAt");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_1, "updatedAt");
          // Presized from this branch's own cursor; a lookup with no match, as in getTaskById,
          // gives an empty list that the dao turns into null.
          _result_1 = new ArrayList<TaskEntity>(_cursor_1.getCount());
          // Same row walk as mode 0; getTaskById's lookup matches on id, and the dao keeps only
          // the first row the loop collects.
          while (_cursor_1.moveToNext()) {
            final TaskEntity _item_1;
            final String _tmpId_1;
            _tmpId_1 = _cursor_1.getString(_cursorIndexOfId);
            final String _tmpTitle_1;
            _tmpTitle_1 = _cursor_1.getString(_cursorIndexOfTitle);
            final String _tmpNote_1;
            if (_cursor_1.isNull(_cursorIndexOfNote)) _tmpNote_1 = null; else _tmpNote_1 = _cursor_1.getString(_cursorIndexOfNote);
            final Long _tmpDueDate_1;
            // Same isNull rule as mode 0: dueDate and the other nullable columns become null when
            // unset.
            if (_cursor_1.isNull(_cursorIndexOfDueDate)) _tmpDueDate_1 = null; else _tmpDueDate_1 = _cursor_1.getLong(_cursorIndexOfDueDate);
            final Integer _tmpDueMinute_1;
            if (_cursor_1.isNull(_cursorIndexOfDueMinute)) _tmpDueMinute_1 = null; else _tmpDueMinute_1 = _cursor_1.getInt(_cursorIndexOfDueMinute);
            final Integer _tmpDurationMinutes_1;
            if (_cursor_1.isNull(_cursorIndexOfDurationMinutes)) _tmpDurationMinutes_1 = null; else _tmpDurationMinutes_1 = _cursor_1.getInt(_cursorIndexOfDurationMinutes);
            final int _tmpPriority_1;
            _tmpPriority_1 = _cursor_1.getInt(_cursorIndexOfPriority);
            final String _tmpRecurrenceKind_1;
            _tmpRecurrenceKind_1 = _cursor_1.getString(_cursorIndexOfRecurrenceKind);
            final int _tmpRecurrenceArg_1;
            _tmpRecurrenceArg_1 = _cursor_1.getInt(_cursorIndexOfRecurrenceArg);
            final Integer _tmpRecurrenceCount_1;
            if (_cursor_1.isNull(_cursorIndexOfRecurrenceCount)) _tmpRecurrenceCount_1 = null; else _tmpRecurrenceCount_1 = _cursor_1.getInt(_cursorIndexOfRecurrenceCount);
            final Integer _tmpManualOrder_1;
            if (_cursor_1.isNull(_cursorIndexOfManualOrder)) _tmpManualOrder_1 = null; else _tmpManualOrder_1 = _cursor_1.getInt(_cursorIndexOfManualOrder);
            final String _tmpTaskType_1;
            _tmpTaskType_1 = _cursor_1.getString(_cursorIndexOfTaskType);
            final String _tmpTaskScope_1;
            _tmpTaskScope_1 = _cursor_1.getString(_cursorIndexOfTaskScope);
            final int _tmpTargetAmount_1;
            _tmpTargetAmount_1 = _cursor_1.getInt(_cursorIndexOfTargetAmount);
            final int _tmpSavedAmount_1;
            _tmpSavedAmount_1 = _cursor_1.getInt(_cursorIndexOfSavedAmount);
            final String _tmpUnit_1;
            if (_cursor_1.isNull(_cursorIndexOfUnit)) _tmpUnit_1 = null; else _tmpUnit_1 = _cursor_1.getString(_cursorIndexOfUnit);
            final double _tmpAnnualRate_1;
            _tmpAnnualRate_1 = _cursor_1.getDouble(_cursorIndexOfAnnualRate);
            final String _tmpInterestPeriodUnit_1;
            _tmpInterestPeriodUnit_1 = _cursor_1.getString(_cursorIndexOfInterestPeriodUnit);
            final int _tmpInterestPeriodCount_1;
            _tmpInterestPeriodCount_1 = _cursor_1.getInt(_cursorIndexOfInterestPeriodCount);
            final Long _tmpLastInterestAt_1;
            if (_cursor_1.isNull(_cursorIndexOfLastInterestAt)) _tmpLastInterestAt_1 = null; else _tmpLastInterestAt_1 = _cursor_1.getLong(_cursorIndexOfLastInterestAt);
            final Long _tmpInterestAnchorDate_1;
            if (_cursor_1.isNull(_cursorIndexOfInterestAnchorDate)) _tmpInterestAnchorDate_1 = null; else _tmpInterestAnchorDate_1 = _cursor_1.getLong(_cursorIndexOfInterestAnchorDate);
            final Long _tmpPeriodStart_1;
            if (_cursor_1.isNull(_cursorIndexOfPeriodStart)) _tmpPeriodStart_1 = null; else _tmpPeriodStart_1 = _cursor_1.getLong(_cursorIndexOfPeriodStart);
            final int _tmpPeriodSaved_1;
            _tmpPeriodSaved_1 = _cursor_1.getInt(_cursorIndexOfPeriodSaved);
            final boolean _tmpCarryShortfall_1;
            // Zero maps to false, any other integer to true, as in mode 0.
            _tmpCarryShortfall_1 = _cursor_1.getInt(_cursorIndexOfCarryShortfall) != 0;
            final int _tmpCarriedShortfall_1;
            _tmpCarriedShortfall_1 = _cursor_1.getInt(_cursorIndexOfCarriedShortfall);
            final String _tmpParentId_1;
            if (_cursor_1.isNull(_cursorIndexOfParentId)) _tmpParentId_1 = null; else _tmpParentId_1 = _cursor_1.getString(_cursorIndexOfParentId);
            final String _tmpReminderOffsets_1;
            _tmpReminderOffsets_1 = _cursor_1.getString(_cursorIndexOfReminderOffsets);
            final String _tmpReminderTimesCsv_1;
            _tmpReminderTimesCsv_1 = _cursor_1.getString(_cursorIndexOfReminderTimesCsv);
            final int _tmpSpanDays_1;
            _tmpSpanDays_1 = _cursor_1.getInt(_cursorIndexOfSpanDays);
            final String _tmpVisibility_1;
            _tmpVisibility_1 = _cursor_1.getString(_cursorIndexOfVisibility);
            final String _tmpSkipDates_1;
            _tmpSkipDates_1 = _cursor_1.getString(_cursorIndexOfSkipDates);
            final String _tmpExtraDates_1;
            _tmpExtraDates_1 = _cursor_1.getString(_cursorIndexOfExtraDates);
            final boolean _tmpIsCompleted_1;
            final int _tmp_1;
            _tmp_1 = _cursor_1.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted_1 = _tmp_1 != 0;
            final Long _tmpCompletedAt_1;
            if (_cursor_1.isNull(_cursorIndexOfCompletedAt)) _tmpCompletedAt_1 = null; else _tmpCompletedAt_1 = _cursor_1.getLong(_cursorIndexOfCompletedAt);
            final long _tmpCreatedAt_1;
            _tmpCreatedAt_1 = _cursor_1.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt_1;
            _tmpUpdatedAt_1 = _cursor_1.getLong(_cursorIndexOfUpdatedAt);
            // Same 36 positional arguments as mode 0; the two calls must stay in step.
            _item_1 = new TaskEntity(_tmpId_1,_tmpTitle_1,_tmpNote_1,_tmpDueDate_1,_tmpDueMinute_1,_tmpDurationMinutes_1,_tmpPriority_1,_tmpRecurrenceKind_1,_tmpRecurrenceArg_1,_tmpRecurrenceCount_1,_tmpManualOrder_1,_tmpTaskType_1,_tmpTaskScope_1,_tmpTargetAmount_1,_tmpSavedAmount_1,_tmpUnit_1,_tmpAnnualRate_1,_tmpInterestPeriodUnit_1,_tmpInterestPeriodCount_1,_tmpLastInterestAt_1,_tmpInterestAnchorDate_1,_tmpPeriodStart_1,_tmpPeriodSaved_1,_tmpCarryShortfall_1,_tmpCarriedShortfall_1,_tmpParentId_1,_tmpReminderOffsets_1,_tmpReminderTimesCsv_1,_tmpSpanDays_1,_tmpVisibility_1,_tmpSkipDates_1,_tmpExtraDates_1,_tmpIsCompleted_1,_tmpCompletedAt_1,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            _result_1.add(_item_1);
          }
        } finally {
          _cursor_1.close();
          // Runs after the cursor closes and even when mapping throws, returning the query to
          // Room's pool; a mode 1 object is therefore meant to be called once.
          this._statement.release();
        }
        // Returned after the finally block, so the query is already released when the dao receives
        // the list.
        return _result_1;
      // Completion rows carry three columns and none is tested for NULL, so each maps straight to
      // a String or long.
      case 2:
        final List<TaskCompletionEntity> _result_2;
        final Cursor _cursor_2 = androidx.room.util.DBUtil.query(this.dao.database, this._statement,
            false);
        try {
          // Looked up by name once per call, like the task branches; a missing column throws
          // before any row is read.
          final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_2, "taskId");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_2, "date");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_2, "updatedAt");
          // Presized from the row count; no completions gives an empty list.
          _result_2 = new ArrayList<TaskCompletionEntity>(_cursor_2.getCount());
          while (_cursor_2.moveToNext()) {
            final TaskCompletionEntity _item_2;
            final String _tmpTaskId_1;
            _tmpTaskId_1 = _cursor_2.getString(_cursorIndexOfTaskId);
            final long _tmpDate;
            _tmpDate = _cursor_2.getLong(_cursorIndexOfDate);
            final long _tmpUpdatedAt_2;
            _tmpUpdatedAt_2 = _cursor_2.getLong(_cursorIndexOfUpdatedAt);
            // Constructor order is taskId, date, updatedAt; date and updatedAt are both long, so
            // swapping them would still compile.
            _item_2 = new TaskCompletionEntity(_tmpTaskId_1,_tmpDate,_tmpUpdatedAt_2);
            _result_2.add(_item_2);
          }
        } finally {
          // Keeps the statement open for the next Flow rerun, as mode 0 does.
          _cursor_2.close();
        }
        return _result_2;
      // Reached by mode 3 from loadAllCompletions and by every other unlisted value; maps exactly
      // as mode 2 but frees the query afterwards.
      default:
        final List<TaskCompletionEntity> _result_3;
        final Cursor _cursor_3 = androidx.room.util.DBUtil.query(this.dao.database, this._statement,
            false);
        try {
          final int _cursorIndexOfTaskId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_3, "taskId");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_3, "date");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor_3, "updatedAt");
          // Presized to the row count, so an empty task_completions table gives an empty list.
          _result_3 = new ArrayList<TaskCompletionEntity>(_cursor_3.getCount());
          while (_cursor_3.moveToNext()) {
            final TaskCompletionEntity _item_3;
            final String _tmpTaskId_2;
            _tmpTaskId_2 = _cursor_3.getString(_cursorIndexOfTaskId);
            final long _tmpDate_1;
            _tmpDate_1 = _cursor_3.getLong(_cursorIndexOfDate);
            final long _tmpUpdatedAt_3;
            _tmpUpdatedAt_3 = _cursor_3.getLong(_cursorIndexOfUpdatedAt);
            // Same three positional arguments as mode 2, so the two branches must change together.
            _item_3 = new TaskCompletionEntity(_tmpTaskId_2,_tmpDate_1,_tmpUpdatedAt_3);
            _result_3.add(_item_3);
          }
        } finally {
          _cursor_3.close();
          // Released after the cursor closes, even on failure, so this object's query must not be
          // run again.
          this._statement.release();
        }
        return _result_3;
    }
  }

  /**
   * Runs when the garbage collector reclaims the object, which for a Flow's callable is after the
   * Flow is no longer referenced; this is the only point where modes 0 and 2 give back their
   * statement.
   */
  @Override
  public void finalize() throws Throwable {
    // The mode cases here match call: 0 and 2 kept the statement open, 1 and every other value
    // released it inside call.
    switch (result) {
      case 0:
        // Mode 0 held the tasks statement across Flow reruns, so it is released here.
        _statement.release();
        break;
      case 1:
        // Mode 1 already released the statement in call, so only Object's finalize runs.
        super.finalize();
        break;
      case 2:
        // Mode 2 held the completions statement across Flow reruns, so it is released here.
        _statement.release();
        break;
      default:
        // Mode 3 and any other value released the statement in call, so only Object's finalize
        // runs.
        super.finalize();
        break;
    }
  }
}
