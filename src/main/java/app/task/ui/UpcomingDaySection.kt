package app.task.ui

import androidx.compose.foundation.lazy.LazyListScope

class UpcomingDaySection(
    private val tasks: List<DayTaskItem>,
    private val onUpdate: Function2<*, *, *>?,
    private val onRowClick: Function1<*, *>,
    private val onRowSwipe: Function1<*, *>,
    private val onEditTask: Function2<*, *, *>,
    private val onDone: Function1<*, *>,
    private val onDelete: Function1<*, *>,
    private val spacing: Float,
    private val onPin: Function1<*, *>,
    private val onSnooze: Function1<*, *>,
    private val rowStyle: Any,
    private val colors: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as LazyListScope
        if (tasks.isNotEmpty() || onUpdate != null) {
            scope.item(key = "day-header") {
            }
        }
        if (onUpdate != null) {
            scope.item(key = "update-task") {
            }
        }
        scope.items(
            tasks.size,
            key = { index -> tasks[index].task.id },
            contentType = { index -> tasks[index].task.isRecurring },
        ) { index ->
            TaskListItemContent(
                tasks, index, onRowClick, onRowSwipe, onEditTask, onDone, onDelete,
                spacing, onPin, onSnooze, rowStyle, colors,
            )
        }
    }
}
