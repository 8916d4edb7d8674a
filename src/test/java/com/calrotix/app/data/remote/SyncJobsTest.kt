/*
 * Tests cloud sync between the app's own dependency graph and an in-process server that is shared
 * by the whole class. Before each test a new account is registered and the app's stored session is
 * cleared. The app then logs in separately, so it holds one session, while the tokens from
 * registration act as a second device. Server state is read directly from the account's tables.
 * Timestamps built by at() place the other device's pushes before or after the app's edits, and
 * the asserts check which side wins.
 */
package com.calrotix.app.data.remote

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.call
import app.startAppServer
import app.component.SingletonComponent2
import app.settings.ui.updatePreferences
import app.sync.TaskDeletionRecorder
import app.sync.TaskRepositoryImpl
import com.calrotix.app.GroveApplication
import com.calrotix.app.domain.model.Task
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.SettingsRepository
import stubs.server.GroveServer
import stubs.server.User

/** Cloud sync between the running app (its own graph and workers) and the running server, with a second client of the same account. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    /**
     * One server serves every test in the class. A fresh email per test keeps the accounts apart.
     */
    companion object {
        lateinit var server: GroveServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startAppServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()
    /**
     * These getters fetch from the graph on each access, so every use sees the current provider's
     * instance.
     */
    private val component get() = app.generatedComponent() as SingletonComponent2
    private val tasks get() = component.taskRepository.get() as TaskRepositoryImpl
    private val syncManager get() = component.syncManager.get() as SyncManager
    private lateinit var user: User
    /** The second device's access token. */
    private lateinit var other: String

    @Before
    fun logIn() = runBlocking {
        // nanoTime keeps the email unique, since the server and its accounts live for the whole
        // class.
        val email = "sync${System.nanoTime()}@example.org"
        val tokens = server.call("POST", "auth/register", """{"email":"$email","password":"secret12"}""")!!.jsonObject
        // DataStore files outlive a test in this process: drop the last test's session and sync time.
        (component.authStore.get() as AuthStore).clear()
        // The app holds its own session, as after logging in on the account screen.
        val mine = server.call("POST", "auth/login", """{"email":"$email","password":"secret12"}""")!!.jsonObject
        (component.authStore.get() as AuthStore).saveTokens(mine["access_token"]!!.jsonPrimitive.content, mine["refresh_token"]!!.jsonPrimitive.content)
        // The registration tokens are a second session of the same account, used to push as
        // another device.
        other = tokens["access_token"]!!.jsonPrimitive.content
        user = server.users.values.single { it.email == email }
    }

    /**
     * A UTC local date-time shifted by the given hours, with nanoseconds dropped. For example,
     * at(-24) is one day back, which is older than any write the app made during the test.
     */
    private fun at(hoursFromNow: Long) = LocalDateTime.now(ZoneOffset.UTC).plusHours(hoursFromNow).withNano(0).toString()
    /**
     * Returns null when the task row is absent. getValue throws if the account has no tasks table
     * at all.
     */
    private fun serverTask(id: String) = user.tables.getValue("tasks")[id]?.json
    /**
     * A failed Result is rethrown as an AssertionError that keeps the cause; on success nothing
     * happens.
     */
    private suspend fun sync() = syncManager.sync().exceptionOrNull()?.let { throw AssertionError("sync failed", it) }
    /**
     * Polls every 20 ms for up to 15 seconds. Each round runs pending main-looper work, so work
     * posted to the main thread can make progress between checks.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun taskMadeInTheAppReachesTheServerThroughTheLocalChangeSync() = runBlocking {
        // Test WorkManager is set up with the app's own configuration, so queued sync work is
        // built by the app's worker factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        tasks.upsertTask(Task(id = "made-here", title = "Made in the app"))
        // LocalChangeWatcher sees the write and SyncScheduler queues the delayed push; each queued push is let run.
        val work = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Each round marks every ENQUEUED item of "grove_sync_soon" as past its delay and
        // constraints. Pushes queued later are then run on a later round, until the row shows up
        // on the server.
        waitFor("the pushed task") {
            work.getWorkInfosForUniqueWork("grove_sync_soon").get().filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { driver.setInitialDelayMet(it.id); driver.setAllConstraintsMet(it.id) }
            serverTask("made-here") != null
        }
        assertEquals("Made in the app", serverTask("made-here")!!["title"]!!.jsonPrimitive.content)
    }

    @Test
    fun rowPushedByAnotherDeviceAppearsAfterThePeriodicSyncWorker() = runBlocking {
        // The other device pushes a row stamped with the current time. The app knows nothing of it
        // until its worker runs.
        server.call("POST", "sync/push", """{"tasks":[{"id":"from-phone","title":"From the phone","updated_at":"${at(0)}"}]}""", other)
        // The worker is built with the app's factory so it gets its dependencies, and doWork is
        // called directly without scheduling.
        val worker = TestListenableWorkerBuilder<SyncWorker>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals("From the phone", tasks.loadTasks().single { it.id == "from-phone" }.title)
    }

    @Test
    fun deletionTravelsBothWays() = runBlocking {
        tasks.upsertTask(Task(id = "mine", title = "Deleted here"))
        server.call("POST", "sync/push", """{"tasks":[{"id":"theirs","title":"Deleted there","updated_at":"${at(-1)}"}]}""", other)
        // This sync pushes "mine" and pulls "theirs". Both must then exist locally before any
        // deletion.
        sync()
        assertEquals(setOf("mine", "theirs"), tasks.loadTasks().map { it.id }.toSet())

        TaskDeletionRecorder(tasks, "mine").record()
        // This tombstone is stamped an hour ahead, newer than the earlier push of "theirs", so it
        // must win.
        server.call("POST", "sync/push", """{"tasks":[{"id":"theirs","title":"Deleted there","updated_at":"${at(1)}","deleted":true}]}""", other)
        sync()
        // The server keeps the deleted row with its deleted flag set rather than dropping it.
        assertTrue(serverTask("mine")!!["deleted"]!!.jsonPrimitive.boolean)
        assertTrue(tasks.loadTasks().none { it.id == "mine" || it.id == "theirs" })
    }

    @Test
    fun aLaterEditOnTheOtherDeviceWinsOverOneMadeHere() = runBlocking {
        tasks.upsertTask(Task(id = "both", title = "Edited here"))
        sync()
        // The other device's edit is stamped an hour ahead of the app's synced edit. Both the
        // server and the app must end with it.
        server.call("POST", "sync/push", """{"tasks":[{"id":"both","title":"Edited there","updated_at":"${at(1)}"}]}""", other)
        sync()
        assertEquals("Edited there", serverTask("both")!!["title"]!!.jsonPrimitive.content)
        assertEquals("Edited there", tasks.loadTasks().single { it.id == "both" }.title)
    }

    @Test
    fun newerSettingsWin() = runBlocking {
        val settings = component.settingsRepository.get() as SettingsRepository
        // A change made in the app first; the other device's later one still wins.
        settings.updatePreferences { it.copy(pomodoro = it.pomodoro.copy(workMinutes = 30)) }
        sync()
        // The settings payload is a JSON string nested inside the request. Its pWork value shows
        // up as workMinutes in the app, as the assert below checks.
        server.call("POST", "sync/push", """{"settings":{"payload":"{\"pWork\":50}","updated_at":"${at(1)}"}}""", other)
        sync()
        assertEquals(50, settings.settingsStore.first().pomodoro.workMinutes)

        // An older copy from the other device loses on the server and in the app.
        server.call("POST", "sync/push", """{"settings":{"payload":"{\"pWork\":10}","updated_at":"${at(-24)}"}}""", other)
        sync()
        assertEquals(50, settings.settingsStore.first().pomodoro.workMinutes)
        assertTrue(user.settings!!.json["payload"]!!.jsonPrimitive.content.contains("50"))
        // The losing push must not leave an error on the sync manager either.
        assertNull(syncManager.lastSyncError.value)
    }

    @Test
    fun restoredBackupKeepsMoneyTransactionsAndJoinsEarnedAchievements() = runBlocking {
        tasks.upsertTask(Task(id = "loan", title = "Loan"))
        tasks.recordManualTransaction("loan", 250)
        val earned = syncManager.achievementPrefs()
        earned.edit().putStringSet("earned", setOf("first_tree")).commit()
        // The export is taken while the ledger entry of 250 and the "first_tree" achievement are
        // both present.
        val backup = syncManager.exportToJson()

        // Later the device loses the ledger and earns another achievement; then the backup comes back.
        val db = component.database.get() as com.calrotix.app.data.local.GroveDatabase
        // Raw SQL empties the ledger table without going through the DAOs.
        db.openHelper.writableDatabase.execSQL("DELETE FROM task_money_transactions")
        earned.edit().putStringSet("earned", setOf("week_streak")).commit()
        syncManager.importFromJson(backup).getOrThrow()

        assertEquals(listOf("loan" to 250), db.groveDao().getTaskMoneyTransactions().map { it.taskId to it.delta })
        // The import joins the saved set to the one earned since, instead of replacing it.
        assertEquals(setOf("first_tree", "week_streak"), earned.getStringSet("earned", null))
        assertEquals("Loan", tasks.loadTasks().single { it.id == "loan" }.title)
    }
}
