package app.data.dao;

import X.G_2;

import android.os.CancellationSignal;

import com.calrotix.app.data.local.GroveDatabase_Impl;

import f2.B_2;

import java.util.ArrayList;
import java.util.List;

import persistence.EntityAdapter;
import persistence.ListWriteCallable;

/**
 * Builds the per-table read queries and write callables over one database. Each read's index must
 * match the entity branch in EntityQueryCallable.
 */
public final class GroveDao {
    public final GroveDatabase_Impl database;
    public final EntityAdapter habitAdapter;
    public final EntityAdapter habitCompletionAdapter;
    public final EntityAdapter taskAdapter;
    public final EntityAdapter taskCompletionAdapter;
    public final EntityAdapter noteAdapter;
    public final EntityAdapter noteVersionAdapter;
    public final EntityAdapter focusSessionAdapter;
    public final EntityAdapter challengeAdapter;
    public final EntityAdapter taskMoneyTransactionAdapter;
    public final EntityAdapter deletionAdapter;

    /**
     * Each adapter gets its own int code. The deletion adapter uses 7, and the others use 8 to 16
     * in field order.
     */
    public GroveDao(GroveDatabase_Impl database) {
        this.database = database;
        habitAdapter = new EntityAdapter(database, 8);
        habitCompletionAdapter = new EntityAdapter(database, 9);
        taskAdapter = new EntityAdapter(database, 10);
        taskCompletionAdapter = new EntityAdapter(database, 11);
        noteAdapter = new EntityAdapter(database, 12);
        noteVersionAdapter = new EntityAdapter(database, 13);
        focusSessionAdapter = new EntityAdapter(database, 14);
        challengeAdapter = new EntityAdapter(database, 15);
        taskMoneyTransactionAdapter = new EntityAdapter(database, 16);
        deletionAdapter = new EntityAdapter(database, 7);
    }

    /**
     * Index 7 selects the ChallengeEntity branch. Pointing it at another table would look up
     * columns that table lacks.
     */
    public final Object getChallenges(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM challenges");
        // Every read creates a fresh signal, so no signal is shared between calls.
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 7);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Index 1 selects the HabitCompletionEntity branch.
     */
    public final Object getHabitCompletions(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM habit_completions");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 1);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Index 0 selects the HabitEntity branch.
     */
    public final Object getHabits(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM habits");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 0);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Index 4 selects the NoteEntity branch.
     */
    public final Object getNotes(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM notes");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 4);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Writes go through G_2.A and take no CancellationSignal, unlike the reads.
     */
    public final Object upsertChallenges(ArrayList challenges, C5.d_2 continuation) {
        UpsertCallable callable = new UpsertCallable(this, challenges, 7);
        return G_2.A(database, callable, continuation);
    }

    public final Object upsertTaskMoneyTransactions(ArrayList transactions, C5.d_2 continuation) {
        UpsertCallable callable = new UpsertCallable(this, transactions, 8);
        return G_2.A(database, callable, continuation);
    }

    public final Object upsertTasks(List tasks, C5.d_2 continuation) {
        // Unlike the other upserts, the index comes first in this constructor and the list comes
        // last.
        ListWriteCallable callable = new ListWriteCallable(2, this, tasks);
        return G_2.A(database, callable, continuation);
    }

    public final Object upsertTaskCompletions(ArrayList rows, C5.d_2 continuation) {
        UpsertCallable callable = new UpsertCallable(this, rows, 3);
        return G_2.A(database, callable, continuation);
    }

    /**
     * Index 6 selects the FocusSessionEntity branch.
     */
    public final Object getFocusSessions(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM focus_sessions");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 6);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Index 3 selects the TaskCompletionEntity branch.
     */
    public final Object getTaskCompletions(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM task_completions");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 3);
        return G_2.z(database, signal, callable, continuation);
    }

    /**
     * Index 2 selects the TaskEntity branch.
     */
    public final Object getTasks(E5.c_2 continuation) {
        B_2 query = B_2.a(0, "SELECT * FROM tasks");
        CancellationSignal signal = new CancellationSignal();
        EntityQueryCallable callable = new EntityQueryCallable(this, query, 2);
        return G_2.z(database, signal, callable, continuation);
    }
}
