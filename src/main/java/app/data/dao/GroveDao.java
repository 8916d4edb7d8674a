/*
 * Gives coroutine-based reads and writes over the Room database for habits, tasks, notes, focus
 * sessions, challenges, their completions and versions, money transactions and deletion records.
 * Each read acquires a SELECT * query and passes it, with an index, to EntityQueryCallable. Each
 * insert passes its list and an index to InsertAllCallable. Both are run through
 * CoroutinesRoom.execute. The read and insert indices follow one scheme, for example 7 for
 * challenges and 9 for deletions in both. replaceAllData instead works directly on the
 * InsertAdapter fields built in the constructor, clearing and refilling tables within one
 * transaction.
 */
package app.data.dao;

import adapters.InsertAdapter;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.calrotix.app.data.local.GroveDatabase_Impl;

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

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods return Object and take a Continuation because they are suspend functions called from
 * Java: the result is either the value itself or the coroutine suspension marker.
 */
public final class GroveDao {
    /**
     * Shared by every query, insert and transaction in this class, and read directly by
     * EntityQueryCallable.
     */
    public final GroveDatabase_Impl database;
    public final InsertAdapter habitAdapter;
    public final InsertAdapter habitCompletionAdapter;
    public final InsertAdapter taskAdapter;
    public final InsertAdapter taskCompletionAdapter;
    public final InsertAdapter noteAdapter;
    public final InsertAdapter noteVersionAdapter;
    public final InsertAdapter focusSessionAdapter;
    public final InsertAdapter challengeAdapter;
    public final InsertAdapter taskMoneyTransactionAdapter;
    public final InsertAdapter deletionAdapter;

    /**
     * Each adapter is bound to this database together with a fixed number given to InsertAdapter;
     * replaceAllData calls insert on eight of them.
     */
    public GroveDao(GroveDatabase_Impl database) {
        this.database = database;
        habitAdapter = new InsertAdapter(database, 8);
        habitCompletionAdapter = new InsertAdapter(database, 9);
        taskAdapter = new InsertAdapter(database, 10);
        taskCompletionAdapter = new InsertAdapter(database, 11);
        noteAdapter = new InsertAdapter(database, 12);
        noteVersionAdapter = new InsertAdapter(database, 13);
        focusSessionAdapter = new InsertAdapter(database, 14);
        challengeAdapter = new InsertAdapter(database, 15);
        taskMoneyTransactionAdapter = new InsertAdapter(database, 16);
        deletionAdapter = new InsertAdapter(database, 7);
    }

    public final Object getChallenges(Continuation<? super List<ChallengeEntity>> continuation) {
        // The 0 is the number of bind arguments, as the SQL has no placeholders; the pooled query
        // is later released by the callable, not here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM challenges", 0);
        // A fresh signal per call lets CoroutinesRoom.execute cancel the running query if the
        // calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 7);
        // The false means the read does not run inside a transaction.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object getHabitCompletions(Continuation<? super List<HabitCompletionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM habit_completions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 1);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object getHabits(Continuation<? super List<HabitEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM habits", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 0);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object getNotes(Continuation<? super List<NoteEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notes", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 4);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Writes run in a transaction and take no CancellationSignal, unlike the reads.
     */
    public final Object insertChallenges(List challenges, Continuation<? super kotlin.Unit> continuation) {
        // Index 7 pairs with the challenge mapping, matching the index getChallenges gives to
        // EntityQueryCallable.
        InsertAllCallable callable = new InsertAllCallable(this, challenges, 7);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public final Object insertTaskMoneyTransactions(List transactions, Continuation<? super kotlin.Unit> continuation) {
        InsertAllCallable callable = new InsertAllCallable(this, transactions, 8);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public final Object insertTasks(List tasks, Continuation<? super kotlin.Unit> continuation) {
        // Index 2 is the task index, the same value getTasks uses for reading.
        InsertAllCallable callable = new InsertAllCallable(this, tasks, 2);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public final Object insertTaskCompletions(List rows, Continuation<? super kotlin.Unit> continuation) {
        InsertAllCallable callable = new InsertAllCallable(this, rows, 3);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public final Object getFocusSessions(Continuation<? super List<FocusSessionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM focus_sessions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 6);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object getTaskCompletions(Continuation<? super List<TaskCompletionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_completions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 3);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object getTasks(Continuation<? super List<TaskEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasks", 0);
        CancellationSignal signal = new CancellationSignal();
        // Index 2 selects the TaskEntity branch, whose mapping reads every task column.
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 2);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Index 5 selects the NoteVersionEntity branch.
     */
    public final Object getNoteVersions(Continuation<? super List<NoteVersionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_versions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 5);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Index 8 selects the TaskMoneyTransactionEntity branch.
     */
    public final Object getTaskMoneyTransactions(Continuation<? super List<TaskMoneyTransactionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_money_transactions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 8);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Index 9 falls to the DeletionEntity branch.
     */
    public final Object getDeletions(Continuation<? super List<DeletionEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM deletions", 0);
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 9);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object insertHabits(List<HabitEntity> habits, Continuation<? super kotlin.Unit> continuation) {
        // The true flag runs the insert inside a transaction; index 0 is the habit index shared
        // with getHabits.
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, habits, 0), continuation);
    }

    public final Object insertHabitCompletions(List<HabitCompletionEntity> rows, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, rows, 1), continuation);
    }

    public final Object insertNotes(List<NoteEntity> notes, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, notes, 4), continuation);
    }

    public final Object insertNoteVersions(List<NoteVersionEntity> versions, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, versions, 5), continuation);
    }

    public final Object insertFocusSessions(List<FocusSessionEntity> sessions, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, sessions, 6), continuation);
    }

    public final Object insertDeletions(List<DeletionEntity> deletions, Continuation<? super kotlin.Unit> continuation) {
        // Index 9 matches getDeletions, which reaches the deletion mapping through the default
        // branch.
        return CoroutinesRoom.execute(database, true, new InsertAllCallable(this, deletions, 9), continuation);
    }

    /**
     * Empties the eight synced tables and stores the given rows in one transaction; money
     * transactions and the deletion log are left alone.
     */
    public final Object replaceAllData(List<TaskEntity> tasks, List<HabitEntity> habits, List<NoteEntity> notes,
            List<FocusSessionEntity> sessions, List<NoteVersionEntity> noteVersions, List<ChallengeEntity> challenges,
            List<HabitCompletionEntity> habitCompletions, List<TaskCompletionEntity> taskCompletions,
            Continuation<? super kotlin.Unit> continuation) {
        // The true flag already asks execute for a transaction, and the block also calls
        // beginTransaction itself, so the delete-then-insert sequence commits or fails as one
        // unit.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // All deletes finish before any insert, so rows already present are cleared before
                // the new lists are written. The table names are fixed literals, so nothing from
                // the caller reaches the concatenated SQL.
                for (String table : new String[] {"tasks", "habits", "notes", "focus_sessions", "note_versions", "challenges", "habit_completions", "task_completions"}) {
                    database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
                }
                // An empty list leaves its table empty after the deletes above.
                taskAdapter.insert(tasks);
                habitAdapter.insert(habits);
                noteAdapter.insert(notes);
                focusSessionAdapter.insert(sessions);
                noteVersionAdapter.insert(noteVersions);
                challengeAdapter.insert(challenges);
                habitCompletionAdapter.insert(habitCompletions);
                taskCompletionAdapter.insert(taskCompletions);
                // Reached only if every delete and insert succeeded; if any throws, endTransaction
                // runs without this mark and all the deletes are rolled back as well.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Unit is returned so the suspend caller sees a completed call with no value.
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }
}
