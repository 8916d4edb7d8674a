/*
 * Maps rows from Room queries on the habit DAO's database into habit entities, completion entities
 * or a single nullable Integer, and the int type given to the constructor picks the branch that
 * call() runs. Each branch looks up its column indexes by name once, then walks the cursor and
 * builds one object per row, closing the cursor in a finally block. Who releases the bound query
 * depends on type: types 0, 1 and 4 leave it bound after call(), so the same callable can run
 * again, and release it in finalize(). Every other type releases it as soon as its single read
 * finishes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calrotix.app.data.local.GroveDatabase_Impl;
import com.calrotix.app.data.local.entity.HabitCompletionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * As a raw Callable, call() returns Object, so callers cast the result to what their type yields.
 * Types 0 to 3 give an ArrayList of HabitEntity and types 4 and 5 give an ArrayList of
 * HabitCompletionEntity. Type 6 gives a HabitEntity or null, and any other value gives an Integer
 * or null.
 */
public final class HabitQueryCallable implements Callable {
    // Selects which query this callable runs and how its result is read.
    public final int type;
    /**
     * Only its __db field is read, and it is cast to GroveDatabase_Impl at each query. A DAO whose
     * __db holds another database type therefore fails with ClassCastException when call() runs,
     * not when the callable is built.
     */
    public final HabitDaoImpl habitDao;
    /**
     * This class releases the query itself, either at the end of call() or in finalize() depending
     * on type. Callers hand it over and should not release it themselves.
     */
    public final RoomSQLiteQuery sqLiteQuery;

    /**
     * Stores the three values without checking them. A type outside 0 to 6 is not rejected here;
     * it later falls to the Integer-reading default branch of call().
     */
    public HabitQueryCallable(HabitDaoImpl habitDao, RoomSQLiteQuery sqLiteQuery, int type) {
        this.type = type;
        this.habitDao = habitDao;
        this.sqLiteQuery = sqLiteQuery;
    }

