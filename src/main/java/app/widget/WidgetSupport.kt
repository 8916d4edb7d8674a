/*
 * Builds the widget's checklist rows and draws each one as a tappable line. loadWidgetData reads
 * habits, completions, tasks, settings and the shared-habit cache through the entry point and
 * turns them into Folds rows. The rows are ordered as habits, then the shared-habit section, then
 * the tasks section, and each section gets a header row only when it has entries. WidgetContent
 * then draws one row, attaching a toggle callback picked by which id the row carries. The
 * parameter keys declared first name the values handed to those callbacks.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.model.withoutSecretTree
import app.ui.tasks2.collectDayTaskItems
import com.calrotix.app.widget.ToggleHabitAction
import com.calrotix.app.widget.ToggleSharedHabitAction
import com.calrotix.app.widget.ToggleTaskAction
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.util.Locale

internal object WidgetSupport {
/**
 * Each callback gets its values back by looking up these key names, so renaming one changes the
 * name the values are stored under.
 */
internal val habitIdKey = ActionParameters.Key<String>("habit_id")
internal val occurrenceDateKey = ActionParameters.Key<String>("occurrence_date")
internal val taskIdKey = ActionParameters.Key<String>("task_id")
internal val taskRecurringKey = ActionParameters.Key<Boolean>("task_recurring")
internal val sharedSessionKey = ActionParameters.Key<String>("shared_session")
internal val sharedIdKey = ActionParameters.Key<String>("shared_id")
// Name of the home tab to open.
internal val tabKey = ActionParameters.Key<String>("grove.widget.tab")

// One widget list row: the toggle action bound to its id parameters,
// plus the tab to open for it.
@Composable
internal fun WidgetContent(row: Folds) {
    // The ids are checked in order: habit, then task, then shared. A row with several ids only
    // gets the first match, and header rows, which carry no id, are not clickable.
    val toggle = when {
        row.habitId != null -> GlanceModifier.clickable(
            actionRunCallback<ToggleHabitAction>(
                actionParametersOf(habitIdKey to row.habitId)
            )
        )
        row.taskId != null -> GlanceModifier.clickable(
            actionRunCallback<ToggleTaskAction>(
                actionParametersOf(
                    taskIdKey to row.taskId,
                    taskRecurringKey to row.recurring,
                    occurrenceDateKey to row.dateText,
                )
            )
        )
        row.sharedId != null -> GlanceModifier.clickable(
            actionRunCallback<ToggleSharedHabitAction>(
                actionParametersOf(
                    sharedIdKey to row.sharedId,
                    sharedSessionKey to (row.sharedSessionId ?: ""),
                )
            )
        )
        else -> GlanceModifier
    }
    // Task rows open the tasks tab. Habit rows, shared rows and headers open the today tab.
    val openTab = if (row.taskId != null) "tasks" else "today"
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WidgetListContent(
            row = row,
            onClickTab = openTab,
            toggleModifier = toggle,
        )
    }
}

