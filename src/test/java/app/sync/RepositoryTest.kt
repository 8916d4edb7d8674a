/*
 * Drives the task, habit, focus-session and note repositories against one Room database from
 * AppModule. They share one FlagState as the secret-mode switch and one WidgetRefresher. Each test
 * writes through a repository, then reads back through the plain loads, which include SECRET
 * items. It also reads the observed flows, which hide SECRET items until the flag is set to true.
 * Deletions go through the recorder or job types, which must remove the rows and leave a deletion
 * entry keyed by id. The database is closed after each test.
 */
package app.sync

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.mapper.toHabitEntity
import app.reminder.HabitReminderScheduler
import app.reminder.TaskReminderScheduler
import app.settings2.FlagState
import app.widget.WidgetRefresher
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.di.AppModule
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The repositories need only a context, so the app's own start is left out here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * All four repositories get their DAOs from this one database. That is how a habit completion
     * can plant a session that the session repository then reads.
     */
    private val db: GroveDatabase = AppModule.provideDatabase(context)
    /**
     * The flag starts off, so the observed lists hide SECRET items until a test sets flag.value to
     * true.
     */
    private val secretMode = FlagState()
    private val widgets = WidgetRefresher(context)
    private val tasks = AppModule.provideTaskRepository(
        db.taskDao(), TaskReminderScheduler(context), widgets, db.deletionDao(), secretMode, db.moneyTransactionDao(), db,
    ) as TaskRepositoryImpl
    private val habits = AppModule.provideHabitRepository(
        db.habitDao(), HabitReminderScheduler(context), widgets, db.deletionDao(), secretMode, db,
    ) as HabitRepository
    private val sessions = AppModule.provideSessionRepository(
        db.focusSessionDao(), db.deletionDao(), db.habitDao(), secretMode, db, widgets,
    ) as FocusSessionRepositoryImpl
    private val notes = AppModule.provideNoteRepository(db.noteDao(), db.deletionDao(), secretMode, db) as NoteRepositoryImpl

    @After
    fun close() = db.close()

    /**
     * The title equals the id, so assertions can compare either one.
     */
    private fun habit(id: String, visibility: Visibility = Visibility.NORMAL) =
        Habit(id = id, title = id, emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE, visibility = visibility)

    @Test
    fun taskRoundTripHidesSecretsAndLeavesTombstone() = runBlocking {
        val today = LocalDate.now()
        tasks.upsertTask(Task(id = "t1", title = "Read", dueDate = today))
        tasks.upsertTask(Task(id = "t2", title = "Hidden", visibility = Visibility.SECRET))
        // Completing t1 on its due date is what makes its isCompleted read as true.
        tasks.setCompletionForDate("t1", today, true)

        // loadTasks returns the secret task even with secret mode off.
        assertEquals(setOf("Read", "Hidden"), tasks.loadTasks().map { it.title }.toSet())
        assertEquals(listOf(today), tasks.loadCompletionDays()["t1"])
        assertTrue(tasks.loadTasks().first { it.id == "t1" }.isCompleted)
        // observeTasks hides t2 while the flag is still off.
        assertEquals(listOf("t1"), tasks.observeTasks().first().map { it.id })
        secretMode.flag.value = true
        assertEquals(setOf("t1", "t2"), tasks.observeTaskState().first().tasks.map { it.id }.toSet())

        // The recorder must delete the task, drop its completion days and leave a tombstone whose
        // first element is the id.
        TaskDeletionRecorder(tasks, "t1").record()
        assertEquals(listOf("t2"), tasks.loadTasks().map { it.id })
        assertNull(tasks.loadCompletionDays()["t1"])
        assertEquals(listOf("t1"), tasks.loadTaskDeletions().map { it.first })
    }

    @Test
    fun habitCompletionsPlantMarkerSessionsAndLeaveTombstones() = runBlocking {
        val day = LocalDate.of(2024, 3, 5)
        habits.insertHabits(arrayListOf(habit("h1").toHabitEntity(), habit("h2", Visibility.SECRET).toHabitEntity()))
        // A count of 1 on a habit without a target counts as done for the day.
        habits.updateCompletion("h1", day, 1)
        habits.updateCompletion("h2", day, 1)

        assertEquals(setOf("h1" to 1, "h2" to 1), habits.getAllCompletions().map { it.habitId to it.count }.toSet())
        // A checkbox habit done for the day plants one zero-minute session.
        assertEquals(listOf("h1", "h2"), sessions.getAllSessions().filter { it.plannedMinutes == 0 }.map { it.habitId }.sortedBy { it })
        // Secret mode off: the secret habit, its completions and its sessions are hidden.
        assertEquals(listOf("h1"), habits.observeHabits().first().map { it.id })
        // Completions and sessions are filtered by the habit's visibility, not by their own.
        assertEquals(listOf("h1"), habits.observeCompletions().first().map { it.habitId })
        assertEquals(listOf("h1"), sessions.observeSessions().first().map { it.habitId })
        secretMode.flag.value = true
        assertEquals(2, habits.observeHabits().first().size)

        // A count of 0 deletes the completion row and removes its zero-minute marker session,
        // leaving one session deletion.
        habits.updateCompletion("h1", day, 0)
        assertEquals(listOf("h2"), habits.getAllCompletions().map { it.habitId })
        // The completion tombstone key is habitId, a colon and the epoch day. For 2024-03-05 that
        // gives h1:19787.
        assertEquals(listOf("h1:${day.toEpochDay()}"), habits.getCompletionDeletions().map { it.first })
        assertEquals(listOf("h2"), sessions.getAllSessions().map { it.habitId })
        assertEquals(1, sessions.getDeletions().size)

        // Deleting the secret habit works here because the flag is now on.
        HabitDeletionRecorder(habits, "h2").record()
        assertEquals(listOf("h1"), habits.getAllHabits().map { it.id })
        assertEquals(listOf("h2"), habits.getHabitDeletions().map { it.first })
    }

    @Test
    fun noteVersionsAndSessionsRoundTripWithTombstones() = runBlocking {
        val note = Note(id = "n1", body = "first line\nsecond", customTitle = "Plan")
        notes.upsertNote(note)
        // The first checkpoint is saved, and the same note a second time is not, because nothing
        // changed.
        assertTrue(notes.saveCheckpointIfChanged(note))
        assertTrue(!notes.saveCheckpointIfChanged(note))
        assertEquals("Plan", notes.getNote("n1")?.customTitle)
        // A version takes its title from customTitle, not from the body's first line.
        assertEquals(listOf("Plan" to true), notes.getAllVersions().map { it.title to it.isCheckpoint })

        // Deleting the note also removes its versions and records a note tombstone.
        NoteDeleteJob(notes, "n1").execute()
        assertNull(notes.getNote("n1"))
        assertTrue(notes.getAllVersions().isEmpty())
        assertEquals(listOf("n1"), notes.getDeletions().map { it.first })

        val session = FocusSession(id = "s1", habitId = null, treeType = TreeType.PINE, plannedMinutes = 25,
            actualMinutes = 25, isCompleted = true, startedAt = LocalDateTime.of(2024, 3, 5, 9, 0))
        // Calling updateSession and then saveSession with the same id still leaves a single row,
        // as the next assertions show.
        sessions.updateSession(session)
        assertEquals(session, sessions.saveSession(session))
        assertEquals(listOf(session), sessions.getAllSessions())
        sessions.deleteSession("s1")
        assertTrue(sessions.getAllSessions().isEmpty())
        // deleteSession leaves a tombstone keyed by the session id.
        assertEquals(listOf("s1"), sessions.getDeletions().map { it.first })
    }
}
