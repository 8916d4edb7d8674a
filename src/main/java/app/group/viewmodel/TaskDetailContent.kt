/*
 * Compose pieces for a group form's confirm action and a single task row. The confirm button hands
 * all six form state holders to the view model's submit, and it is enabled only when the name and
 * the detail are not blank. The task row shows a done checkbox, an optional priority dot, a column
 * with the title and its tags, date and overdue text that opens the edit action, and a drag
 * handle. The row keeps no state of its own. The handle writes into the dragging flag and offset
 * states that the caller owns, so the caller reads them to move the row.
 */
package app.group.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragIndicator
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Priority
import app.task.ui.DayTaskItem
import app.task.components.TaskTags
import app.task.format.taskDateLabel
import app.ui.theme.priorityColor
import androidx.compose.material3.TextButton
import androidx.compose.material.icons.rounded.Repeat

// 确认按钮：两个输入都不为空时才可点击
@Composable
internal fun GroupFormConfirmButton(
    viewModel: GroupFormViewModel,
    nameInput: MutableState<String>,
    detailInput: MutableState<String>,
    selectedOption: MutableState<*>,
    selectedDate: MutableState<*>,
    selectedTime: MutableState<*>,
    dialogVisible: MutableState<*>
) {
    // isNotBlank keeps the button disabled for whitespace-only input such as "  ", and the other
    // four states are not checked here.
    val enabled = nameInput.value.isNotBlank() && detailInput.value.isNotBlank()
    // The holders themselves are passed rather than their values, so submit gets the MutableState
    // objects and reads whatever they hold at click time.
    TextButton(
        onClick = {
            viewModel.submit(nameInput, detailInput, selectedOption, selectedDate, selectedTime, dialogVisible)
        },
        enabled = enabled
    ) {
        // The label comes from the platform's android.R.string.ok, not from an app string.
        Text(stringResource(android.R.string.ok))
    }
}

/**
 * Every action leaves through a callback, and the drag state lives in the three MutableState
 * parameters supplied by the caller.
 */
@Composable
internal fun TaskDetailContent(
    task: DayTaskItem,
    onMarkDone: () -> Unit,
    onEdit: () -> Unit,
    dragging: MutableState<Boolean>,
    dragOffsetX: MutableState<Float>,
    dragOffsetY: MutableState<Float>,
    onOverdueClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new checked value is ignored and onMarkDone is called instead; because checked
        // mirrors task.doneToday, the box changes only after the caller updates the item.
        Checkbox(checked = task.doneToday, onCheckedChange = { onMarkDone() })

        // 优先级色点
        if (task.task.priority != Priority.NONE) {
            // The dot and its spacer appear only for a priority other than NONE, so for NONE the
            // title sits right after the checkbox.
            Box(Modifier.size(8.dp).background(task.task.priority.priorityColor(), CircleShape))
            Spacer(Modifier.width(8.dp))
        }

        // weight(1f) gives this column all the width left after the checkbox, the dot and the 28dp
        // handle, and a tap anywhere in it calls onEdit.
        Column(modifier = Modifier.weight(1f).clickable { onEdit() }) {
            Text(
                task.task.title,
                color = if (task.doneToday) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                style = MaterialTheme.typography.bodyLarge
            )

            // 日期信息
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With fill = false the tags may use up to the remaining width without claiming
                // it, so when the tags are short the repeat icon, date and overdue text follow
                // right beside them.
                TaskTags(task.task, Modifier.weight(1f, fill = false))
                if (task.task.isRecurring) {
                    Icon(
                        Icons.Rounded.Repeat,
                        stringResource(R.string.task_recurrence2),
                        Modifier.size(13.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // The label depends on both the task and the row's day, and a null result emits no
                // Text at all.
                val dateLabel = taskDateLabel(task.task, task.day)
                if (dateLabel != null) {
                    Text(
                        dateLabel,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // 逾期提示，错过多次时附加次数
                if (task.isOverdue) {
                    // The click handler is on the overdue text only, so a tap there goes to
                    // onOverdueClick rather than to the enclosing column's onEdit.
                    val overdueModifier = Modifier.clickable(onClick = onOverdueClick)
                    val overdueLabel = stringResource(R.string.task_overdue)
                    // The count is added only when above one. With 3 misses the text is label ·
                    // time · count text; with 1 it is label · time. A task without a time has none.
                    val missed = if (task.missedCount > 1L) {
                        " · " + stringResource(R.string.reminder_missed_count, task.missedCount)
                    } else {
                        ""
                    }
                    // All parts share the " · " separator and the error colour, so the label, the
                    // optional time and the optional count read as one line.
                    Text(
                        overdueLabel + (task.timeLabel?.let { " · $it" } ?: "") + missed,
                        modifier = overdueModifier,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // 拖动手柄
        Icon(
            Icons.Rounded.DragIndicator,
            stringResource(R.string.task_move),
            Modifier.size(28.dp).pointerInput(task.task.id) {
                // pointerInput is keyed on the task id, so the detector restarts when the row
                // shows another task. Each drag step is consumed and added to the offsets, which
                // hold totals since the drag started: steps of (3, -2) then (4, 5) leave (7, 3).
                // End and cancel both clear the flag and reset the offsets to 0f, so the next drag
                // starts from zero.
                detectDragGestures(
                    onDragStart = { dragging.value = true },
                    onDragEnd = {
                        dragging.value = false
                        dragOffsetX.value = 0f
                        dragOffsetY.value = 0f
                    },
                    onDragCancel = {
                        dragging.value = false
                        dragOffsetX.value = 0f
                        dragOffsetY.value = 0f
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        dragOffsetX.value += dragAmount.x
                        dragOffsetY.value += dragAmount.y
                    }
                )
            },
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
