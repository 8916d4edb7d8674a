/*
 * Tests when `computeReminderTimes` schedules a habit's next reminder, and what
 * `HabitReminderReceiver` posts when an alarm broadcast arrives. The timing tests use a fixed
 * clock of Wednesday noon in UTC, so each expected date can be worked out from that day. The
 * receiver test stores habits and completions in the app's own repository and broadcasts intents
 * built by `HabitReminderScheduler`. It then counts notifications in Robolectric's shadow
 * NotificationManager, where each expected count includes those posted by earlier steps.
 */
package app.habit

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.SingletonComponent2
import app.reminder.HabitReminderScheduler
import app.util2.computeReminderTimes
import com.calrotix.app.GroveApplication
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.reminder.HabitReminderReceiver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules a habit reminder rests on: when the next alarm fires, and what the alarm posts. */
@RunWith(RobolectricTestRunner::class)
class HabitReminderRulesTest {
    private val habit = Habit(title = "Stretch", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE)

    /** Wednesday 6 March 2024, noon. */
    private val now = LocalDateTime.of(2024, 3, 6, 12, 0)

    /**
     * The same moment is passed as both the local time and the instant, so any time before noon on
     * 6 March counts as already passed; only the fire times are kept.
     */
    private fun fires(h: Habit) = computeReminderTimes(h, now, ZoneOffset.UTC, now.toInstant(ZoneOffset.UTC)).map { it.at }

    @Test
    fun nextFireSkipsPassedTimesUnscheduledDaysAndPauses() {
        // 09:00 on the 6th is before noon, so the next fire is 09:00 on the 7th.
        assertEquals(listOf(LocalDateTime.of(2024, 3, 7, 9, 0)), fires(habit.withReminders(listOf(LocalTime.of(9, 0)))))
        // 18:00 is still ahead on the same day.
        assertEquals(listOf(LocalDateTime.of(2024, 3, 6, 18, 0)), fires(habit.withReminders(listOf(LocalTime.of(18, 0)))))
        // Mondays only.
        assertEquals(listOf(LocalDateTime.of(2024, 3, 11, 9, 0)), fires(habit.copy(daysMask = 1).withReminders(listOf(LocalTime.of(9, 0)))))
        val paused = habit.copy(pausedFrom = LocalDate.of(2024, 3, 7), pausedUntil = LocalDate.of(2024, 3, 9))
        // The pause covers the 7th through the 9th, with both ends included, so the first reminder
        // falls on Sunday the 10th.
        assertEquals(listOf(LocalDateTime.of(2024, 3, 10, 9, 0)), fires(paused.withReminders(listOf(LocalTime.of(9, 0)))))
        // A habit without reminder times yields no fire times.
        assertEquals(emptyList<LocalDateTime>(), fires(habit))
    }

    @Test
    fun offsetsCountBackFromStartAndOnlyTheEarliestAlarmIsKept() {
        // A 19:00 start with a 30 minute offset gives 18:30; the 20:00 reminder is later, so only
        // 18:30 is returned.
        val timed = habit.copy(scheduledTime = LocalTime.of(19, 0), reminderOffsets = listOf(30)).withReminders(listOf(LocalTime.of(20, 0)))
        assertEquals(listOf(LocalDateTime.of(2024, 3, 6, 18, 30)), fires(timed))
        // A day ahead of a 10:00 start: today's 10:00 (for tomorrow) has passed, so the 8th's comes on the 7th.
        val dayBefore = computeReminderTimes(habit.copy(scheduledTime = LocalTime.of(10, 0), reminderOffsets = listOf(1440)), now,
            ZoneOffset.UTC, now.toInstant(ZoneOffset.UTC)).single()
        assertEquals(LocalDateTime.of(2024, 3, 7, 10, 0), dayBefore.at)
        // `occurrenceDate` is the day the reminder is for (the 8th), not the day it fires (the
        // 7th).
        assertEquals(LocalDate.of(2024, 3, 8), dayBefore.occurrenceDate)
    }

