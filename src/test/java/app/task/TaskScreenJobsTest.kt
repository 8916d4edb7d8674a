/*
 * These tests drive the tasks tab with Compose taps under Robolectric and check the outcome in the
 * task repository rather than on the screen alone. Helpers write tasks before the activity starts,
 * open the tab past onboarding, and wait on the semantics tree or on storage with the inherited
 * await. Most tests follow one order: seed, open, tap through the sheet, its menu or a dialog,
 * then poll storage until the expected state appears. One test starts a local app server,
 * registers, creates a group and saves the returned tokens before opening the tab, and it stops
 * the server in a finally block.
 */
package app.task

import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.JobTest
import app.call
import app.startAppServer
import app.transfer.TransferLinks
import app.widget.WidgetEntryPoint
import com.calrotix.app.R
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.transfer.decodeTasks
import dagger.hilt.android.EntryPointAccessors
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The task jobs (and the stats header) by taps on the tasks tab, its sheet and its dialogs. A tall screen keeps the rows composed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TaskScreenJobsTest : JobTest() {
    /**
     * The repository comes from the application's Hilt entry point, so tests can seed and read
     * storage without going through the screen.
     */
    private val tasks = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java).taskRepository()
    /**
     * Read once per test instance; every seeded or expected date is counted from this value.
     */
    private val today = LocalDate.now()

    /**
     * Each task is upserted in a blocking call before `openTasks`, so the list already holds them
     * when the tab first composes.
     */
    private fun seed(vararg list: Task) = runBlocking { list.forEach { tasks.upsertTask(it) } }
    /**
     * This is a blocking load that the tests poll inside `await` until the screen's writes have
     * reached storage.
     */
    private fun stored() = runBlocking { tasks.loadTasks() }
    /**
     * Labels are resolved from the app's own resources with their format arguments, so matchers
     * follow the strings the screen shows. For example, `text(R.string.duration_minutes, 30)`
     * gives the 30-minute chip's label.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * Matches on a substring and is true as soon as any node matches. It serves both as a wait
     * condition and as a plain assertion.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /** Taps the first control showing [text] once it shows, scrolled into view where it sits in a scrolling list. */
    private fun click(text: String) {
        // Requiring a click action skips nodes that show the same text but cannot be tapped.
        val matcher = hasText(text) and hasClickAction()
        // Waits until at least one such node is in the tree, because sheets and dialogs compose a
        // little after the tap that opens them.
        await({ compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }) { it }
        val node = compose.onAllNodes(matcher).onFirst()
        // `performScrollTo` throws when the node has no scrolling ancestor; swallowing that lets
        // one helper serve both scrolling lists and fixed controls.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** The tasks tab, past onboarding, once [first] shows. */
    private fun openTasks(first: String? = null) {
        // Onboarding is marked done before the start, so the launcher intent lands on the tasks
        // route.
        skipOnboarding()
        start(launcherIntent("tasks"))
        // The wait only runs when `first` is given; tests that start from an empty list open the
        // tab without it.
        first?.let { await({ shows(it) }) { found -> found } }
    }

    /** The sheet of a new task named [title]. */
    private fun newTask(title: String) {
        // The new-task button has only a content description; in the opened sheet the first
        // editable field is the title.
        compose.onNodeWithContentDescription(text(R.string.task_new)).performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(title)
    }

    /** Sets the sheet's start time through its time chip's picker. */
    private fun pickTime(hour: Int, minute: Int) {
        // The time chip opens the platform `TimePickerDialog`, and idling the looper lets it show
        // before it is fetched.
        click(text(R.string.task_time_add))
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // The time is set on the dialog and then confirmed with its positive button, as a
            // user's OK would do, so the sheet receives it through its own listener.
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** Opens the sheet's menu: its button is the one with neither text nor description beside the title. */
    private fun menu() = compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.task_edit))) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).performClick()

    /** With the clock stopped: frames until [done], at most a few seconds of them. */
    private fun frames(done: () -> Boolean) {
        // Runs at most 200 frames, so the loop ends even when `done` never turns true. Each frame
        // ends with about 5 ms of real sleep, so a full run takes at least one second of real
        // time.
        repeat(200) {
            compose.mainClock.advanceTimeByFrame()
            // After each frame the main looper is idled, so coroutines and messages posted there
            // by the frame run before the check.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The first 31 frames always run, so a condition that is already true does not return
            // before the dialog has settled.
            if (it >= 30 && done()) return
            Thread.sleep(5)
        }
    }

    /**
     * Reads the first clip item; the `!!` fails the test when nothing has been copied.
     */
    private fun clipboardText() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun dayRowDraggedByItsHandleStoresTheNewOrder() {
        // Three tasks are created for today with ids equal to their titles and `manualOrder` 0, 1
        // and 2.
        seed(*listOf("Alpha", "Beta", "Gamma").mapIndexed { i, t -> Task(id = t, title = t, dueDate = today, manualOrder = i) }.toTypedArray())
        openTasks("Gamma")
        // Takes the first drag handle. The drag is eight steps of 8 dp, 64 dp in all, and the
        // expected result is the first row moving below the second only.
        compose.onAllNodesWithContentDescription(text(R.string.task_move))[0].performTouchInput {
            down(center)
            repeat(8) { moveBy(Offset(0f, 8.dp.toPx())) }
            up()
        }
        // Polls until the stored order is Beta, Alpha, Gamma and returns that order.
        val order = await({ stored().sortedBy { it.manualOrder }.map { it.title } }) { it == listOf("Beta", "Alpha", "Gamma") }
        // Besides the new order, the stored indexes must be renumbered 0, 1, 2 with no gaps or
        // repeats.
        assertEquals(listOf(0, 1, 2), stored().sortedBy { it.manualOrder }.map { it.manualOrder })
        assertEquals(listOf("Beta", "Alpha", "Gamma"), order)
    }

    @Test
    fun deletedTaskComesBackWithItsDoneDaysOnUndo() {
        val yesterday = today.minusDays(1)
        // Weekly(127) makes the task repeat on every day. In the recurrence tests, 1 is Monday and
        // 4 is Wednesday, and 127 holds all seven day bits.
        seed(Task(id = "r", title = "Run", dueDate = yesterday, recurrence = Recurrence.Weekly(127)))
        // A completion is recorded for yesterday before launch; undo must bring it back along with
        // the task.
        runBlocking { tasks.setCompletionForDate("r", yesterday, true) }
        openTasks("Run")
        compose.onNodeWithContentDescription(text(R.string.task_delete)).performClick()
        // The delete is awaited in storage first, so the undo cannot act before the delete it
        // reverses.
        await({ stored().none { it.id == "r" } }) { it }
        click(text(R.string.common_undo))
        await({ stored().any { it.id == "r" } }) { it }
        // `await` hands back the polled value, so the check is that the completion days are
        // exactly yesterday and nothing else.
        assertEquals(listOf(yesterday), await({ runBlocking { tasks.loadCompletionDays() }["r"] }) { it != null })
    }

    @Test
    fun skippedDayIsGivenBackOnUndo() {
        seed(Task(id = "y", title = "Yoga", dueDate = today, recurrence = Recurrence.Weekly(127)))
        openTasks("Yoga")
        click("Yoga")
        menu()
        // Skip Day is reached through the task's sheet and its menu, and it must store today in
        // `skipDates`.
        click(text(R.string.task_skip_day))
        await({ stored().single().skipDates }) { it == setOf(today) }
        click(text(R.string.common_undo))
        await({ stored().single().skipDates }) { it.isEmpty() }
    }

    @Test
    fun sheetTakesTheTimeAndTheDayPicked() {
        // Tomorrow before the 28th, otherwise yesterday, so the day stays in today's month. On the
        // 10th the picked day is the 11th; on the 30th it is the 29th.
        val day = if (today.dayOfMonth < 28) today.plusDays(1) else today.minusDays(1)
        openTasks()
        newTask("Dentist")
        pickTime(7, 30)
        idle()
        // The sheet's date chip is expected to show the picked day in this short, locale-dependent
        // form.
        val dayLabel = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())
        // A new task on today starts as today's; a picked day is another.
        click(text(R.string.task_pick_date))
        // Day cells in the date picker are matched by the full written date they carry in their
        // semantics.
        compose.onNode(hasText(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault())), substring = true) and hasClickAction()).performClick()
        click(text(R.string.common_done))
        // Waits for the chip to show the new day before Create is tapped, so the task is saved
        // with the picked date.
        await({ shows(day.format(dayLabel)) }) { it }
        click(text(R.string.task_create))
        val task = await({ stored().firstOrNull { it.title == "Dentist" } }) { it != null }!!
        assertEquals(LocalTime.of(7, 30), task.dueTime)
        assertEquals(day, task.dueDate)
    }

    @Test
    fun saveAndNewClearsTheSheetAndStartsTheNextTaskWhereTheLastEnds() {
        openTasks()
        newTask("Read")
        pickTime(8, 0)
        // With the task at 8:00 for 30 minutes, it ends at 8:30.
        click(text(R.string.duration_minutes, 30))
        click(text(R.string.task_save_and_new))
        await({ stored().firstOrNull { it.title == "Read" } }) { it != null }
        // After Save and New the sheet is cleared, and its start is the last task's end: 8:00 plus
        // 30 minutes gives 08:30.
        assertTrue(shows("08:30"))
        // The cleared sheet's first text field is the new title, so typing lands in an empty
        // field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Write")
        click(text(R.string.task_create))
        val write = await({ stored().firstOrNull { it.title == "Write" } }) { it != null }!!
        assertEquals(LocalTime.of(8, 30), write.dueTime)
        // Saving the second task must leave the first one's time unchanged.
        assertEquals(LocalTime.of(8, 0), stored().single { it.title == "Read" }.dueTime)
    }

    @Test
    fun overlapInTheSheetOffersTheNextFreeStart() {
        // Gym runs from 8:00 to 9:00, so a run from 8:30 to 9:00 overlaps it.
        seed(Task(title = "Gym", dueDate = today, dueTime = LocalTime.of(8, 0), durationMinutes = 60))
        openTasks("Gym")
        newTask("Run")
        pickTime(8, 30)
        click(text(R.string.duration_minutes, 30))
        await({ shows(text(R.string.conflict_overlaps, "Gym")) }) { it }
        // The offered free start is 9:00, the end of Gym, and taking it moves the sheet's time
        // before saving.
        click(text(R.string.conflict_move_to, "9:00"))
        click(text(R.string.task_create))
        val run = await({ stored().firstOrNull { it.title == "Run" } }) { it != null }!!
        assertEquals(LocalTime.of(9, 0), run.dueTime)
    }

    @Test
    fun reminderDialogWantsAWeekdayAndSavesTheReminder() {
        openTasks()
        newTask("Water plants")
        click(text(R.string.task_add_reminder))
        click(text(R.string.task_reminder_days))
        // Today's weekday starts picked; without it no day is left and Done is off.
        click(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
        assertTrue(shows(text(R.string.task_pick_day_hint)))
        // With no day picked the hint shows and Done is disabled.
        compose.onNode(hasText(text(R.string.common_done)) and hasClickAction()).assertIsNotEnabled()
        click(DayOfWeek.MONDAY.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
        compose.onNode(hasText(text(R.string.common_done)) and hasClickAction()).assertIsEnabled().performClick()
        await({ shows("${text(R.string.wd_mon)} · 09:00") }) { it }
        click(text(R.string.task_create))
        val task = await({ stored().firstOrNull { it.title == "Water plants" } }) { it != null }!!
        val reminder = task.reminderTimes.single()
        // The stored reminder keeps only Monday. Its value 1 matches the Monday bit used by
        // recurrence, and the time stays at the default 09:00.
        assertEquals(1, reminder.weekDays)
        assertEquals(LocalTime.of(9, 0), reminder.time)
    }

    @Test
    fun goalDetailTicksASubtask() {
        // The subtask is linked to the goal through `parentId`.
        seed(Task(id = "g", title = "Move house", type = TaskType.CONTAINER, scope = TaskScope.WEEK),
            Task(id = "s", title = "Pack books", parentId = "g", dueDate = today.plusDays(40)))
        openTasks("Move house")
        // The dialog's title field takes the focus, and its cursor blinks for ever: frames go by hand.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasText("Move house") and hasClickAction()).performClick()
        // Runs all 200 frames so the goal's dialog is fully shown before its checkboxes are read.
        frames { false }
        // Done, then the subtask's tick.
        compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))
            .assertCountEquals(2)[1].performClick()
        // Frames run until the tick reaches storage. The assert below is still needed, because
        // `frames` returns without failing when its limit is reached.
        frames { stored().single { it.id == "s" }.isCompleted }
        assertTrue(stored().single { it.id == "s" }.isCompleted)
    }

    @Test
    fun newTaskSharedWithAGroupReachesTheGroup() {
        val server = startAppServer()
        try {
            // Registers on the local server and keeps the returned access token for the calls that
            // follow.
            val token = server.call("POST", "auth/register", """{"email":"me@example.org","password":"secret1","display_name":"Me"}""")!!
                .jsonObject["access_token"]!!.jsonPrimitive.content
            val group = server.call("POST", "groups", """{"name":"Runners"}""", token)!!.jsonObject["id"]!!.jsonPrimitive.content
            // Stores the token in the app's AuthStore, so the app's requests to the server carry
            // it.
            runBlocking { (graph.authStore.get() as AuthStore).saveTokens(token, "unused") }
            openTasks()
            newTask("Bring water")
            // The share switch has no text of its own and is found through its label beside it.
            compose.onNode(isToggleable() and hasAnySibling(hasText(text(R.string.task_share_with_group)))).performScrollTo().performClick()
            click(text(R.string.task_share_create))
            val shared = await({ server.sharedTasks.values.firstOrNull { it.title == "Bring water" } }) { it != null }!!
            // The server receives the task under the group that was created above.
            assertEquals(group, shared.groupId)
            // Sharing with a group creates the task on the server only, with no copy in local
            // storage.
            assertTrue(stored().none { it.title == "Bring water" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun taskLinkFromTheSheetHoldsTheTask() {
        seed(Task(id = "e", title = "Exam", dueDate = today.plusDays(3), dueTime = LocalTime.of(9, 0)))
        openTasks("Exam")
        click("Exam")
        menu()
        click(text(R.string.xfer_menu))
        // The copy button is the untitled control beside the QR share label; it puts a transfer
        // link on the clipboard.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.grp_qr_share))) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        // The link is parsed with the same codec used by the transfer screens, and the tasks are
        // then decoded from its payload.
        val payload = TransferLinks.codec.parse(clipboardText())!!
        val shared = decodeTasks(payload)!!.single()
        assertEquals("Exam", shared.title)
        assertEquals(LocalTime.of(9, 0), shared.dueTime)
    }

    @Test
    fun targetReachedBeforeItsDayOffersTheExamCard() {
        // With 9 of 10 pages saved and the due day five days ahead, one +1 reaches the target
        // early.
        seed(Task(id = "x", title = "Biology", type = TaskType.ACCUMULATE, targetAmount = 10, savedAmount = 9, unit = "pages", dueDate = today.plusDays(5)))
        openTasks("Biology")
        click("+1")
        await({ shows(text(R.string.exam_share_title)) }) { it }
        assertTrue(shows(text(R.string.exam_share_body)))
        // The card shows the reached amount with its unit.
        assertTrue(shows("10 pages"))
        // Share captures the card's layer, which takes a device's renderer; either way the dialog then closes.
        click(text(R.string.summary_share))
        await({ shows(text(R.string.exam_share_title)) }) { !it }
        // Sharing or dismissing the card leaves the saved amount at 10, with no second increase.
        assertEquals(10, stored().single().savedAmount)
    }

    @Test
    fun formatHelpCopiesThePromptAndInsertsAnExample() {
        openTasks()
        click(text(R.string.schedule_import_title))
        compose.onNodeWithContentDescription(text(R.string.schedule_import_help)).performClick()
        compose.onAllNodes(hasText(text(R.string.schedule_format_copy_prompt)) and hasClickAction()).onFirst().performClick()
        await({ shows(text(R.string.schedule_prompt_copied)) }) { it }
        // The copied text is the prompt followed by the first sample, so it must start with one
        // and end with the other.
        assertTrue(clipboardText().startsWith(text(R.string.schedule_ai_prompt)))
        assertTrue(clipboardText().endsWith(text(R.string.schedule_sample_1)))
        compose.onAllNodes(hasText(text(R.string.schedule_format_insert)) and hasClickAction()).onFirst().performClick()
        // Inserting an example closes the formats dialog and fills the editor; the test expects
        // the sample's "Math" line to show.
        await({ shows("Math") && !shows(text(R.string.schedule_formats_title)) }) { it }
    }

    @Test
    fun sharedTextImportsThroughTheImportSheet() {
        skipOnboarding()
        // A plain-text `ACTION_SEND` to MainActivity stands for text shared from another app.
        start(Intent(Intent.ACTION_SEND).setClass(app, com.calrotix.app.MainActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Read 19:00-20:00\nSwim 07:00"))
        click(text(R.string.note_import_as_tasks))
        // 45 minutes is the duration given to lines that have only a start time.
        click(text(R.string.schedule_import_minutes, "45"))
        // The confirm label counts the two parsed lines.
        click(text(R.string.schedule_import_confirm, 2))
        val imported = await({ stored() }) { it.size == 2 }.associateBy { it.title }
        assertEquals(LocalTime.of(7, 0), imported.getValue("Swim").dueTime)
        // Swim has only a start time, so it takes the chosen 45 minutes.
        assertEquals(45, imported.getValue("Swim").durationMinutes)
        // Read's range from 19:00 to 20:00 gives 60 minutes, and the default does not apply to it.
        assertEquals(60, imported.getValue("Read").durationMinutes)
        assertEquals(today, imported.getValue("Read").dueDate)
    }

    @Test
    fun moneyTaskListsItsAmountChanges() {
        seed(Task(id = "m", title = "Savings", type = TaskType.ACCUMULATE, targetAmount = 100, unit = "€"))
        openTasks("Savings")
        click("+1")
        // Each change is awaited in storage before the next tap, so the history gets three
        // separate entries.
        await({ stored().single().savedAmount }) { it == 1 }
        click("+1")
        await({ stored().single().savedAmount }) { it == 2 }
        compose.onNodeWithContentDescription(text(R.string.task_withdraw_title)).performClick()
        await({ stored().single().savedAmount }) { it == 1 }
        click("Savings")
        compose.onNodeWithContentDescription(text(R.string.task_history_title)).performClick()
        // Two deposit lines and one withdrawal are expected, each marked with the manual source
        // label.
        await({ compose.onAllNodes(hasText("+1 €")).fetchSemanticsNodes().size }) { it == 2 }
        assertTrue(shows("-1 €"))
        assertTrue(shows(text(R.string.task_history_source_manual)))
    }

    @Test
    fun interestPastTheLimitIsReportedInTheSnackbar() {
        val start = today.minusYears(30)
        // From 1,000,000,000 at 300 % a year, thirty years of monthly interest would go far past
        // `Int.MAX_VALUE`.
        seed(Task(id = "i", title = "Pension", type = TaskType.ACCUMULATE, targetAmount = Int.MAX_VALUE, savedAmount = 1_000_000_000,
            annualRate = 300.0, interestPeriodUnit = InterestPeriodUnit.MONTH, lastInterestAt = start, interestAnchorDate = start))
        openTasks("Pension")
        // The row and the snackbar's message.
        await({ compose.onAllNodes(hasText("Pension")).fetchSemanticsNodes().size }) { it == 2 }
        // The stored amount stays as it was, with no overflowed value written.
        assertEquals(1_000_000_000, stored().single().savedAmount)
    }

    @Test
    fun statsTabShowsItsHeader() {
        skipOnboarding()
        // The stats tab opens from the launcher intent's route.
        start(launcherIntent("stats"))
        await({ shows(text(R.string.stats_title)) && shows(text(R.string.stats_subtitle)) }) { it }
    }
}
