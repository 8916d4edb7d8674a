package app.data.dao;

import X.F_2;
import X.s_2;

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

import f2.B_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps the rows of one prepared query into a list of entities. The constructor's index picks which
 * entity type the rows become, so it must agree with the table named in the query.
 */
public final class EntityQueryCallable implements Callable {
    public final int queryIndex;
    public final GroveDao dao;
    public final B_2 statement;

    public EntityQueryCallable(GroveDao groveDao, B_2 query, int queryIndex) {
        this.queryIndex = queryIndex;
        this.dao = groveDao;
        this.statement = query;
    }

    /**
     * Returns a list that is never null. A query with no rows gives an empty list.
     */
    @Override
    public final Object call() {
        GroveDao groveDao;
        B_2 query;
        // The index picks the entity type the cursor rows are mapped to.
        switch (this.queryIndex) {
            case 0: {
                groveDao = this.dao;
                query = this.statement;
                // The cursor opened here must be closed by the finally below. The same applies in
                // every branch.
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    // Each column position is looked up by name once, before the loop. The mapping
                    // therefore does not depend on the column order that SELECT * returns.
                    int idIndex = s_2.t(cursor, "id");
                    int titleIndex = s_2.t(cursor, "title");
                    int emojiIndex = s_2.t(cursor, "emoji");
                    int colorIndex = s_2.t(cursor, "color");
                    int treeTypeIndex = s_2.t(cursor, "treeType");
                    int daysMaskIndex = s_2.t(cursor, "daysMask");
                    int progressKindIndex = s_2.t(cursor, "progressKind");
                    int progressTargetIndex = s_2.t(cursor, "progressTarget");
                    int kindIndex = s_2.t(cursor, "kind");
                    int noteIndex = s_2.t(cursor, "note");
                    int exercisesIndex = s_2.t(cursor, "exercises");
                    int glassMlIndex = s_2.t(cursor, "glassMl");
                    int reminderMinutesIndex = s_2.t(cursor, "reminderMinutes");
                    int reminderMinutesCsvIndex = s_2.t(cursor, "reminderMinutesCsv");
                    int visibilityIndex = s_2.t(cursor, "visibility");
                    int scheduledMinutesIndex = s_2.t(cursor, "scheduledMinutes");
                    int durationMinutesIndex = s_2.t(cursor, "durationMinutes");
                    int pausedFromIndex = s_2.t(cursor, "pausedFrom");
                    int pausedUntilIndex = s_2.t(cursor, "pausedUntil");
                    int createdAtIndex = s_2.t(cursor, "createdAt");
                    int isArchivedIndex = s_2.t(cursor, "isArchived");
                    int sortOrderIndex = s_2.t(cursor, "sortOrder");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    // The list is sized from the row count, so the loop only fills it and never
                    // grows it.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow HabitEntity's constructor order, not the lookup order
                        // above. getInt returns a primitive and cannot tell NULL from 0, so
                        // nullable columns are checked with isNull first and passed as null.
                        // isArchived is stored as an integer, and any nonzero value counts as
                        // true.
                        list.add(new HabitEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(emojiIndex), cursor.getString(colorIndex), cursor.getString(treeTypeIndex), cursor.getInt(daysMaskIndex), cursor.getString(progressKindIndex), cursor.getInt(progressTargetIndex), cursor.getString(kindIndex), cursor.getString(noteIndex), cursor.getString(exercisesIndex), cursor.getInt(glassMlIndex), cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex)), cursor.getString(reminderMinutesCsvIndex), cursor.getString(visibilityIndex), cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex)), cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex)), cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex)), cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex)), cursor.getLong(createdAtIndex), cursor.getInt(isArchivedIndex) != 0, cursor.getInt(sortOrderIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    // Runs on every exit, including when a getter or constructor throws part-way
                    // through. The cursor is closed first, and only then is query.d() called.
                    cursor.close();
                    query.d();
                }
            }
            case 1: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int habitIdIndex = s_2.t(cursor, "habitId");
                    int dateIndex = s_2.t(cursor, "date");
                    int countIndex = s_2.t(cursor, "count");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // HabitCompletionEntity's constructor takes count first and habitId last.
                        // This differs from the column lookup order, so the arguments are not in
                        // lookup order.
                        list.add(new HabitCompletionEntity(cursor.getInt(countIndex), cursor.getLong(dateIndex), cursor.getLong(updatedAtIndex), cursor.getString(habitIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 2: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int titleIndex = s_2.t(cursor, "title");
                    int noteIndex = s_2.t(cursor, "note");
                    int dueDateIndex = s_2.t(cursor, "dueDate");
                    int dueMinuteIndex = s_2.t(cursor, "dueMinute");
                    int durationMinutesIndex = s_2.t(cursor, "durationMinutes");
                    int priorityIndex = s_2.t(cursor, "priority");
                    int recurrenceKindIndex = s_2.t(cursor, "recurrenceKind");
                    int recurrenceArgIndex = s_2.t(cursor, "recurrenceArg");
                    int recurrenceCountIndex = s_2.t(cursor, "recurrenceCount");
                    int manualOrderIndex = s_2.t(cursor, "manualOrder");
                    int taskTypeIndex = s_2.t(cursor, "taskType");
                    int taskScopeIndex = s_2.t(cursor, "taskScope");
                    int targetAmountIndex = s_2.t(cursor, "targetAmount");
                    int savedAmountIndex = s_2.t(cursor, "savedAmount");
                    int unitIndex = s_2.t(cursor, "unit");
                    int annualRateIndex = s_2.t(cursor, "annualRate");
                    int interestPeriodUnitIndex = s_2.t(cursor, "interestPeriodUnit");
                    int interestPeriodCountIndex = s_2.t(cursor, "interestPeriodCount");
                    int lastInterestAtIndex = s_2.t(cursor, "lastInterestAt");
                    int interestAnchorDateIndex = s_2.t(cursor, "interestAnchorDate");
                    int periodStartIndex = s_2.t(cursor, "periodStart");
                    int periodSavedIndex = s_2.t(cursor, "periodSaved");
                    int carryShortfallIndex = s_2.t(cursor, "carryShortfall");
                    int carriedShortfallIndex = s_2.t(cursor, "carriedShortfall");
                    int parentIdIndex = s_2.t(cursor, "parentId");
                    int reminderOffsetsIndex = s_2.t(cursor, "reminderOffsets");
                    int reminderTimesCsvIndex = s_2.t(cursor, "reminderTimesCsv");
                    int spanDaysIndex = s_2.t(cursor, "spanDays");
                    int visibilityIndex = s_2.t(cursor, "visibility");
                    int skipDatesIndex = s_2.t(cursor, "skipDates");
                    int extraDatesIndex = s_2.t(cursor, "extraDates");
                    int isCompletedIndex = s_2.t(cursor, "isCompleted");
                    int completedAtIndex = s_2.t(cursor, "completedAt");
                    int createdAtIndex = s_2.t(cursor, "createdAt");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // TaskEntity has the most nullable fields. note, dueDate, dueMinute,
                        // durationMinutes, recurrenceCount, manualOrder, unit, the interest and
                        // period timestamps, parentId and completedAt become null when the column
                        // is NULL. carryShortfall and isCompleted are true for any nonzero
                        // integer. annualRate is the only column read as a double.
                        list.add(new TaskEntity(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex), cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex)), cursor.isNull(dueMinuteIndex) ? null : Integer.valueOf(cursor.getInt(dueMinuteIndex)), cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex)), cursor.getInt(priorityIndex), cursor.getString(recurrenceKindIndex), cursor.getInt(recurrenceArgIndex), cursor.isNull(recurrenceCountIndex) ? null : Integer.valueOf(cursor.getInt(recurrenceCountIndex)), cursor.isNull(manualOrderIndex) ? null : Integer.valueOf(cursor.getInt(manualOrderIndex)), cursor.getString(taskTypeIndex), cursor.getString(taskScopeIndex), cursor.getInt(targetAmountIndex), cursor.getInt(savedAmountIndex), cursor.isNull(unitIndex) ? null : cursor.getString(unitIndex), cursor.getDouble(annualRateIndex), cursor.getString(interestPeriodUnitIndex), cursor.getInt(interestPeriodCountIndex), cursor.isNull(lastInterestAtIndex) ? null : Long.valueOf(cursor.getLong(lastInterestAtIndex)), cursor.isNull(interestAnchorDateIndex) ? null : Long.valueOf(cursor.getLong(interestAnchorDateIndex)), cursor.isNull(periodStartIndex) ? null : Long.valueOf(cursor.getLong(periodStartIndex)), cursor.getInt(periodSavedIndex), cursor.getInt(carryShortfallIndex) != 0, cursor.getInt(carriedShortfallIndex), cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex), cursor.getString(reminderOffsetsIndex), cursor.getString(reminderTimesCsvIndex), cursor.getInt(spanDaysIndex), cursor.getString(visibilityIndex), cursor.getString(skipDatesIndex), cursor.getString(extraDatesIndex), cursor.getInt(isCompletedIndex) != 0, cursor.isNull(completedAtIndex) ? null : Long.valueOf(cursor.getLong(completedAtIndex)), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 3: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int taskIdIndex = s_2.t(cursor, "taskId");
                    int dateIndex = s_2.t(cursor, "date");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new TaskCompletionEntity(cursor.getString(taskIdIndex), cursor.getLong(dateIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 4: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int bodyIndex = s_2.t(cursor, "body");
                    int titleIndex = s_2.t(cursor, "title");
                    int pinnedIndex = s_2.t(cursor, "pinned");
                    int colorIndex = s_2.t(cursor, "color");
                    int createdAtIndex = s_2.t(cursor, "createdAt");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    int visibilityIndex = s_2.t(cursor, "visibility");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // title is the only nullable field here. pinned is true for any nonzero
                        // value.
                        list.add(new NoteEntity(cursor.getString(idIndex), cursor.getString(bodyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getInt(pinnedIndex) != 0, cursor.getString(colorIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex), cursor.getString(visibilityIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 5: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int versionIdIndex = s_2.t(cursor, "versionId");
                    int noteIdIndex = s_2.t(cursor, "noteId");
                    int bodyIndex = s_2.t(cursor, "body");
                    int titleIndex = s_2.t(cursor, "title");
                    int savedAtIndex = s_2.t(cursor, "savedAt");
                    int isCheckpointIndex = s_2.t(cursor, "isCheckpoint");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // versionId is read as a long, unlike the string ids of the other
                        // entities. A NULL title becomes null.
                        list.add(new NoteVersionEntity(cursor.getLong(versionIdIndex), cursor.getString(noteIdIndex), cursor.getString(bodyIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getLong(savedAtIndex), cursor.getInt(isCheckpointIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 6: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int habitIdIndex = s_2.t(cursor, "habitId");
                    int treeTypeIndex = s_2.t(cursor, "treeType");
                    int plannedMinutesIndex = s_2.t(cursor, "plannedMinutes");
                    int actualMinutesIndex = s_2.t(cursor, "actualMinutes");
                    int isCompletedIndex = s_2.t(cursor, "isCompleted");
                    int rarityIndex = s_2.t(cursor, "rarity");
                    int noteIndex = s_2.t(cursor, "note");
                    int startedAtIndex = s_2.t(cursor, "startedAt");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    int plantSkinIndex = s_2.t(cursor, "plantSkin");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // habitId, note and plantSkin may be NULL, so a focus session can exist
                        // without a habit.
                        list.add(new FocusSessionEntity(cursor.getString(idIndex), cursor.isNull(habitIdIndex) ? null : cursor.getString(habitIdIndex), cursor.getString(treeTypeIndex), cursor.getInt(plannedMinutesIndex), cursor.getInt(actualMinutesIndex), cursor.getInt(isCompletedIndex) != 0, cursor.getInt(rarityIndex), cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex), cursor.getLong(startedAtIndex), cursor.getLong(updatedAtIndex), cursor.isNull(plantSkinIndex) ? null : cursor.getString(plantSkinIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 7: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int templateIdIndex = s_2.t(cursor, "templateId");
                    int startedAtIndex = s_2.t(cursor, "startedAt");
                    int updatedAtIndex = s_2.t(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new ChallengeEntity(cursor.getString(idIndex), cursor.getString(templateIdIndex), cursor.getLong(startedAtIndex), cursor.getLong(updatedAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            case 8: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int taskIdIndex = s_2.t(cursor, "taskId");
                    int deltaIndex = s_2.t(cursor, "delta");
                    int sourceIndex = s_2.t(cursor, "source");
                    int createdAtIndex = s_2.t(cursor, "createdAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new TaskMoneyTransactionEntity(cursor.getString(idIndex), cursor.getString(taskIdIndex), cursor.getInt(deltaIndex), cursor.getString(sourceIndex), cursor.getLong(createdAtIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
            // Any index not listed above falls here, including negative ones. Such an index maps
            // rows as DeletionEntity, so an unexpected index fails on column lookup or wrong data
            // rather than at the switch.
            default: {
                groveDao = this.dao;
                query = this.statement;
                Cursor cursor = F_2.D(groveDao.database, query, false);
                try {
                    int idIndex = s_2.t(cursor, "id");
                    int kindIndex = s_2.t(cursor, "kind");
                    int entityIdIndex = s_2.t(cursor, "entityId");
                    int deletedAtIndex = s_2.t(cursor, "deletedAt");
                    int revisionIndex = s_2.t(cursor, "revision");
                    ArrayList list = new ArrayList(cursor.getCount());
                    // deletedAt and revision are both read as longs.
                    while (cursor.moveToNext()) {
                        list.add(new DeletionEntity(cursor.getString(idIndex), cursor.getString(kindIndex), cursor.getString(entityIdIndex), cursor.getLong(deletedAtIndex), cursor.getLong(revisionIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
        }
    }
}
