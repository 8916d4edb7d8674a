/*
 * Opens GroveDatabase the way the app does: the file is named "grove.db" and every Migration in
 * Migrations is collected by reflection. The last database opened is kept in db so the @After hook
 * can close it. One test writes a task to a new database and checks the completion update and the
 * sync revision count. A second test round-trips a focus session through the entity mappers. A
 * third test hand-writes a version-1 file at the same path, so Room must run every migration on it
 * before the rows are read back.
 */
package com.calrotix.app.data.local

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import app.data.mapper.toFocusSession
import app.data.mapper.toFocusSessionEntity
import app.settings2.Migrations
import com.calrotix.app.data.local.entity.TaskEntity
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The database needs only a context, so the app's own start is left out here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class GroveDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set only by open(). It stays null in a test that never opens the database, and close() then
     * does nothing.
     */
    private var db: GroveDatabase? = null

    /** As AppModule builds it: "grove.db" with every step from 1 to 34. */
    private fun open(): GroveDatabase {
        // Every public field of Migrations is read with get(null), which works only for static
        // fields, and is cast to Migration. A field of any other kind would make this line throw.
        val steps = Migrations::class.java.fields.map { it.get(null) as Migration }
        return Room.databaseBuilder(context, GroveDatabase::class.java, "grove.db")
            .addMigrations(*steps.toTypedArray())
            .build()
            .also { db = it }
    }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun newDatabaseStoresTasksAndCountsLocalWrites() = runBlocking {
        val database = open()
        database.taskDao().insertTask(
            TaskEntity(
                id = "t1", title = "Read", note = null, dueDate = 20000L, dueMinute = 1140, priority = 1,
                recurrenceKind = "NONE", recurrenceArg = 0, recurrenceCount = null, manualOrder = null,
                taskType = "CHECK", taskScope = "DAY", targetAmount = 0, savedAmount = 0, unit = null,
                annualRate = 0.0, interestPeriodUnit = "MONTH", interestPeriodCount = 1, lastInterestAt = null,
                periodStart = null, periodSaved = 0, carryShortfall = false, carriedShortfall = 0, parentId = null,
                reminderOffsets = "", isCompleted = false, completedAt = null, createdAt = 1L, updatedAt = 5L,
            )
        )
        // completedAt becomes 100. The passed updatedAt of 3 is lower than the stored 5, which the
        // assertion below shows does not lower the row's value.
        database.taskDao().setCompleted("t1", true, 100L, 3L)

        val task = database.taskDao().loadAllTasks().single()
        assertEquals("Read", task.title)
        assertTrue(task.isCompleted)
        // updatedAt only grows: MAX(5 + 1, 3).
        assertEquals(6L, task.updatedAt)
        // Two writes reached the tasks table, the insert and setCompleted, so its revision row
        // must read 2.
        assertEquals(2L, database.syncRevisionDao().getAll().single { it.tableName == "tasks" }.revision)
    }

    @Test
    fun focusSessionKeepsTheRarityItRolled() = runBlocking {
        val dao = open().focusSessionDao()
        val session = FocusSession(
            id = "s1", habitId = null, treeType = TreeType.PINE, plannedMinutes = 25, actualMinutes = 25,
            isCompleted = true, rarity = TreeRarity.LEGENDARY, startedAt = LocalDateTime.of(2026, 3, 2, 9, 0),
        )
        // The session goes to the table as an entity and comes back as a model. The rarity must
        // survive both mappings.
        dao.upsert(session.toFocusSessionEntity())
        assertEquals(TreeRarity.LEGENDARY, dao.getById("s1")!!.toFocusSession().rarity)
    }

    @Test
    fun versionOneDatabaseMigratesToVersion34AndKeepsRows() = runBlocking {
        // The raw file is created at the exact path Room opens before open() runs. The parent
        // directory may not exist yet, hence mkdirs.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("grove.db").apply { parentFile?.mkdirs() }, null).use { v1 ->
            v1.execSQL("CREATE TABLE habits (id TEXT NOT NULL, title TEXT NOT NULL, emoji TEXT NOT NULL, color TEXT NOT NULL, treeType TEXT NOT NULL, daysMask INTEGER NOT NULL, progressKind TEXT NOT NULL, progressTarget INTEGER NOT NULL, createdAt INTEGER NOT NULL, isArchived INTEGER NOT NULL, sortOrder INTEGER NOT NULL, PRIMARY KEY(id))")
            v1.execSQL("CREATE TABLE habit_completions (habitId TEXT NOT NULL, date INTEGER NOT NULL, count INTEGER NOT NULL, PRIMARY KEY(habitId, date))")
            v1.execSQL("CREATE TABLE tasks (id TEXT NOT NULL, title TEXT NOT NULL, note TEXT, dueDate INTEGER, priority INTEGER NOT NULL, isCompleted INTEGER NOT NULL, completedAt INTEGER, createdAt INTEGER NOT NULL, PRIMARY KEY(id))")
            v1.execSQL("CREATE TABLE focus_sessions (id TEXT NOT NULL, habitId TEXT, treeType TEXT NOT NULL, plannedMinutes INTEGER NOT NULL, actualMinutes INTEGER NOT NULL, isCompleted INTEGER NOT NULL, note TEXT, startedAt INTEGER NOT NULL, PRIMARY KEY(id))")
            // The daysMask of 127 sets all seven low bits, so every day is active. The pomodoro
            // target is 4, and the completion below counts 2.
            v1.execSQL("INSERT INTO habits VALUES ('h1', 'Focus', 'x', 'SAGE', 'PINE', 127, 'POMODORO', 4, 10, 0, 0)")
            v1.execSQL("INSERT INTO habit_completions VALUES ('h1', 19000, 2)")
            v1.execSQL("INSERT INTO tasks VALUES ('t1', 'Old task', NULL, 19000, 2, 0, NULL, 10)")
            v1.execSQL("INSERT INTO focus_sessions VALUES ('s1', 'h1', 'PINE', 25, 25, 1, NULL, 1234)")
            // Marking the file as version 1 makes Room run each migration from 1 upward instead of
            // creating fresh tables.
            v1.version = 1
        }

        val database = open()

        val habit = database.habitDao().getAllHabits().single()
        // The 5 to 6 step scales pomodoro targets and counts by 25.
        assertEquals(100, habit.progressTarget)
        // The stored count of 2 becomes 2 × 25 = 50, just as the target of 4 became 100.
        assertEquals(50, database.habitDao().countCompletions("h1", 19000L))
        val task = database.taskDao().loadAllTasks().single()
        assertEquals("Old task", task.title)
        // The version-1 tasks table had no taskType column, so the migrated row gets "CHECK".
        assertEquals("CHECK", task.taskType)
        // The 19 to 20 step backfills updatedAt from startedAt.
        assertEquals(1234L, database.focusSessionDao().getById("s1")!!.updatedAt)
        // The version is read from the opened helper, so it proves the whole chain ran up to 34.
        assertEquals(34, database.openHelper.readableDatabase.version)
    }
}
