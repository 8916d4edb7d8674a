package app.task.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.calrotix.app.domain.model.Task

class SomedaySectionBuilder(
    private val tasks: List<Task>,
    private val onUpdate: Function1<*, *>,
    private val spacing: Float,
    private val rowStyle: Any,
    private val colors: Any,
    private val onDone: Function1<*, *>,
    private val onDelete: Function1<*, *>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as LazyListScope
        if (tasks.isNotEmpty()) {
            scope.item(key = "someday-header") {
            }
            scope.items(
                tasks.size,
                key = { index -> tasks[index].id },
                contentType = { index -> tasks[index].isRecurring },
            ) { index ->
                TaskItemContent(tasks, index, onUpdate, spacing, rowStyle, colors, onDone, onDelete)
            }
        }
    }
}