    @Test
    fun alarmPostsOnlyOpenOccurrencesAndNoDoneForPomodoroOrSecretText() {
        // This test uses the real date, because the receiver checks completions against today.
        val app = ApplicationProvider.getApplicationContext<GroveApplication>()
        // The repository comes from the app's generated component, so the test and the receiver
        // share its data.
        val habits = (app.componentManager.generatedComponent() as SingletonComponent2).habitRepository.get() as HabitRepository
        val today = LocalDate.now()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val focus = habit.copy(id = "focus", title = "Focus", progressType = ProgressType.Pomodoro(25))
        runBlocking {
            habits.upsertSyncedHabit(habit)
            habits.upsertSyncedHabit(focus)
            // The base habit is marked done today with a count of 1.
            habits.updateCompletion(habit.id, today, 1)
        }
        val yesterday = today.minusDays(1)
        fun deliver(intent: Intent, posted: Int) {
            app.sendBroadcast(intent)
            // The receiver finishes off the main thread (goAsync); let it settle until [posted] notifications show.
            val end = System.currentTimeMillis() + 10_000
            var rounds = 0
            // `&&` binds tighter than `||`, so the loop always runs at least 20 rounds and then
            // keeps going while fewer than `posted` notifications show, for at most 10 seconds.
            while (rounds++ < 20 || manager.allNotifications.size < posted && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        val scheduler = HabitReminderScheduler(app)
        // The alarm lists today and yesterday as occurrences; today is done, so only yesterday's
        // can post.
        deliver(scheduler.buildIntent(habit.id).putExtra("title", habit.title)
            .putExtra("occurrence_dates", arrayOf(today.toString(), yesterday.toString())), 1)
        // Today is already done: only yesterday's reminder shows, with its Done action.
        val open = manager.allNotifications.single()
        // The text under the "android.text" key starts with the open occurrence's date.
        assertTrue(open.extras.getCharSequence("android.text").toString().startsWith(yesterday.toString()))
        // The single action is the Done action.
        assertEquals(1, open.actions.size)

        // The pomodoro flag makes the receiver post a notification with no actions, which brings
        // the count to 2.
        deliver(scheduler.buildIntent(focus.id).putExtra("title", focus.title).putExtra("is_pomodoro", true), 2)
        assertEquals(2, manager.allNotifications.size)
        assertTrue(manager.allNotifications.any { it.actions == null && it.extras.getCharSequence("android.text").toString().endsWith("Focus") })

        // A counter below its daily target is still open; a habit paused that day posts nothing.
        val water = habit.copy(id = "water", title = "Water", progressType = ProgressType.Counter(3))
        // Paused from today with no end date.
        val rest = habit.copy(id = "rest", title = "Rest", pausedFrom = today)
        runBlocking {
            habits.upsertSyncedHabit(water)
            habits.upsertSyncedHabit(rest)
            habits.updateCompletion(water.id, today, 1)
        }
        // Water's counter target is 3 and only 1 is logged today, so the occurrence is still open
        // and a third notification posts.
        deliver(scheduler.buildIntent(water.id).putExtra("title", water.title), 3)
        // Rest is paused today, so the count must stay at 3.
        deliver(scheduler.buildIntent(rest.id).putExtra("title", rest.title), 3)
        assertEquals(3, manager.allNotifications.size)
        assertTrue(manager.allNotifications.any { it.extras.getCharSequence("android.text").toString().endsWith("Water") })

        // A secret habit's alarm carries no title; its notification shows only the generic text.
        HabitReminderScheduler(app).scheduleReminders(habit.copy(visibility = Visibility.SECRET).withReminders(listOf(LocalTime.of(23, 59))))
        // The alarm's intent is read back through the shadows of AlarmManager and of its
        // PendingIntent; the secret copy keeps the base habit's id.
        val secretAlarm = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.getStringExtra("habit_id") == habit.id }
        // The title extra is an empty string, so no title is carried.
        assertEquals("", secretAlarm.getStringExtra("title"))
        // Without a habit id the broadcast is dropped.
        deliver(Intent(app, HabitReminderReceiver::class.java), 3)
        // The count is still 3 after the broadcast without an id.
        assertEquals(3, manager.allNotifications.size)
    }
}
