/*
 * Maps the rows of one Room SELECT query to a list of entity objects, picking the entity type from
 * an index given at construction. GroveDao's read methods build the query, wrap it in an instance
 * with the matching index and hand it to CoroutinesRoom.execute, which runs call() and returns the
 * list to the suspended caller. In each branch the cursor is opened on the dao's database and
 * column positions are resolved once by name. Then every row is turned into one entity, and both
 * the cursor and the query are released before the list comes back.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.calrotix.app.data.local.entity.ChallengeEntity;
import com.calrotix.app.data.local.entity.DeletionEntity;
import com.calrotix.app.data.local.entity.FocusSessionEntity;
import com.calrotix.app.data.local.entity.HabitCompletionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;
import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.NoteVersionEntity;
import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.data.local.entity.TaskEntity;
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One callable type serves all ten read queries; the switch in call() chooses the row mapping, so
 * each instance carries both the query and the index that tells how to read it.
 */
public final class EntityQueryCallable implements Callable {
    /**
     * Values 0 to 8 select a specific branch and any other value reaches the default deletion
     * branch; the caller must pair the index with SQL that reads the matching table.
     */
    public final int queryIndex;
    /**
     * Only its database field is read, to run the query.
     */
    public final GroveDao dao;
    /**
     * Owned by this callable once constructed: call() releases it on exit, so an instance is meant
     * to run once and the query must not be reused after.
     */
    public final RoomSQLiteQuery statement;

