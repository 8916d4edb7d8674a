package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.glance.action.actionParametersOf
import com.calrotix.app.widget.GroveWidgetReceiver
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.test.core.app.ApplicationProvider
import com.calrotix.app.GroveApplication
import com.calrotix.app.MainActivity
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.widget.ToggleHabitAction
import com.calrotix.app.widget.ToggleTaskAction
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H5: the widget's rows come from the app's data through its entry point, and its row actions act on them. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()
    private val entry = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
    private val today = LocalDate.now()

    @Test
    fun widgetListsTodayAndTogglesFromItsRows() = runBlocking {
        val read = Habit(title = "Read", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            createdAt = today.minusDays(3).atStartOfDay())
        val milk = Task(title = "Buy milk")
        entry.habitRepository().upsertSyncedHabit(read)
        entry.taskRepository().insertTask(milk)

        val rows = WidgetSupport.loadWidgetData(app, entry).rows
        assertEquals(listOf("* Read", "Tasks", "Buy milk"), rows.map { it.title })
        assertTrue(rows.none { it.done })

        // A widget placed on the home screen, bound to the app's receiver.
        val widgets = AppWidgetManager.getInstance(app)
        val receiver = ComponentName(app, GroveWidgetReceiver::class.java)
        val info = AppWidgetProviderInfo().apply { provider = receiver }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(1, info)
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(1)
        ToggleTaskAction().onAction(app, glanceId, actionParametersOf(
            WidgetSupport.taskIdKey to milk.id, WidgetSupport.occurrenceDateKey to today.toString()))
        assertTrue(entry.taskRepository().loadTasks().single { it.id == milk.id }.isCompleted)
        // Done today, the undated task stays one row of the list.
        assertTrue(WidgetSupport.loadWidgetData(app, entry).rows.single { it.taskId == milk.id }.done)

        // A habit not yet done today opens its focus timer in the app.
        ToggleHabitAction().onAction(app, glanceId, actionParametersOf(WidgetSupport.habitIdKey to read.id))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("timer?habitId=${read.id}", opened.getStringExtra("grove.notification.route"))
    }
}
