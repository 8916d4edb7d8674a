/*
 * Drives the whole app under Robolectric to check the today-tab jobs end to end. Each test stores
 * habits through the app's own repository, then launches MainActivity. It then acts through
 * Compose semantics, view models, pickers, alarms or notifications, and reads the outcome back
 * from the repositories. Because writes land asynchronously, every check goes through await with a
 * reading and a condition, and the value that met the condition is used. The only state the tests
 * share is the watchers scope, which the @After method cancels.
 */
package app.habit

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.JobTest
import app.calendar.CalendarViewModel
import app.calendar.DayMark
import app.dashboard.AchievementsViewModel
import app.habit.ui.HabitViewModel
import app.habit.ui.TodayFilter
import app.reminder.HabitReminderScheduler
import app.summary.SummaryPeriod
import app.summary.SummaryViewModel
import com.calrotix.app.GroveApplication
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import f5.encodeHabits
import com.calrotix.app.domain.model.Achievement
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.domain.repository.TaskRepository
import java.time.LocalDate
import android.app.TimePickerDialog
import android.content.DialogInterface
import java.time.LocalTime
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The today jobs through the running app: MainActivity launched from its launcher intent (onboarding
 * already seen), the view models the screens get from GroveApplication's graph, and the alarm and
 * receivers the manifest registers.
 */
@RunWith(RobolectricTestRunner::class)
class TodayJobsTest : JobTest() {
    /**
     * Fetched from the app's graph on every access, so the test reads and writes the same
     * repository the screens observe.
     */
    private val habits get() = graph.habitRepository.get() as HabitRepository
    private val tasks get() = graph.taskRepository.get() as TaskRepository
    /**
     * Taken once per test instance; every date a test stores or expects is counted from this
     * value.
     */
    private val today = LocalDate.now()
    /**
     * Runs on the main dispatcher so collectors advance with the Robolectric looper; SupervisorJob
     * keeps one failing collector from cancelling the others.
     */
    private val watchers = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun close() {
        // Stops every collector started by watch, so none keeps a view model's flow alive into the
        // next test.
        watchers.cancel()
    }

    /** A habit made a month ago, with a reminder at [time] if given. */
    private fun habit(title: String, time: LocalTime? = null) =
        Habit(title = title, emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            createdAt = today.minusDays(30).atStartOfDay()).withReminders(listOfNotNull(time))

    /** Starts the app on the today tab with [stored] habits and returns it once the screen has settled. */
    private fun launch(vararg stored: Habit, intent: Intent = launcherIntent()): MainActivity {
        // Onboarding is marked seen first so the launch lands on the today tab and not the intro.
        skipOnboarding()
        // Habits are written before start so the board's first load already contains them.
        runBlocking { stored.forEach { habits.upsertSyncedHabit(it) } }
        return start(intent)
    }

    /**
     * Uses the activity's own ViewModelStore, so a class the screen already created comes back as
     * that same instance rather than a fresh one.
     */
    private inline fun <reified T : ViewModel> MainActivity.vm(): T = ViewModelProvider(this)[T::class.java]

    /** Keeps a WhileSubscribed state flow running, as a screen collecting it would. */
    private fun <T> Flow<T>.watch() = watchers.launch { collect {} }

    /**
     * Keeps only rows with a positive count, so a completion set back to zero does not show up as
     * a done date.
     */
    private fun completions(habitId: String) = runBlocking { habits.getAllCompletions() }
        .filter { it.habitId == habitId && it.count > 0 }.map { it.date }

    @Test
    fun markHabitDoneOnTodayTab() {
        val read = habit("Read")
        launch(read)
        // The board lists the stored habit once its first load has come in.
        await({ compose.onAllNodes(hasText("Read")).fetchSemanticsNodes().size }) { it == 1 }
        // The first clickable node beside the title in the unmerged tree is the card's check
        // control; clicking it must record today.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Read")), useUnmergedTree = true).onFirst().performClick()
        assertEquals(listOf(today), await({ completions(read.id) }) { it.isNotEmpty() })
        // The header counter only reads this once the completion has flowed back from the
        // repository into the board.
        await({ compose.onAllNodes(hasText("1 of 1 done")).fetchSemanticsNodes().size }) { it == 1 }
    }