    public EntityQueryCallable(GroveDao groveDao, RoomSQLiteQuery query, int queryIndex) {
        this.queryIndex = queryIndex;
        this.dao = groveDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        GroveDao groveDao;
        RoomSQLiteQuery query;
        // The index picks the entity type the cursor rows are mapped to.
        switch (this.queryIndex) {
            case 0: {
                groveDao = this.dao;
                query = this.statement;
                // The false argument asks for the cursor as is, without copying it into memory
                // first, so rows are read straight from the open cursor until it is closed in the
                // finally block.
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // Positions are looked up once before the loop so each row needs only
                    // positional reads; a column absent from the result (for example after a
                    // schema change drops it) makes getColumnIndexOrThrow throw
                    // IllegalArgumentException, which still passes through the finally block.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int emojiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emoji");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int treeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "treeType");
                    int daysMaskIndex = CursorUtil.getColumnIndexOrThrow(cursor, "daysMask");
                    int progressKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progressKind");
                    int progressTargetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progressTarget");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int exercisesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exercises");
                    int glassMlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "glassMl");
                    int reminderMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderMinutes");
                    int reminderMinutesCsvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderMinutesCsv");
                    int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int scheduledMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledMinutes");
                    int durationMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMinutes");
                    int pausedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pausedFrom");
                    int pausedUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pausedUntil");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                    int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Sized from the row count up front; a query with no rows yields an empty
                    // list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments must stay in HabitEntity's constructor order. Columns that may
                        // hold NULL (reminderMinutes, scheduledMinutes, durationMinutes,
                        // pausedFrom, pausedUntil) are tested with isNull and boxed, while the
                        // rest are read as primitives. isArchived is stored as an integer and
                        // turned into a boolean by comparing with zero, so 0 gives false and 1
                        // gives true.
                        list.add(new HabitEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(emojiIndex), cursor.getString(colorIndex), cursor.getString(treeTypeIndex), cursor.getInt(daysMaskIndex), cursor.getString(progressKindIndex), cursor.getInt(progressTargetIndex), cursor.getString(kindIndex), cursor.getString(noteIndex), cursor.getString(exercisesIndex), cursor.getInt(glassMlIndex), cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex)), cursor.getString(reminderMinutesCsvIndex), cursor.getString(visibilityIndex), cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex)), cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex)), cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex)), cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex)), cursor.getLong(createdAtIndex), cursor.getInt(isArchivedIndex) != 0, cursor.getInt(sortOrderIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    // Runs on every exit, including when a getter or constructor throws part-way
                    // through. The cursor is closed first, and only then is query.release() called.
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // The habit completion branch reads four columns; date and updatedAt come back
                    // as longs and count as an int.
                    int habitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "habitId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow HabitCompletionEntity's constructor: habitId, date,
                        // count, updatedAt.
                        list.add(new HabitCompletionEntity(cursor.getString(habitIdIndex), cursor.getLong(dateIndex), cursor.getInt(countIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // The task branch resolves every task column by name; none is read by position
                    // alone, so column order in the table does not matter.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
                    int dueMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueMinute");
                    int durationMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMinutes");
                    int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    int recurrenceKindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrenceKind");
                    int recurrenceArgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrenceArg");
                    int recurrenceCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrenceCount");
                    int manualOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manualOrder");
                    int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
                    int taskScopeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskScope");
                    int targetAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetAmount");
                    int savedAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAmount");
                    int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                    int annualRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "annualRate");
                    int interestPeriodUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interestPeriodUnit");
                    int interestPeriodCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interestPeriodCount");
                    int lastInterestAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastInterestAt");
                    int interestAnchorDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interestAnchorDate");
                    int periodStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "periodStart");
                    int periodSavedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "periodSaved");
                    int carryShortfallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carryShortfall");
                    int carriedShortfallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carriedShortfall");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int reminderOffsetsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderOffsets");
                    int reminderTimesCsvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderTimesCsv");
                    int spanDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spanDays");
                    int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int skipDatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipDates");
                    int extraDatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraDates");
                    int isCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
                    int completedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order follows TaskEntity's constructor. The fields that are
                        // tested with isNull and may become null are note, dueDate, dueMinute,
                        // durationMinutes, recurrenceCount, manualOrder, unit, lastInterestAt,
                        // interestAnchorDate, periodStart, parentId and completedAt. annualRate is
                        // the only double. carryShortfall and isCompleted become booleans via a
                        // non-zero test, so a stored 1 reads as true.
                        list.add(new TaskEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex), cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex)), cursor.isNull(dueMinuteIndex) ? null : Integer.valueOf(cursor.getInt(dueMinuteIndex)), cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex)), cursor.getInt(priorityIndex), cursor.getString(recurrenceKindIndex), cursor.getInt(recurrenceArgIndex), cursor.isNull(recurrenceCountIndex) ? null : Integer.valueOf(cursor.getInt(recurrenceCountIndex)), cursor.isNull(manualOrderIndex) ? null : Integer.valueOf(cursor.getInt(manualOrderIndex)), cursor.getString(taskTypeIndex), cursor.getString(taskScopeIndex), cursor.getInt(targetAmountIndex), cursor.getInt(savedAmountIndex), cursor.isNull(unitIndex) ? null : cursor.getString(unitIndex), cursor.getDouble(annualRateIndex), cursor.getString(interestPeriodUnitIndex), cursor.getInt(interestPeriodCountIndex), cursor.isNull(lastInterestAtIndex) ? null : Long.valueOf(cursor.getLong(lastInterestAtIndex)), cursor.isNull(interestAnchorDateIndex) ? null : Long.valueOf(cursor.getLong(interestAnchorDateIndex)), cursor.isNull(periodStartIndex) ? null : Long.valueOf(cursor.getLong(periodStartIndex)), cursor.getInt(periodSavedIndex), cursor.getInt(carryShortfallIndex) != 0, cursor.getInt(carriedShortfallIndex), cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex), cursor.getString(reminderOffsetsIndex), cursor.getString(reminderTimesCsvIndex), cursor.getInt(spanDaysIndex), cursor.getString(visibilityIndex), cursor.getString(skipDatesIndex), cursor.getString(extraDatesIndex), cursor.getInt(isCompletedIndex) != 0, cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 3: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // Task completions carry only the task id, the date and updatedAt.
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The date is read as a long, the same as the habit completion branch.
                        list.add(new TaskCompletionEntity(cursor.getString(taskIdIndex), cursor.getLong(dateIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 4: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // Notes keep title as nullable text and store pinned as an integer flag.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only title is tested with isNull; pinned becomes true for any non-zero
                        // value.
                        list.add(new NoteEntity(cursor.getString(idIndex), cursor.getString(bodyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getInt(pinnedIndex) != 0, cursor.getString(colorIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex), cursor.getString(visibilityIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 5: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // versionId is the one key read as a long rather than a string among these
                    // branches.
                    int versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
                    int noteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noteId");
                    int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    int isCheckpointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCheckpoint");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order is versionId, noteId, body, title (nullable), savedAt,
                        // then isCheckpoint as a non-zero test.
                        list.add(new NoteVersionEntity(cursor.getLong(versionIdIndex), cursor.getString(noteIdIndex), cursor.getString(bodyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getLong(savedAtIndex), cursor.getInt(isCheckpointIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 6: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // A focus session may have no habit, so habitId is optional here.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int habitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "habitId");
                    int treeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "treeType");
                    int plannedMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plannedMinutes");
                    int actualMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualMinutes");
                    int isCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
                    int rarityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rarity");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startedAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int plantSkinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plantSkin");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // habitId, note and plantSkin are tested with isNull and may be null;
                        // isCompleted is the only boolean, and rarity is read as a plain int.
                        list.add(new FocusSessionEntity(cursor.getString(idIndex), cursor.isNull(habitIdIndex) ? null : cursor.getString(habitIdIndex), cursor.getString(treeTypeIndex), cursor.getInt(plannedMinutesIndex), cursor.getInt(actualMinutesIndex), cursor.getInt(isCompletedIndex) != 0, cursor.getInt(rarityIndex), cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex), cursor.getLong(startedAtIndex), cursor.getLong(updatedAtIndex), cursor.isNull(plantSkinIndex) ? null : cursor.getString(plantSkinIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 7: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // Challenges map four columns: id, templateId, startedAt and updatedAt.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int templateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
                    int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startedAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new ChallengeEntity(cursor.getString(idIndex), cursor.getString(templateIdIndex), cursor.getLong(startedAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 8: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    // Money transactions map id, taskId, delta, source and createdAt.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int deltaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delta");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // delta is read as an int and source as a string, with no null checks on
                        // any column in this branch.
                        list.add(new TaskMoneyTransactionEntity(cursor.getString(idIndex), cursor.getString(taskIdIndex), cursor.getInt(deltaIndex), cursor.getString(sourceIndex), cursor.getLong(createdAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Every index other than 0 through 8 lands here, not only 9; such a call expects the
            // columns id, kind, entityId, deletedAt and revision, and throws from
            // getColumnIndexOrThrow if the query lacks one.
            default: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = DBUtil.query(groveDao.database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
                    int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deletedAt");
                    int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order is id, kind, entityId, deletedAt, revision; the last two
                        // are longs.
                        list.add(new DeletionEntity(cursor.getString(idIndex), cursor.getString(kindIndex), cursor.getString(entityIdIndex), cursor.getLong(deletedAtIndex), cursor.getLong(revisionIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
