/*
 * Tests the home-screen widget through the WidgetEntryPoint Hilt entry point. The first test seeds
 * a habit and a task, reads the rows from WidgetSupport.loadWidgetData, and runs ToggleTaskAction
 * and ToggleHabitAction for a widget bound in the shadow AppWidgetManager, then checks the
 * repository and the started activity. The second test composes GroveWidget.provideGlance's
 * content into a RemoteViewsRoot with its own Recomposer and reads its texts and the tab parameter
 * of their start actions. The suppression lets the file use Glance declarations it cannot
 * otherwise see, such as Applier and RemoteViewsRoot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.glance.Applier
import androidx.glance.Emittable
import androidx.glance.EmittableWithChildren
import androidx.glance.LocalContext
import androidx.glance.action.ActionModifier
import androidx.glance.action.StartActivityAction
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.ContentReceiver
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.text.EmittableText
import com.calrotix.app.widget.GroveWidget
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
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
    /**
     * Gives the same repositories the app uses, so data seeded here is what the widget loads.
     */
    private val entry = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
    /**
     * Taken from the system clock, so the dates in these tests move with the day they run.
     */
    private val today = LocalDate.now()

    @Test
    fun widgetListsTodayAndTogglesFromItsRows() = runBlocking {
        val read = Habit(title = "Read", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            createdAt = today.minusDays(3).atStartOfDay())
        val milk = Task(title = "Buy milk")
        entry.habitRepository().upsertSyncedHabit(read)
        entry.taskRepository().insertTask(milk)

        // Expected order: the habit row with its emoji prefix, a "Tasks" header row, then the task
        // row.
        val rows = WidgetSupport.loadWidgetData(app, entry).rows
        assertEquals(listOf("* Read", "Tasks", "Buy milk"), rows.map { it.title })
        // Nothing has been completed yet.
        assertTrue(rows.none { it.done })

        // A widget placed on the home screen, bound to the app's receiver.
        val widgets = AppWidgetManager.getInstance(app)
        // Registers the app's receiver as an installed provider and binds widget id 1 to it, so
        // GlanceAppWidgetManager can map id 1 to a GlanceId.
        val receiver = ComponentName(app, GroveWidgetReceiver::class.java)
        val info = AppWidgetProviderInfo().apply { provider = receiver }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(1, info)
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(1)
        // The action gets the task id and today's date in ISO form (yyyy-MM-dd) as the occurrence.
        ToggleTaskAction().onAction(app, glanceId, actionParametersOf(
            WidgetSupport.taskIdKey to milk.id, WidgetSupport.occurrenceDateKey to today.toString()))
        // The toggle is written through to the repository, not only to the widget's rows.
        assertTrue(entry.taskRepository().loadTasks().single { it.id == milk.id }.isCompleted)
        // Done today, the undated task stays one row of the list.
        assertTrue(WidgetSupport.loadWidgetData(app, entry).rows.single { it.taskId == milk.id }.done)

        // A habit not yet done today opens its focus timer in the app.
        ToggleHabitAction().onAction(app, glanceId, actionParametersOf(WidgetSupport.habitIdKey to read.id))
        // Pops the activity that the habit action started.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // The route extra names the timer screen with the habit's id.
        assertEquals("timer?habitId=${read.id}", opened.getStringExtra("grove.notification.route"))
    }

    @Test
    fun widgetHeadCountsTreesEarnedAndLinksTodayAndForest() = runBlocking {
        val read = Habit(title = "Read", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            createdAt = today.minusDays(3).atStartOfDay())
        entry.habitRepository().upsertSyncedHabit(read)
        // A second habit with id "walk" and title "Walk". Only Read gets a completion today, so
        // the head shows 1 of 2.
        entry.habitRepository().upsertSyncedHabit(read.copy(id = "walk", title = "Walk"))
        entry.habitRepository().updateCompletion(read.id, today, 1)

        // Binds and draws its own widget, since this test has not bound one.
        val root = drawWidget()
        val texts = root.flatten().mapNotNull { (it as? EmittableText)?.text }
        // The text list is the failure message, so a mismatch shows what was drawn.
        assertTrue(texts.toString(), "\uD83C\uDF33 1 / 2" in texts && "* Read" in texts && "* Walk" in texts)
        // The head's title opens today, its tree count the forest.
        assertEquals("today", root.tabOpenedBy { it.startsWith("\uD83C\uDF3F") })
        assertEquals("forest", root.tabOpenedBy { it.startsWith("\uD83C\uDF33") })
    }

    /**
     * What the app's widget draws: GroveWidget.provideGlance's content, composed as the widget host
     * composes it, into the element tree that Glance turns into views. (Glance's own translation to
     * views needs its API 31 layouts, which this build's aapt leaves out.)
     */
    private suspend fun drawWidget(): EmittableWithChildren = coroutineScope {
        // Binds widget id 1 to the app's receiver so provideGlance can resolve a GlanceId for it.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, GroveWidgetReceiver::class.java) }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(1, info)
        val root = RemoteViewsRoot(10)
        // The Recomposer uses this scope's context, so its job is a child of the scope; the
        // composition applies nodes into root through Glance's Applier.
        val recomposer = Recomposer(coroutineContext)
        val composition = Composition(Applier(root), recomposer)
        // The ContentReceiver sits in the launched coroutine's context. provideGlance hands it the
        // widget content, which is set into the test composition, then suspends until cancelled
        // instead of returning.
        val host = launch(object : ContentReceiver {
            override suspend fun provideContent(content: @Composable () -> Unit): Nothing {
                // Provides LocalContext, since the widget content reads the context from it.
                composition.setContent { CompositionLocalProvider(LocalContext provides app, content = content) }
                awaitCancellation()
            }
        }) { GroveWidget().provideGlance(app, GlanceAppWidgetManager(app).getGlanceIdBy(1)) }
        // Polls every 10 ms until the first composition has emitted children. After 20 seconds
        // withTimeout throws and fails the test.
        withTimeout(20_000) { while (root.children.isEmpty()) delay(10) }
        // Both the host job and the recomposer must be cancelled, or coroutineScope would wait on
        // them forever.
        host.cancel()
        recomposer.cancel()
        root
    }

    /**
     * Depth-first and pre-order: each node comes before its children.
     */
    private fun Emittable.flatten(): List<Emittable> =
        listOf(this) + ((this as? EmittableWithChildren)?.children.orEmpty().flatMap { it.flatten() })

    /** The tab that a tap on the text matching [text] opens in the app. */
    private fun EmittableWithChildren.tabOpenedBy(text: (String) -> Boolean): String? =
        flatten().single { it is EmittableText && text(it.text) }.modifier
            .foldIn<StartActivityAction?>(null) { found, element -> found ?: ((element as? ActionModifier)?.action as? StartActivityAction) }
            ?.parameters?.get(WidgetSupport.tabKey)
}