    // Reads the first row as a single habit, or null when there is none.
    private final Object queryHabit() {
        // __db is read when the query runs, not when the callable is built, so the read uses
        // whatever database that field holds at call time.
        GroveDatabase_Impl database = (GroveDatabase_Impl) habitDao.__db;
        RoomSQLiteQuery sqLiteQuery = this.sqLiteQuery;
        // The cursor is closed and the query released in the finally block below, even when a
        // column lookup or the constructor throws. That makes type 6 a one-shot read.
        Cursor cursor = DBUtil.query(database, sqLiteQuery, false);
        Object habit = null;
        try {
            // All 23 indexes are looked up before any row is read. A result set missing any of
            // these columns therefore throws at once, even when it has no rows at all.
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
            // moveToFirst reads only the first row. If the query yields several rows the rest are
            // ignored, and an empty result leaves habit as null.
            if (cursor.moveToFirst()) {
                // Text columns are passed on without a null check, so whatever getString returns
                // for a column, null included, reaches the entity unchanged.
                String id = cursor.getString(idIndex);
                String title = cursor.getString(titleIndex);
                String emoji = cursor.getString(emojiIndex);
                String color = cursor.getString(colorIndex);
                String treeType = cursor.getString(treeTypeIndex);
                // daysMask, progressTarget and glassMl are read with getInt and no isNull check,
                // so the entity always receives a primitive int for them.
                int daysMask = cursor.getInt(daysMaskIndex);
                String progressKind = cursor.getString(progressKindIndex);
                int progressTarget = cursor.getInt(progressTargetIndex);
                String kind = cursor.getString(kindIndex);
                String note = cursor.getString(noteIndex);
                String exercises = cursor.getString(exercisesIndex);
                int glassMl = cursor.getInt(glassMlIndex);
                // Nullable numeric columns are checked with isNull first, so an absent value
                // reaches the entity as null rather than as a number. The same pattern covers
                // scheduledMinutes, durationMinutes, pausedFrom and pausedUntil.
                Integer reminderMinutes = cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex));
                String reminderMinutesCsv = cursor.getString(reminderMinutesCsvIndex);
                String visibility = cursor.getString(visibilityIndex);
                Integer scheduledMinutes = cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex));
                Integer durationMinutes = cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex));
                // pausedFrom and pausedUntil are checked separately, so a row can yield a start
                // with a null end, or the reverse, without either affecting the other.
                Long pausedFrom = cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex));
                Long pausedUntil = cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex));
                // createdAt and updatedAt have no null check and are always passed to the entity
                // as primitive longs.
                long createdAt = cursor.getLong(createdAtIndex);
                // The flag is stored as an integer, and any nonzero value counts as archived: 1
                // and 2 both give true, and only 0 gives false.
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                int sortOrder = cursor.getInt(sortOrderIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                // The 23 arguments follow the column order above. Several neighbours share a type
                // (String, int, long), so a reordered argument would still compile but would put
                // values into the wrong fields.
                habit = new HabitEntity(id, title, emoji, color, treeType, daysMask, progressKind, progressTarget, kind, note,
                        exercises, glassMl, reminderMinutes, reminderMinutesCsv, visibility, scheduledMinutes, durationMinutes,
                        pausedFrom, pausedUntil, createdAt, isArchived, sortOrder, updatedAt);
            }
        } finally {
            // Both steps sit in finally, so they run on success and also when a column lookup or
            // the HabitEntity constructor throws. The cursor and the query do not outlive this
            // method.
            cursor.close();
            sqLiteQuery.release();
        }
        // Returned as Object so that call() can hand it back unchanged; null means the query
        // matched no row.
        return habit;
    }

    @Override
    public final Object call() {
        // Each list branch returns a new ArrayList, which is empty rather than null when the query
        // matches no rows.
        switch (this.type) {
            case 0: {
                // Type 0 keeps sqLiteQuery bound after its cursor closes, so calling call() again
                // reruns the same query with the same arguments. finalize() does the release
                // instead.
                Cursor cursor = DBUtil.query((GroveDatabase_Impl) habitDao.__db, this.sqLiteQuery, false);
                ArrayList list;
                try {
                    // Indexes are resolved once per call and reused for every row, so the loop
                    // below does only positional reads.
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
                    // The capacity comes from getCount, so a 40-row result fills the list without
                    // it having to grow.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order the query returns them, and the list keeps that order.
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String title = cursor.getString(titleIndex);
                        String emoji = cursor.getString(emojiIndex);
                        String color = cursor.getString(colorIndex);
                        String treeType = cursor.getString(treeTypeIndex);
                        int daysMask = cursor.getInt(daysMaskIndex);
                        String progressKind = cursor.getString(progressKindIndex);
                        int progressTarget = cursor.getInt(progressTargetIndex);
                        String kind = cursor.getString(kindIndex);
                        String note = cursor.getString(noteIndex);
                        String exercises = cursor.getString(exercisesIndex);
                        int glassMl = cursor.getInt(glassMlIndex);
                        Integer reminderMinutes = cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex));
                        String reminderMinutesCsv = cursor.getString(reminderMinutesCsvIndex);
                        String visibility = cursor.getString(visibilityIndex);
                        Integer scheduledMinutes = cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex));
                        Integer durationMinutes = cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex));
                        Long pausedFrom = cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex));
                        Long pausedUntil = cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                        int sortOrder = cursor.getInt(sortOrderIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new HabitEntity(id, title, emoji, color, treeType, daysMask, progressKind, progressTarget,
                                kind, note, exercises, glassMl, reminderMinutes, reminderMinutesCsv, visibility, scheduledMinutes,
                                durationMinutes, pausedFrom, pausedUntil, createdAt, isArchived, sortOrder, updatedAt));
                    }
                } finally {
                    // Only the cursor is closed here. The query stays bound so that a later call()
                    // can run it again.
                    cursor.close();
                }
                return list;
            }
            case 1: {
                // Type 1 maps rows exactly as type 0 does and also leaves the query unreleased.
                // The two types differ only in the query the caller passed to the constructor.
                Cursor cursor = DBUtil.query((GroveDatabase_Impl) habitDao.__db, this.sqLiteQuery, false);
                ArrayList list;
                try {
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String title = cursor.getString(titleIndex);
                        String emoji = cursor.getString(emojiIndex);
                        String color = cursor.getString(colorIndex);
                        String treeType = cursor.getString(treeTypeIndex);
                        int daysMask = cursor.getInt(daysMaskIndex);
                        String progressKind = cursor.getString(progressKindIndex);
                        int progressTarget = cursor.getInt(progressTargetIndex);
                        String kind = cursor.getString(kindIndex);
                        String note = cursor.getString(noteIndex);
                        String exercises = cursor.getString(exercisesIndex);
                        int glassMl = cursor.getInt(glassMlIndex);
                        Integer reminderMinutes = cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex));
                        String reminderMinutesCsv = cursor.getString(reminderMinutesCsvIndex);
                        String visibility = cursor.getString(visibilityIndex);
                        Integer scheduledMinutes = cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex));
                        Integer durationMinutes = cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex));
                        Long pausedFrom = cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex));
                        Long pausedUntil = cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                        int sortOrder = cursor.getInt(sortOrderIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new HabitEntity(id, title, emoji, color, treeType, daysMask, progressKind, progressTarget,
                                kind, note, exercises, glassMl, reminderMinutes, reminderMinutesCsv, visibility, scheduledMinutes,
                                durationMinutes, pausedFrom, pausedUntil, createdAt, isArchived, sortOrder, updatedAt));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            case 2: {
                GroveDatabase_Impl database = (GroveDatabase_Impl) habitDao.__db;
                RoomSQLiteQuery sqLiteQuery = this.sqLiteQuery;
                // Type 2 maps the same habit columns as type 0 but releases the query in its
                // finally block, so a callable of this type serves a single read.
                Cursor cursor = DBUtil.query(database, sqLiteQuery, false);
                ArrayList list;
                try {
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
                    // An empty result gives an empty list, never null, so callers can iterate the
                    // result without a null check.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String title = cursor.getString(titleIndex);
                        String emoji = cursor.getString(emojiIndex);
                        String color = cursor.getString(colorIndex);
                        String treeType = cursor.getString(treeTypeIndex);
                        int daysMask = cursor.getInt(daysMaskIndex);
                        String progressKind = cursor.getString(progressKindIndex);
                        int progressTarget = cursor.getInt(progressTargetIndex);
                        String kind = cursor.getString(kindIndex);
                        String note = cursor.getString(noteIndex);
                        String exercises = cursor.getString(exercisesIndex);
                        int glassMl = cursor.getInt(glassMlIndex);
                        Integer reminderMinutes = cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex));
                        String reminderMinutesCsv = cursor.getString(reminderMinutesCsvIndex);
                        String visibility = cursor.getString(visibilityIndex);
                        Integer scheduledMinutes = cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex));
                        Integer durationMinutes = cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex));
                        Long pausedFrom = cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex));
                        Long pausedUntil = cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                        int sortOrder = cursor.getInt(sortOrderIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new HabitEntity(id, title, emoji, color, treeType, daysMask, progressKind, progressTarget,
                                kind, note, exercises, glassMl, reminderMinutes, reminderMinutesCsv, visibility, scheduledMinutes,
                                durationMinutes, pausedFrom, pausedUntil, createdAt, isArchived, sortOrder, updatedAt));
                    }
                } finally {
                    cursor.close();
                    // This runs on every exit path of type 2, including when a column is missing
                    // or mapping throws.
                    sqLiteQuery.release();
                }
                return list;
            }
            case 3: {
                GroveDatabase_Impl database = (GroveDatabase_Impl) habitDao.__db;
                RoomSQLiteQuery sqLiteQuery = this.sqLiteQuery;
                // Type 3 is identical to type 2 in both mapping and release; only the query
                // supplied by the caller differs.
                Cursor cursor = DBUtil.query(database, sqLiteQuery, false);
                ArrayList list;
                try {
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String title = cursor.getString(titleIndex);
                        String emoji = cursor.getString(emojiIndex);
                        String color = cursor.getString(colorIndex);
                        String treeType = cursor.getString(treeTypeIndex);
                        int daysMask = cursor.getInt(daysMaskIndex);
                        String progressKind = cursor.getString(progressKindIndex);
                        int progressTarget = cursor.getInt(progressTargetIndex);
                        String kind = cursor.getString(kindIndex);
                        String note = cursor.getString(noteIndex);
                        String exercises = cursor.getString(exercisesIndex);
                        int glassMl = cursor.getInt(glassMlIndex);
                        Integer reminderMinutes = cursor.isNull(reminderMinutesIndex) ? null : Integer.valueOf(cursor.getInt(reminderMinutesIndex));
                        String reminderMinutesCsv = cursor.getString(reminderMinutesCsvIndex);
                        String visibility = cursor.getString(visibilityIndex);
                        Integer scheduledMinutes = cursor.isNull(scheduledMinutesIndex) ? null : Integer.valueOf(cursor.getInt(scheduledMinutesIndex));
                        Integer durationMinutes = cursor.isNull(durationMinutesIndex) ? null : Integer.valueOf(cursor.getInt(durationMinutesIndex));
                        Long pausedFrom = cursor.isNull(pausedFromIndex) ? null : Long.valueOf(cursor.getLong(pausedFromIndex));
                        Long pausedUntil = cursor.isNull(pausedUntilIndex) ? null : Long.valueOf(cursor.getLong(pausedUntilIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                        int sortOrder = cursor.getInt(sortOrderIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new HabitEntity(id, title, emoji, color, treeType, daysMask, progressKind, progressTarget,
                                kind, note, exercises, glassMl, reminderMinutes, reminderMinutesCsv, visibility, scheduledMinutes,
                                durationMinutes, pausedFrom, pausedUntil, createdAt, isArchived, sortOrder, updatedAt));
                    }
                } finally {
                    cursor.close();
                    sqLiteQuery.release();
                }
                return list;
            }
            case 4: {
                // Type 4 reads completion rows, each holding a habit id, a date, a count and an
                // update time. Like types 0 and 1, it keeps the query bound and leaves its release
                // to finalize().
                Cursor cursor = DBUtil.query((GroveDatabase_Impl) habitDao.__db, this.sqLiteQuery, false);
                ArrayList list;
                try {
                    // Only these four columns are looked up by name, so a query that selects more
                    // columns still maps and the extra columns are ignored.
                    int habitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "habitId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String habitId = cursor.getString(habitIdIndex);
                        // date and updatedAt are read with getLong and count with getInt, matching
                        // the parameter types of the HabitCompletionEntity constructor.
                        long date = cursor.getLong(dateIndex);
                        int count = cursor.getInt(countIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        // The constructor takes habitId, date, count and updatedAt. Swapping date
                        // and updatedAt would still compile because both are long.
                        list.add(new HabitCompletionEntity(habitId, date, count, updatedAt));
                    }
                } finally {
                    // The cursor is closed, but the query is kept so that a later call() can rerun
                    // it.
                    cursor.close();
                }
                return list;
            }
            case 5: {
                GroveDatabase_Impl database = (GroveDatabase_Impl) habitDao.__db;
                RoomSQLiteQuery sqLiteQuery = this.sqLiteQuery;
                // Type 5 maps rows the same way as type 4 but is a one-shot read, releasing its
                // query in finally.
                Cursor cursor = DBUtil.query(database, sqLiteQuery, false);
                ArrayList list;
                try {
                    int habitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "habitId");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String habitId = cursor.getString(habitIdIndex);
                        long date = cursor.getLong(dateIndex);
                        int count = cursor.getInt(countIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new HabitCompletionEntity(habitId, date, count, updatedAt));
                    }
                } finally {
                    cursor.close();
                    sqLiteQuery.release();
                }
                return list;
            }
            case 6:
                // queryHabit returns one HabitEntity or null and releases the query itself, so
                // nothing is left for finalize().
                return queryHabit();
            default: {
                // Every other type value, including negatives and values above 6, lands here and
                // reads a single number.
                GroveDatabase_Impl database = (GroveDatabase_Impl) habitDao.__db;
                RoomSQLiteQuery sqLiteQuery = this.sqLiteQuery;
                Cursor cursor = DBUtil.query(database, sqLiteQuery, false);
                try {
                    // Only column 0 of the first row is read. A first value of 7 yields Integer 7,
                    // while an empty result or a NULL in that column yields null, because the
                    // isNull check keeps NULL from being read as a number.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The return value is computed before finally runs, so closing the cursor and
                    // releasing the query here do not affect it.
                    cursor.close();
                    sqLiteQuery.release();
                }
            }
        }
    }

    // The query types that keep the statement open after call() release it here.
    @Override
    public void finalize() throws Throwable {
        // Types 0, 1 and 4 release the query they kept during call() and return without calling
        // super.finalize(). Every other type already released its query inside call(), so it skips
        // the release and avoids freeing the same query twice. This release happens only when the
        // garbage collector finalizes the object, and not at all if it never does.
        switch (type) {
            case 0:
                sqLiteQuery.release();
                return;
            case 1:
                sqLiteQuery.release();
                return;
            case 4:
                sqLiteQuery.release();
                return;
            default:
                // Object's own finalize does nothing, so for the types that released inside call()
                // this method has no effect.
                super.finalize();
                return;
        }
    }
}