// Reads habits, tasks and the shared-habit cache through the entry point
// and maps them to widget rows.
internal suspend fun loadWidgetData(
    context: Context,
    component: WidgetEntryPoint,
): WidgetData {
    val habitRepository = component.habitRepository()
    val taskRepository = component.taskRepository()
    val today = LocalDate.now()

    // Habits are dropped before any row is built if they are secret or not scheduled today.
    val scheduled = habitRepository.getActiveHabits()
        .filter { it.visibility != Visibility.SECRET } // secret habits stay out of the widget
        .filter { it.isScheduledOn(today) }
    val completions = habitRepository.getAllCompletions()
    val habitRows = scheduled.map { habit ->
        val count = completions.find { it.habitId == habit.id && it.date == today }?.count ?: 0
        val target = habit.targetPerDay()
        val suffix = when {
            // Water habits show litres. For example, count 3, target 8 and glassMl 250 pass "0.8"
            // and "2.0" to the string, since 0.75 is rounded to one decimal.
            habit.kind == HabitKind.WATER && target > 0 ->
                " " + context.getString(
                    R.string.widget_liters,
                    String.format(Locale.US, "%.1f", count * habit.glassMl / 1000f),
                    String.format(Locale.US, "%.1f", target * habit.glassMl / 1000f),
                )
            // Other habits show a counter only when the target is above 1, for example " 2/3". A
            // target of 1 shows nothing.
            target > 1 -> " $count/$target"
            else -> ""
        }
        Folds(
            id = "habit-${habit.id}",
            title = "${habit.emoji} ${habit.title}$suffix",
            done = count >= target,
            habitId = habit.id,
        )
    }

    // Day tasks: today's occurrences, with rollover as set in the settings.
    val completionDays = taskRepository.loadCompletionDays()
    val allTasks = withoutSecretTree(taskRepository.loadTasks(), { it.id }, { it.parentId }, { it.visibility }) // secret tasks stay out of the widget
    val rollover = component.settingsRepository().settingsStore.first().rolloverTasks
    // Undated tasks are left to the evergreen rows below, so one done today is not listed twice.
    val taskOccurrences = collectDayTaskItems(allTasks, completionDays, today, rollover).filter { it.task.dueDate != null }
    val taskRows = taskOccurrences.map { occ ->
        val task = occ.task
        val occDate = occ.occurrenceDate
        // Overdue occurrences show their date and, past one, the missed count.
        val suffix = if (occ.overdue) {
            val missed = occ.missedCount
            val counter = if (missed > 1) " · $missed" else ""
            " · $occDate$counter"
        } else ""
        // The id includes the occurrence date, so each occurrence of a recurring task has its own
        // row id.
        Folds(
            id = "task-${task.id}:$occDate",
            title = "${task.title}$suffix",
            done = occ.done,
            taskId = task.id,
            recurring = task.isRecurring,
            dateText = occDate.toString(),
        )
    }
    // Undated tasks are an evergreen pool — open ones, plus today's done.
    val evergreenRows = allTasks
        .filter {
            // Keeps only CHECK tasks without a due date that are either still open or were
            // completed today. Tasks completed on an earlier day are left out.
            it.type == TaskType.CHECK && it.dueDate == null &&
                (!it.isCompleted || it.completedAt?.toLocalDate() == today)
        }
        .map { Folds(id = "task-${it.id}", title = it.title, done = it.isCompleted, taskId = it.id) }
    // Undated rows come before dated ones within the tasks section.
    val allTaskRows = evergreenRows + taskRows

    // Shared-habit checklist: only from a cache saved for today.
    val sharedRows = runCatching {
        val cache = component.settingsRepository().loadSharedHabitCache()
        // A cache saved on another day is ignored by comparing against today's ISO date string.
        // Any failure while loading gives no shared rows instead of an error.
        if (cache != null && cache.day == today.toString()) {
            cache.items.map { item ->
                Folds(
                    id = "shared-${item.id}",
                    title = "🤝 ${item.title} (${item.doneCount}/${item.total})",
                    done = item.doneByMe,
                    sharedId = item.id,
                    sharedSessionId = cache.sessionId,
                )
            }
        } else emptyList()
    }.getOrDefault(emptyList())

    // A section header row is added only when its section has entries. Headers are never done and
    // are marked isHeader.
    val rows = buildList<Folds> {
        addAll(habitRows)
        if (sharedRows.isNotEmpty()) {
            add(
                Folds(
                    id = "shared-header",
                    title = context.getString(R.string.widget_shared_header),
                    done = false,
                    isHeader = true,
                )
            )
            addAll(sharedRows)
        }
        if (allTaskRows.isNotEmpty()) {
            add(
                Folds(
                    id = "tasks-header",
                    title = context.getString(R.string.widget_tasks_header),
                    done = false,
                    isHeader = true,
                )
            )
            addAll(allTaskRows)
        }
    }
    // The habit rows are returned on their own and also as the first part of rows.
    return WidgetData(habitRows = habitRows, rows = rows)
}
}