    @Test
    fun quickAddPlacesTaskAtTypedTime() {
        launch()
        // The quick-add field shows once the board has loaded.
        await({ compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size }) { it == 1 }
        // A trailing time range becomes timing, not title: 20:00 minus 19:00 gives the 60-minute
        // duration asserted below, and the task is dated today.
        compose.onNode(hasSetTextAction()).performTextInput("Read 19:00-20:00")
        // The IME action is what submits the field; typing alone stores nothing.
        compose.onNode(hasSetTextAction()).performImeAction()
        // Polls the stored tasks until one titled "Read" appears, then asserts on that task.
        val task = await({ runBlocking { tasks.loadTasks() }.firstOrNull { it.title == "Read" } }) { it != null }!!
        assertEquals(LocalTime.of(19, 0), task.dueTime)
        assertEquals(60, task.durationMinutes)
        assertEquals(today, task.dueDate)
    }

    @Test
    fun createEditDeleteHabitWithUndo() {
        launch()
        compose.onNode(hasContentDescription("New habit")).performClick()
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Walk")
        // No day ticked means every day; today's weekday chip makes the habit that day's only.
        val day = today.dayOfWeek
        // The chip text is the English short weekday name, for example "Mon", matched to today's
        // weekday.
        compose.onNode(isSelectable() and hasText(day.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH))).performScrollTo().performClick()
        compose.onNodeWithText("Create habit").performScrollTo().performClick()
        val walk = await({ runBlocking { habits.getAllHabits() }.singleOrNull() }) { it?.title == "Walk" }!!
        // One bit per weekday, Monday as bit 0: for a Wednesday, value 3 gives 1 shl 2 = 4.
        assertEquals(1 shl (day.value - 1), walk.daysMask)
        // A completion stored before the delete lets the undo step check that history comes back
        // with the habit.
        runBlocking { habits.updateCompletion(walk.id, today, 1) }

        compose.onNode(hasContentDescription("Edit habit")).performClick()
        compose.onNode(hasSetTextAction() and hasText("Walk")).performTextReplacement("Long walk")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        await({ runBlocking { habits.getAllHabits() }.map { it.title } }) { it == listOf("Long walk") }

        // Scrolled up so the card's buttons clear the add button.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("habit-" + walk.id)
        // The Delete button is matched inside the card that shows the new title, so the rename
        // must already be on screen.
        compose.onNode(hasContentDescription("Delete") and hasAnyAncestor(hasText("Long walk"))).performClick()
        await({ runBlocking { habits.getAllHabits() } }) { it.isEmpty() }
        // The undo action is offered only after the habit has left the repository.
        await({ compose.onAllNodes(hasText("Undo")).fetchSemanticsNodes().size }) { it == 1 }
        compose.onNodeWithText("Undo").performClick()
        await({ runBlocking { habits.getAllHabits() }.map { it.title } }) { it == listOf("Long walk") }
        // The same id still owns today's completion after delete and undo.
        assertEquals(listOf(today), completions(walk.id))

