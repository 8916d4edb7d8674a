/*
 * Starts the app into the settings screen and changes settings through the UI. It then checks the
 * stored SettingsRepositoryImpl values, the running timer engine, scheduled WorkManager work and
 * notifications posted by workers. Platform dialogs, biometric prompts, the clipboard and started
 * intents are read through Robolectric shadows. Tests that change the default time zone rely on
 * the After hook to restore it.
 */
package app.settings

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.ListenableWorker
import app.JobTest
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.reminder.EveningSummaryWorker
import com.calrotix.app.reminder.WaterReminderWorker
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/**
 * H2 and H3 through the settings route of the running app (opened from the what's-new page):
 * theme and pomodoro, the pomodoro switches, the water reminder and its
 * interval rule, the evening summary time, vacation, secret mode, support and feedback.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : JobTest() {
    /**
     * Cast to the implementation to reach settingsStore, the flow of stored preferences.
     */
    private val repo get() = graph.settingsRepository.get() as SettingsRepositoryImpl
    /**
     * Captured when the test instance is built, before any test sets its own zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        // Restores the default zone changed by the worker tests, which would otherwise leak into
        // later tests in the same JVM.
        TimeZone.setDefault(zone)
    }

    /**
     * Reads the current stored settings once, blocking.
     */
    private fun stored() = runBlocking { repo.settingsStore.first() }

    /**
     * Only unfinished work counts, so cancelled or completed runs of the unique work are ignored.
     */
    private fun waterWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("grove_water_reminder").get()
        .filter { !it.state.isFinished }

    /**
     * Finds the editable field by its label text and scrolls it into view.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo()

    private fun tap(text: String) {
        // Waits until exactly one node has the text, so the click below never picks among several
        // matches.
        await({ compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size }) { it == 1 }
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    /** The switches in order: auto-cycle, sound, water, weekly, evening, comeback, secret mode. */
    private fun switch(index: Int) = compose.onAllNodes(isToggleable())[index].performScrollTo()

    /** The platform dialog (date or time picker) that the last tap opened. */
    private inline fun <reified T : Dialog> shownDialog(): T = await({ ShadowDialog.getLatestDialog() }) { it is T && it.isShowing } as T

    @Test
    fun themeAndPomodoroDurationApplied() {
        openSettings()
        compose.onNode(hasText("Violet")).performScrollTo().performClick()
        // Replacing the text of the focus field stores the new work minutes.
        field("Focus, minutes").performTextReplacement("50")
        await({ stored() }) { it.theme == ThemeOption.VIOLET && it.pomodoro.workMinutes == 50 }
        compose.onNode(hasText("Violet")).assertIsSelected()
        // The focus timer takes the new duration.
        await({ app.timerEngine.state.value.settings.workMinutes }) { it == 50 }
    }

    @Test
    fun sharingScopesAreStoredPerKind() {
        openSettings()
        // Two pickers (focus, then sport) each offer the three scopes.
        await({ compose.onAllNodes(hasText("Everything")).fetchSemanticsNodes().size }) { it == 2 }
        // Index 0 is the focus picker. Only its scope changes to FULL, while sport remains NOBODY.
        compose.onAllNodes(hasText("Everything"))[0].performScrollTo().performClick()
        await({ stored().sharing }) { it.focus == ShareScope.FULL && it.sport == ShareScope.NOBODY }
    }

    @Test
    fun headerStyleAndFontChipsApplied() {
        openSettings()
        tap("Fox")
        tap("Serif")
        // The font chip is stored as the plain string serif, and the header style as an enum.
        await({ stored() }) { it.todayHeaderStyle == TodayHeaderStyle.FOX && it.font == "serif" }
        compose.onNode(hasText("Serif")).assertIsSelected()
    }

    @Test
    fun waterReminderSwitchSchedulesWorkWhoseWorkerReminds() {
        openSettings()
        // The switches in order: auto-cycle, sound, water, weekly, evening, comeback, secret mode.
        val switch = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Water reminders")))[2].performScrollTo()
        // The first click turns the reminder off and leaves no pending work. The second turns it
        // on and leaves exactly one enqueued or running run.
        switch.performClick()
        await({ stored().waterRemindersEnabled to waterWork() }) { !it.first && it.second.isEmpty() }
        switch.performClick()
        await({ stored().waterRemindersEnabled to waterWork() }) { it.first && it.second.singleOrNull()?.state in setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING) }

        // A water habit behind its goal at midday: the worker, built by the app's factory, posts the reminder.
        val midday = 12 - ZonedDateTime.now(ZoneOffset.UTC).hour
        // The offset is 12 minus the current UTC hour, so local time reads noon; at 09 UTC the
        // offset is +3. The range of 12 minus the hour, -11 to 12, stays within the offsets
        // ZoneOffset accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(midday)))
        // A goal of 8 with 5 recorded today leaves the habit behind its goal. A createdAt three
        // days back makes the habit exist before today.
        val water = Habit(title = "Water", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            kind = HabitKind.WATER, progressType = ProgressType.Counter(8), createdAt = LocalDate.now().minusDays(3).atStartOfDay())
        val habits = graph.habitRepository.get() as HabitRepository
        runBlocking { habits.upsertSyncedHabit(water); habits.updateCompletion(water.id, LocalDate.now(), 5) }
        // Built with the app's worker factory, so the worker is created as the app creates it, and
        // then run directly rather than through WorkManager.
        val worker = TestListenableWorkerBuilder<WaterReminderWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == WaterReminderWorker.CHANNEL }
        // android.title is the extras key that holds the notification's title.
        assertEquals("Drink water", posted.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun waterIntervalOutside15To1440IsNotApplied() {
        openSettings()
        // 10 is below 15 and 2000 is above 1440, so neither replaces the stored value of 120.
        field("Interval, minutes (15–1440)").performTextReplacement("10")
        field("Interval, minutes (15–1440)").performTextReplacement("2000")
        idle()
        assertEquals(120, stored().waterReminderIntervalMin)
        // 30 lies within the range and is stored.
        field("Interval, minutes (15–1440)").performTextReplacement("30")
        await({ stored().waterReminderIntervalMin }) { it == 30 }
    }

    @Test
    fun pomodoroSwitchesReachTheTimer() {
        openSettings()
        // Switch 0 is auto-cycle. The change must reach the running timer engine, not only the
        // store.
        switch(0).performClick()
        await({ app.timerEngine.state.value.settings }) { !it.autoCycle }
        switch(1).performClick()
        await({ stored().pomodoro }) { !it.autoCycle && !it.soundEnabled }
        await({ app.timerEngine.state.value.settings }) { !it.autoCycle && !it.soundEnabled }
    }

    @Test
    fun eveningSummaryTimeFromThePickerIsWhenTheWorkerPosts() {
        // Local time is midday: the default 20:00 is still ahead, 11:00 has passed.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        openSettings()
        // Switch 4 turns the evening summary on; its time label 20:00 then opens the platform time
        // picker.
        switch(4).performClick()
        tap("20:00")
        shownDialog<TimePickerDialog>().apply { updateTime(11, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 11:00 is stored as minutes of the day: 11 * 60 = 660.
        await({ stored() }) { it.eveningSummaryEnabled && it.eveningSummaryMinuteOfDay == 11 * 60 }
        compose.onNodeWithText("11:00").assertExists()

        val worker = TestListenableWorkerBuilder<EveningSummaryWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Your day in Grove", posted.single { it.channelId == EveningSummaryWorker.CHANNEL }.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun vacationPausesHabitsAndEndsEarly() {
        val habits = graph.habitRepository.get() as HabitRepository
        val run = Habit(title = "Run", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE, createdAt = LocalDate.now().minusDays(3).atStartOfDay())
        runBlocking { habits.upsertSyncedHabit(run) }
        openSettings()
        tap("Start vacation")
        // The picker opens a week ahead; that day ends the vacation.
        shownDialog<DatePickerDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val until = LocalDate.now().plusDays(7)
        // Confirming pauses the seeded habit from today until seven days ahead.
        await({ runBlocking { habits.getAllHabits() }.single() }) { it.pausedFrom == LocalDate.now() && it.pausedUntil == until }

        // The vacation label shows the end day as dd.MM. Tapping it ends the vacation, clearing
        // both the stored end and the habit's pause end.
        tap("On vacation until " + until.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM")))
        await({ stored().vacationUntil to runBlocking { habits.getAllHabits() }.single() }) { it.first == null && it.second.pausedUntil == null }
        compose.onNodeWithText("Start vacation").assertExists()
    }

    @Test
    fun secretModeTurnsOnAfterTheBiometricPrompt() {
        // The biometric manager is told that authentication is available, so the switch offers the
        // prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val activity = openSettings()
        // The card explains the prompt while secret mode is off.
        compose.onNodeWithText("Confirm that it is you").assertExists()
        // Switch 6 is secret mode, and it turns on only after the prompt succeeds.
        switch(6).performClick()
        await({ ShadowBiometricPrompt.getCurrentPrompt() }) { it != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The flag is read from the activity that openSettings returned.
        await({ activity.secretMode.flag.value }) { it }
        await({ compose.onAllNodes(hasText("Confirm that it is you")).fetchSemanticsNodes().size }) { it == 0 }
    }

    @Test
    fun supportChooserCopiesThePhoneAndFeedbackOpensMail() {
        openSettings()
        tap("Support the app")
        compose.onNodeWithText("Via Boosty").assertExists()
        // Picking a payment option copies a phone number to the clipboard and closes the chooser.
        compose.onNodeWithText("Via SBP (Сбер)").performClick()
        await({ app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString() }) { it == "+70000000000" }
        assertEquals(0, compose.onAllNodes(hasText("Via Boosty")).fetchSemanticsNodes().size)

        tap("Feedback")
        compose.onNodeWithText("By email").performClick()
        // The email option starts an ACTION_SENDTO intent with a mailto address and closes the
        // feedback chooser.
        val mail = await({ shadowOf(app).nextStartedActivity }) { it != null }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@app.example", mail.dataString)
        assertTrue(compose.onAllNodes(hasText("Via Telegram")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun backupButtonsAskForAppBackupJsonAndExportWritesTheChosenFile() {
        val activity = openSettings()
        val shadow = shadowOf(activity)
        tap("Export backup")
        // Export asks for a document to create under the suggested title. The result is fed back
        // as a file URI.
        val create = await({ shadow.nextStartedActivityForResult }) { it != null }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "app-backup.json", create.intent.action to create.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = java.io.File(app.cacheDir, "chosen.json")
        shadow.receiveResult(create.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // Polls until the app has written the backup to that file and the file starts as a JSON
        // object.
        await({ file.takeIf { it.exists() }?.readText().orEmpty() }) { it.startsWith("{") }
        tap("Import backup")
        val open = await({ shadow.nextStartedActivityForResult }) { it != null }
        // Import asks to open a document, limited to the JSON MIME type.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to listOf("application/json"), open.intent.action to open.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }
}
