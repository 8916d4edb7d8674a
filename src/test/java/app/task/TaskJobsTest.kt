/*
 * Runs the task features end to end inside a launched MainActivity under Robolectric. The
 * repositories come from the Hilt WidgetEntryPoint, and the planner comes from the activity's
 * ViewModelProvider. Before each launch, withPlanner sets the onboarding-seen key plus any extra
 * preferences a test passes. await then spins the main looper and polls, because Room and
 * DataStore answer on their own threads. The tests build or store tasks, read the planner for a
 * chosen day, and fire alarms and notification actions. They also open share links and paste
 * timetables through Compose, then check the stored results.
 */
package app.task

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.JobTest
import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import app.task.ui.CompleteTaskJob
import app.task.ui.PlannerViewModel
import app.task.ui.RepeatMode
import app.task.ui.TaskSaveActions
import app.task.ui.TaskUnit
import app.task.ui.TasksUiState
import app.transfer.TransferLinks
import app.widget.WidgetEntryPoint
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.transfer.decodeTasks
import com.calrotix.app.domain.transfer.encodeTasks
import dagger.hilt.android.EntryPointAccessors
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The task jobs through the running app: MainActivity, its planner view model, receivers and alarms. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest : JobTest() {
    private val entry = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
    private val tasks = entry.taskRepository()
    /**
     * The cast reaches updatePreferences, which withPlanner uses to write raw preference keys.
     */
    private val settings = entry.settingsRepository() as SettingsRepositoryImpl

    /** Runs the looper until [get] gives a value (Room and DataStore answer on their own threads). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        // Gives up after 15 seconds and names [what] in the error, so a stuck test says what never
        // arrived.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper lets work posted to the main thread run, such as collectors
            // and receivers. A null from get keeps waiting, so get with takeIf waits for a
            // condition rather than just a value.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Past onboarding, launches the app and hands [block] the planner's view model as the tasks tab gets it. */
    private fun withPlanner(intent: Intent? = null, prefs: (androidx.datastore.preferences.core.MutablePreferences) -> Unit = {},
                            block: (MainActivity, PlannerViewModel) -> Unit) {
        // Preferences are written before launch so the activity's first read already sees them.
        // prefs adds keys in the same edit.
        runBlocking { settings.updatePreferences { it[SettingsKeys.onboardingSeenKey] = true; prefs(it) } }
        // A given intent replaces the launcher intent, as the share-link test does with an
        // ACTION_VIEW link.
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // use closes the scenario when block returns. Each withPlanner call is therefore a
        // separate launch, which the review-task test relies on.
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[PlannerViewModel::class.java]
                block(activity, vm)
            }
        }
    }

    private fun PlannerViewModel.stateOn(day: LocalDate): TasksUiState {
        var latest: TasksUiState? = null
        // The collector starts before the date changes so the state for the new date is not
        // missed. It is cancelled once that state arrives.
        val job = viewModelScope.launch { uiState.collect { latest = it } }
        selectedDate.value = day
        // A state still loading, or one left over for the previous date, is skipped.
        return await("planner of $day") { latest?.takeIf { !it.isLoading && it.date == day } }.also { job.cancel() }
    }

    /** The day's own occurrences (missed earlier ones are carried along as overdue rows). */
    private fun PlannerViewModel.itemsOn(day: LocalDate) = stateOn(day).daySchedule.filter { it.occurrenceDate == day }

    private fun titlesOn(vm: PlannerViewModel, day: LocalDate) = vm.itemsOn(day).map { it.task.title }

    @Test
    fun weeklyTaskFromTheSheetShowsOnItsDays() = withPlanner { _, vm ->
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        // The sheet asks to repeat every 1 WEEK with day mask 1 or 4 (5), title Swim, 07:00 and 45
        // minutes. The assertions below show bit 0 as Monday and bit 2 as Wednesday.
        val task = TaskSaveActions.buildTask(
            null, monday, mutableStateListOf(), mutableStateOf("1"), mutableStateOf(TaskUnit.WEEK),
            mutableIntStateOf(1 or 4), mutableStateOf(false), mutableIntStateOf(2), mutableStateOf(monday),
            mutableStateOf(false), mutableStateOf(""), mutableStateOf("Swim"), mutableStateOf(TextFieldValue("")),
            mutableStateOf(null), mutableStateOf(true), mutableStateOf(LocalTime.of(7, 0)), mutableStateOf(45),
            mutableStateOf(Priority.NONE), mutableStateOf(TaskType.CHECK), mutableStateOf(TaskScope.DAY),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(InterestPeriodUnit.MONTH),
            mutableStateOf("1"), mutableStateOf(null), mutableStateOf(false), mutableStateOf(emptyList<TaskReminder>()),
            mutableStateOf(Visibility.NORMAL),
        )
        // addTask saves asynchronously, so the next line waits for the row before reading it.
        vm.addTask(task)
        await("task saved") { runBlocking { tasks.loadTasks() }.firstOrNull { it.title == "Swim" } }
        assertEquals(Recurrence.Weekly(1 or 4), runBlocking { tasks.loadTasks() }.single().recurrence)
        assertEquals(listOf("Swim"), titlesOn(vm, monday))
        // Tuesday, bit 1, is not in the mask, so the day is empty.
        assertEquals(emptyList<String>(), titlesOn(vm, monday.plusDays(1)))
        assertEquals(listOf("Swim"), titlesOn(vm, monday.plusDays(2)))
        // The next Monday shows the task again, so the repeat covers more than the first week.
        assertEquals(listOf("Swim"), titlesOn(vm, monday.plusDays(7)))
    }

    @Test
    fun completingOneOccurrenceLeavesTheOthersOpen() = withPlanner { _, vm ->
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // Weekly(127) sets all seven day bits, so the task occurs every day from this Monday.
        runBlocking { tasks.upsertTask(Task(id = "r", title = "Run", dueDate = monday, recurrence = Recurrence.Weekly(127))) }
        val tomorrow = monday.plusDays(1)
        val item = vm.itemsOn(tomorrow).single()
        // CompleteTaskJob records a completion only for the item's occurrence date.
        runBlocking { CompleteTaskJob(item, vm).run() }
        assertEquals(listOf(tomorrow), await("completion") { runBlocking { tasks.loadCompletionDays() }["r"] })
        // The planner's state for the day may still be the one from before the completion.
        await("tomorrow done") { vm.itemsOn(tomorrow).single().takeIf { it.doneToday } }
        assertFalse(vm.itemsOn(monday).single().doneToday)
        assertFalse(runBlocking { tasks.loadTasks() }.single().isCompleted)
        // Un-complete gives the day back.
        runBlocking { CompleteTaskJob(vm.itemsOn(tomorrow).single(), vm).run() }
        // A missing entry and an empty list are treated alike as no completions.
        assertEquals(null, runBlocking { tasks.loadCompletionDays() }["r"]?.takeIf { it.isNotEmpty() })
    }

    @Test
    fun plannerAccruesInterestOnASavingsTask() {
        val start = LocalDate.now().minusMonths(3)
        runBlocking {
            // An ACCUMULATE task with 10_000 saved at 12 % a year, paid monthly, last paid three
            // months ago. Interest is only expected once the planner launches below.
            tasks.upsertTask(Task(id = "s", title = "Savings", type = TaskType.ACCUMULATE, targetAmount = 100_000,
                savedAmount = 10_000, annualRate = 12.0, interestPeriodUnit = InterestPeriodUnit.MONTH,
                lastInterestAt = start, interestAnchorDate = start))
        }
        withPlanner { _, _ ->
            val saved = await("interest") { runBlocking { tasks.loadTasks() }.single().takeIf { it.savedAmount > 10_000 } }
            // Three monthly periods at 1 % each.
            assertEquals(10_303, saved.savedAmount)
            // The ledger row is read with plain SQLite on the app's grove.db file. Flag 0 opens it
            // read-write.
            val db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("grove.db").path, null, 0)
            val row = await("interest transaction") {
                db.rawQuery("SELECT delta, source FROM task_money_transactions WHERE taskId = 's'", null).use {
                    if (it.moveToFirst()) it.getInt(0) to it.getString(1) else null
                }
            }
            // The delta 303 is 10_303 minus 10_000, recorded with source INTEREST.
            assertEquals(303 to "INTEREST", row)
            db.close()
        }
    }

    @Test
    fun reminderAlarmPostsNotificationAndDoneCompletesTheTask() {
        // LocalTime wraps past midnight, so a wrapped time such as 01:10 at 23:10 is earlier than
        // now. The task then moves to tomorrow.
        val at = LocalTime.now().plusHours(2).withSecond(0).withNano(0)
        val day = if (at.isBefore(LocalTime.now())) LocalDate.now().plusDays(1) else LocalDate.now()
        // Offset 0 asks for the reminder at the due time itself, and saving the task schedules the
        // alarm.
        runBlocking { tasks.upsertTask(Task(id = "m", title = "Call mom", dueDate = day, dueTime = at, reminderOffsets = listOf(0))) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = await("alarm") { alarms.scheduledAlarms.firstOrNull() }
        // The alarm's PendingIntent is sent directly instead of advancing the clock to its trigger
        // time.
        alarm.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = await("notification") { notifications.allNotifications.firstOrNull() }
        assertEquals("Call mom", posted.extras.getString("android.title"))
        // The notification's action titled with the common_done string is the one that completes
        // the task.
        val done = posted.actions.single { it.title == app.getString(R.string.common_done) }
        done.actionIntent.send()
        await("completed") { runBlocking { tasks.loadTasks() }.single().takeIf { it.isCompleted } }
    }

    @Test
    fun taskShareLinkImportsBackAsNewTasks() {
        val shared = listOf(Task(id = "a", title = "Exam", dueDate = LocalDate.of(2030, 1, 20), dueTime = LocalTime.of(9, 0)),
            Task(id = "b", title = "Revise", recurrence = Recurrence.Weekly(2), dueDate = LocalDate.of(2030, 1, 1)))
        val link = TransferLinks.codec.toLink(encodeTasks(shared))
        assertTrue(taskscreen.AddressChecker.isSupportedLink(link))
        // The ACTION_VIEW intent, limited to this package, opens MainActivity. The activity holds
        // the decoded payload in pendingTaskTransfer.
        withPlanner(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)) { activity, vm ->
            val payload = assertNotNullValue(activity.pendingTaskTransfer.value)
            vm.importTasks(decodeTasks(payload)!!, false)
            val imported = await("imported") { runBlocking { tasks.loadTasks() }.takeIf { it.size == 2 } }
            assertEquals(setOf("Exam", "Revise"), imported.map { it.title }.toSet())
            assertTrue(imported.none { it.id == "a" || it.id == "b" })
            assertEquals(LocalTime.of(9, 0), imported.single { it.title == "Exam" }.dueTime)
            assertEquals(Recurrence.Weekly(2), imported.single { it.title == "Revise" }.recurrence)
        }
    }

    /**
     * Returns a non-null value so the caller can use the payload without a second check.
     */
    private fun <T> assertNotNullValue(v: T?): T { assertNotNull(v); return v!! }

    @Test
    fun reviewTaskAppearsSevenDaysAfterFirstUseAndOnlyOnce() {
        val review = app.getString(R.string.review_task_title)
        fun reviews() = runBlocking { tasks.loadTasks() }.count { it.title == review }
        // The first run records the first use and adds nothing.
        withPlanner { _, vm -> vm.stateOn(LocalDate.now()) }
        val firstUse = await("first use recorded") { runBlocking { settings.settingsStore.first() }.firstUsedAt.takeIf { it > 0 } }
        assertEquals(0, reviews())
        // firstUsedAt is in seconds (86400 per day), so this backdates first use by six days, one
        // short of the review threshold.
        withPlanner(prefs = { it[SettingsKeys.firstUsedAtKey] = firstUse - 6 * 86400 }) { _, vm -> vm.stateOn(LocalDate.now()) }
        assertEquals(0, reviews())
        // Eight days back crosses the threshold, so the review task appears with today as its due
        // date and the prompt is marked shown.
        withPlanner(prefs = { it[SettingsKeys.firstUsedAtKey] = firstUse - 8 * 86400 }) { _, _ ->
            val shown = await("review task") { runBlocking { tasks.loadTasks() }.firstOrNull { it.title == review } }
            assertEquals(LocalDate.now(), shown.dueDate)
            val marked = await("prompt marked shown") { runBlocking { settings.settingsStore.first() }.reviewPromptShown.takeIf { it } }
            assertTrue(marked)
        }
        // A further launch, with the prompt already marked shown, must not add a second review
        // task.
        withPlanner { _, vm -> vm.stateOn(LocalDate.now()) }
        assertEquals(1, reviews())
    }

    /** From the tasks tab: Import schedule, paste text, read the preview and the confirm button. */
    private fun pasteIntoImport(text: String) {
        compose.onNodeWithText(app.getString(R.string.tab_tasks)).performClick()
        compose.onNodeWithText(app.getString(R.string.schedule_import_title)).performClick()
        // The paste field is found as the node that accepts text. waitForIdle lets the preview
        // render before the caller checks it.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.waitForIdle()
    }

    @Test
    fun pastedTimetableIsPreviewedAndImportedAsRepeatingTasks() = withPlanner { _, _ ->
        pasteIntoImport("Monday\n09:00-10:30 Math\nWednesday\n13:00-14:30 History")
        compose.onNodeWithText("Math").assertExists()
        // Even weeks only, chosen on the sheet.
        compose.onNodeWithText(RepeatMode.EVEN.name).performClick()
        compose.onNodeWithText("Add 2 tasks").performClick()
        val imported = await("imported") { runBlocking { tasks.loadTasks() }.takeIf { it.size == 2 } }.associateBy { it.title }
        // Monday's Math keeps mask 1 and Wednesday's History keeps mask 4, the same bits as weekly
        // tasks use.
        assertEquals(Recurrence.BiWeekly(1, true), imported.getValue("Math").recurrence)
        assertEquals(LocalTime.of(9, 0), imported.getValue("Math").dueTime)
        // The range 09:00 to 10:30 becomes 90 minutes.
        assertEquals(90, imported.getValue("Math").durationMinutes)
        assertEquals(LocalTime.of(13, 0), imported.getValue("History").dueTime)
        assertEquals(Recurrence.BiWeekly(4, true), imported.getValue("History").recurrence)
    }

    @Test
    fun textWithNoScheduleShowsTheEmptyState() = withPlanner { _, _ ->
        pasteIntoImport("Расписание: группа 101\n---\nНеделя 1")
        // The node showing the empty text is not enabled, and no tasks are stored.
        compose.onNodeWithText(app.getString(R.string.schedule_import_empty)).assertIsNotEnabled()
        assertEquals(0, runBlocking { tasks.loadTasks() }.size)
    }
}