        // A long press drags the card below a second habit, and that order is stored.
        runBlocking { habits.upsertSyncedHabit(habit("Read").copy(order = 1)) }
        // The board's head is taller than the screen's rest: the two cards are brought into view.
        await({ compose.onNode(hasScrollToKeyAction()).performScrollToKey("habit-" + walk.id); compose.onAllNodes(hasText("Read")).fetchSemanticsNodes().size }) { it == 1 }
        // Down, then an event-time jump 100 ms past the long-press timeout, makes the press a long
        // press. Ten 30 px moves then drag the card 300 px down before release.
        compose.onNode(hasClickAction() and hasText("Long walk")).performTouchInput {
            down(center)
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(10) { moveBy(Offset(0f, 30f)) }
            up()
        }
        // Sorting by the stored order must put "Read" ahead of the dragged card.
        await({ runBlocking { habits.getAllHabits() }.sortedBy { it.order }.map { it.title } }) { it == listOf("Read", "Long walk") }
    }

    @Test
    fun habitSheetTakesTheStartTimeAndAFollowUpReminderFromThePickers() {
        launch()
        compose.onNode(hasContentDescription("New habit")).performClick()
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Stretch")
        // Clicks the last chip carrying the label, waits until the newest dialog is a showing
        // TimePickerDialog, sets the time, and confirms. waitForIdle lets Compose take in the
        // picked value before the next step.
        fun pick(chip: String, hour: Int, minute: Int) {
            // The follow-up reminders' chip comes after the reminder-before chips, the first of which reads the same.
            compose.onAllNodes(hasText(chip) and hasClickAction()).onLast().performScrollTo().performClick()
            val dialog = await({ ShadowDialog.getLatestDialog() }) { it is TimePickerDialog && it.isShowing } as TimePickerDialog
            dialog.updateTime(hour, minute)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            compose.waitForIdle()
        }
        // The start-time chip shows this label while no time is set.
        pick(app.getString(R.string.habit_time_off), 7, 15)
        // The follow-up reminder chip shows this label until a reminder is picked.
        pick(app.getString(R.string.habit_reminder_off), 21, 0)
        compose.onNodeWithText("Create habit").performScrollTo().performClick()
        val stretch = await({ runBlocking { habits.getAllHabits() }.singleOrNull() }) { it?.title == "Stretch" }!!
        assertEquals(LocalTime.of(7, 15), stretch.scheduledTime)
        assertEquals(listOf(LocalTime.of(21, 0)), stretch.reminderTimes)
    }

    @Test
    fun filterHabitList() {
        val done = habit("Stretch")
        val open = habit("Journal")
        val vm = launch(done, open).vm<HabitViewModel>()
        // Written after launch, so the filter test depends on the view model picking up a live
        // change.
        runBlocking { habits.updateCompletion(done.id, today, 1) }
        // todayState only runs while something collects it, so it is watched before it is read.
        vm.todayState.watch()
        // One of the two stored habits is done, and neither filter has been applied yet.
        await({ vm.todayState.value }) { it.done == 1 && it.total == 2 }
        vm.setFilter(TodayFilter.DONE)
        await({ vm.todayState.value.habits.map { it.habit.title } }) { it == listOf("Stretch") }
        vm.setFilter(TodayFilter.PENDING)
        await({ vm.todayState.value.habits.map { it.habit.title } }) { it == listOf("Journal") }
    }

    @Test
    fun sportSessionRestCountdown() {
        val gym = habit("Gym").copy(kind = HabitKind.SPORT, exercises = listOf("Squats", "Push-ups"))
        launch(gym)
        // Tapping the sport habit's check control opens its session screen with the first
        // exercise.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Gym")), useUnmergedTree = true).onFirst().performClick()
        compose.onNodeWithText("Squats").assertExists()
        // With auto-advance off, the Compose clock moves only through advanceTimeBy, so the
        // countdown steps exactly.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("1:30").performClick()
        // 100 ms is under one second, so the shown value stays at 1:30.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("1:30").assertExists()
        // 3.1 s have passed in all: 90 s minus 3 whole seconds leaves 87 s, shown as 1:27.
        compose.mainClock.advanceTimeBy(3_000)
        compose.onNodeWithText("1:27").assertExists()
    }

    @Test
    fun habitLinkExportedAndImportedByAnotherInstall() {
        val original = habit("Meditate", time = LocalTime.of(7, 30)).copy(progressType = ProgressType.Counter(3))
        // encodeHabits turns the habit into a link string that the activity accepts as a VIEW
        // intent.
        val link = encodeHabits(listOf(original))
        // This install has no habits: it opens the link as a second phone would.
        launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        compose.onNodeWithText("Import habits").assertExists()
        // The button's count matches the single habit in the link.
        compose.onNodeWithText("Add 1").performClick()
        val imported = await({ runBlocking { habits.getAllHabits() } }) { it.isNotEmpty() }.single()
        assertEquals("Meditate", imported.title)
        assertEquals(ProgressType.Counter(3), imported.progressType)
        assertEquals(listOf(LocalTime.of(7, 30)), imported.reminderTimes)
        // The import keeps title, progress type and reminders but gives the habit a new id.
        assertTrue(imported.id != original.id)
    }

    @Test
    fun calendarShowsDayMarks() {
        val a = habit("A")
        val b = habit("B")
        val vm = launch(a, b).vm<CalendarViewModel>()
        // Both habits are done on the first day of the month, so it should be ALL_DONE; only A is
        // done on the second day, so PARTIAL.
        val full = today.withDayOfMonth(1)
        val half = full.plusDays(1)
        runBlocking {
            habits.updateCompletion(a.id, full, 1)
            habits.updateCompletion(b.id, full, 1)
            habits.updateCompletion(a.id, half, 1)
        }
        // uiState, like the other view-model states here, only updates while collected.
        vm.uiState.watch()
        val marks = await({ vm.uiState.value.marks }) { it[full] == DayMark.ALL_DONE }
        assertEquals(DayMark.PARTIAL, marks[half])
        vm.selectDate(half)
        await({ vm.uiState.value.selectedDate }) { it == half }
    }

    @Test
    fun weekFiguresInStats() {
        val read = habit("Read")
        val vm = launch(read).vm<SummaryViewModel>()
        runBlocking {
            habits.updateCompletion(read.id, today, 1)
            habits.updateCompletion(read.id, today.minusDays(40), 1)
        }
        vm.uiState.watch()
        vm.setPeriod(SummaryPeriod.WEEK)
        // Waits for both the new period and a loaded figure, since the state may still show the
        // previous period or an empty first value.
        val week = await({ vm.uiState.value }) { it.period == SummaryPeriod.WEEK && it.primary > 0 }
        // Only today's completion counts; the one 40 days back falls outside the week.
        assertEquals(1, week.primary)
        assertTrue(!today.isBefore(week.rangeStart) && !today.isAfter(week.rangeEnd))
        vm.setPeriod(SummaryPeriod.MONTH)
        // The completion 40 days back also stays out of the month figure.
        assertEquals(1, await({ vm.uiState.value }) { it.period == SummaryPeriod.MONTH }.primary)
    }

    @Test
    fun achievementEarnedForSevenDayStreak() {
        val run = habit("Run")
        val vm = launch(run).vm<AchievementsViewModel>()
        // Seven days in a row, today back to six days ago, reaches the seven-day badge but not the
        // thirty-day one.
        runBlocking { (0L..6L).forEach { habits.updateCompletion(run.id, today.minusDays(it), 1) } }
        vm.state.watch()
        val earned = await({ vm.state.value }) { states -> states.any { it.achievement == Achievement.SOLO_7 && it.unlocked } }
        assertTrue(earned.none { it.achievement == Achievement.SOLO_30 && it.unlocked })
    }

    @Test
    fun reminderAlarmPostsNotificationWhoseDoneCompletesHabit() {
        val water = habit("Drink water", time = LocalTime.of(23, 59))
        launch(water)
        // Schedules directly, without waiting for the app to do it on launch.
        HabitReminderScheduler(app).scheduleReminders(water)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The alarm is found by the habit_id extra on the PendingIntent's saved intent.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getStringExtra("habit_id") == water.id }
        // Firing the PendingIntent runs the receiver the manifest registers, which posts the
        // notification.
        alarm.operation!!.send()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = await({ manager.allNotifications }) { it.isNotEmpty() }.single()
        // "android.text" is the notification's body text extra.
        val text = posted.extras.getCharSequence("android.text").toString()
        assertTrue(text, text.contains("Drink water"))
        // The body begins with an ISO date followed by a space; that date is the day the Done
        // action must complete.
        val date = LocalDate.parse(text.substringBefore(" "))
        // The notification carries exactly one action; sending it must record the completion and
        // then remove the notification.
        posted.actions.single().actionIntent.send()
        await({ completions(water.id) }) { it == listOf(date) }
        await({ manager.allNotifications }) { it.isEmpty() }
    }
}
