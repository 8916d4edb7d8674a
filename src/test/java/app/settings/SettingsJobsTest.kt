package app.settings

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.ListenableWorker
import app.JobTest
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.MainActivity
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.reminder.WaterReminderWorker
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * H2 and H3 through the settings route of the running app (opened by the notification route extra
 * that MainActivity handles): theme and pomodoro, the water reminder and its interval rule.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : JobTest() {
    private val repo get() = graph.settingsRepository.get() as SettingsRepositoryImpl
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        TimeZone.setDefault(zone)
    }

    private fun openSettings() {
        skipOnboarding()
        start(launcherIntent("settings"))
        await({ compose.onAllNodes(hasText("Settings")).fetchSemanticsNodes().size }) { it > 0 }
    }

    private fun stored() = runBlocking { repo.settingsStore.first() }

    private fun waterWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("grove_water_reminder").get()
        .filter { !it.state.isFinished }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo()

    @Test
    fun themeAndPomodoroDurationApplied() {
        openSettings()
        compose.onNode(hasText("Violet")).performScrollTo().performClick()
        field("Focus, minutes").performTextReplacement("50")
        await({ stored() }) { it.theme == ThemeOption.VIOLET && it.pomodoro.workMinutes == 50 }
        compose.onNode(hasText("Violet")).assertIsSelected()
        // The focus timer takes the new duration.
        await({ app.timerEngine.state.value.settings.workMinutes }) { it == 50 }
    }

    @Test
    fun waterReminderSwitchSchedulesWorkWhoseWorkerReminds() {
        openSettings()
        // The switches in order: water, weekly, evening, comeback, secret mode.
        val switch = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Water reminders")))[0].performScrollTo()
        switch.performClick()
        await({ stored().waterRemindersEnabled to waterWork() }) { !it.first && it.second.isEmpty() }
        switch.performClick()
        await({ stored().waterRemindersEnabled to waterWork() }) { it.first && it.second.singleOrNull()?.state in setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING) }

        // A water habit behind its goal at midday: the worker, built by the app's factory, posts the reminder.
        val midday = 12 - ZonedDateTime.now(ZoneOffset.UTC).hour
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(midday)))
        val water = Habit(title = "Water", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            kind = HabitKind.WATER, progressType = ProgressType.Counter(8), createdAt = LocalDate.now().minusDays(3).atStartOfDay())
        val habits = graph.habitRepository.get() as HabitRepository
        runBlocking { habits.upsertSyncedHabit(water); habits.updateCompletion(water.id, LocalDate.now(), 5) }
        val worker = TestListenableWorkerBuilder<WaterReminderWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == WaterReminderWorker.CHANNEL }
        assertEquals("Drink water", posted.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun waterIntervalOutside15To1440IsNotApplied() {
        openSettings()
        field("Interval, minutes (15–1440)").performTextReplacement("10")
        field("Interval, minutes (15–1440)").performTextReplacement("2000")
        idle()
        assertEquals(120, stored().waterReminderIntervalMin)
        field("Interval, minutes (15–1440)").performTextReplacement("30")
        await({ stored().waterReminderIntervalMin }) { it == 30 }
    }
}
