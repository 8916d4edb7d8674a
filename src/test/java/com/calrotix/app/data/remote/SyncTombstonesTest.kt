/*
 * Drives the running app through JobTest's graph, compose rule, start and await helpers against a
 * class-wide in-process server. The test signs the app in with a new account's tokens and seeds a
 * habit and a completed task occurrence for today. Through the UI it joins a challenge and syncs,
 * checking the rows reach the server unmarked. It then deletes the habit, unchecks the task and
 * leaves the challenge, and after the next sync expects each of those three server rows to carry
 * deleted true.
 */
package com.calrotix.app.data.remote

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.JobTest
import app.call
import app.habit.ui.HabitViewModel
import app.startAppServer
import app.sync.TaskRepositoryImpl
import com.calrotix.app.R
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.GroveServer

/** Cloud sync's tombstones: what the user removes in the running app is deleted on the server by the next sync. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SyncTombstonesTest : JobTest() {
    companion object {
        lateinit var server: GroveServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startAppServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun deletedHabitUncheckedTaskAndLeftChallengeAreDeletedOnTheServer() {
        val email = "tomb${System.nanoTime()}@example.org"
        val tokens = server.call("POST", "auth/register", """{"email":"$email","password":"secret12"}""")!!.jsonObject
        // Storing the registration tokens makes the app sync as the new account.
        runBlocking { (graph.authStore.get() as AuthStore).saveTokens(tokens["access_token"]!!.jsonPrimitive.content, tokens["refresh_token"]!!.jsonPrimitive.content) }
        val user = server.users.values.single { it.email == email }
        // Gives false both when the row is missing and when it has no deleted flag.
        fun deleted(table: String, id: String) = user.tables.getValue(table)[id]?.json?.get("deleted")?.jsonPrimitive?.boolean ?: false
        // getOrThrow makes any sync error fail the test.
        fun synced() = runBlocking { (graph.syncManager.get() as SyncManager).sync().getOrThrow() }
        val habits = graph.habitRepository.get() as HabitRepository
        val tasks = graph.taskRepository.get() as TaskRepositoryImpl
        val db = graph.database.get() as GroveDatabase
        val habit = Habit(title = "Stretch", emoji = "🌱", color = HabitColor.entries.first(), treeType = TreeType.OAK)
        runBlocking {
            habits.archiveHabit(habit)
            tasks.upsertTask(Task(id = "walk", title = "Walk"))
            // The completion is for today's date, and the same date is used when unchecking and
            // when building the server id below.
            tasks.setCompletionForDate("walk", LocalDate.now(), true)
        }
        skipOnboarding()
        // The stats tab's feed opens the challenges.
        val activity = start()
        compose.onNode(hasText(app.getString(R.string.tab_stats)) and hasClickAction()).performClick()
        // The feed is awaited until both "see all" links exist. The first one is then clicked, so
        // this relies on their order on screen.
        await({ compose.onAllNodes(hasText(app.getString(R.string.common_see_all))).fetchSemanticsNodes().size }) { it == 2 }
        compose.onAllNodes(hasText(app.getString(R.string.common_see_all)))[0].performScrollTo().performClick()
        synced()
        assertEquals(false, deleted("habits", habit.id))

        // A challenge joined after the last sync goes out with the next one.
        val title = app.getString(R.string.chl_trees_title)
        // Waits until the challenge title shows exactly once.
        await({ compose.onAllNodes(hasText(title)).fetchSemanticsNodes().size }) { it == 1 }
        // The click target is the clickable node that sits beside the title, not the title text
        // itself.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(title))).performClick()
        // await hands back the value that met the condition. single() then requires that exactly
        // one challenge was joined.
        val joined = await({ runBlocking { db.groveDao().getChallenges() } }) { it.isNotEmpty() }.single().id
        synced()
        assertTrue(joined in user.tables.getValue("challenges") && !deleted("challenges", joined))

        // ViewModelProvider returns the activity's own HabitViewModel, so the deletion takes the
        // same path as the UI. Its effect is awaited on the next line.
        ViewModelProvider(activity)[HabitViewModel::class.java].deleteHabit(habit)
        await({ runBlocking { habits.getAllHabits() } }) { it.none { h -> h.id == habit.id } }
        runBlocking { tasks.setCompletionForDate("walk", LocalDate.now(), false) }
        compose.onNode(hasText(app.getString(R.string.ch_leave)) and hasClickAction()).performClick()
        await({ runBlocking { db.groveDao().getChallenges() } }) { it.isEmpty() }
        synced()
        assertTrue(deleted("habits", habit.id))
        // A completion's server id is the task id and the epoch day of its date, joined by a
        // colon.
        assertTrue(deleted("task_completions", "walk:" + LocalDate.now().toEpochDay()))
        assertTrue(deleted("challenges", joined))
    }
}
