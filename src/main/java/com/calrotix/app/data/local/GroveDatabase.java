/*
 * Room database declaration with one abstract DAO accessor for each data area: groves, challenges,
 * deletions, focus sessions, habits, money transactions, notes, settings and tasks. Room supplies
 * the body of each method.
 */
package com.calrotix.app.data.local;

import androidx.room.RoomDatabase;

import app.settings2.SettingsDao;

import app.data.dao.GroveDao;
import app.data.dao.ChallengeDao;
import app.data.dao.DeletionDao;
import app.data.dao.HabitDao;
import app.data.dao.MoneyTransactionDao;
import app.data.dao.NoteDao;
import app.data.dao.FocusSessionDao;
import app.data.dao.TaskDao;

public abstract class GroveDatabase extends RoomDatabase
{
    public abstract GroveDao groveDao();

    public abstract ChallengeDao challengeDao();

    public abstract DeletionDao deletionDao();

    public abstract FocusSessionDao focusSessionDao();

    public abstract HabitDao habitDao();

    public abstract MoneyTransactionDao moneyTransactionDao();

    public abstract NoteDao noteDao();

    /**
     * This accessor returns the SettingsDao type.
     */
    public abstract SettingsDao syncRevisionDao();

    public abstract TaskDao taskDao();
}
