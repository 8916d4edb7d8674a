/*
 * Supplies the initial Compose state for one task editor field per kind. Values are read from the
 * task when editing and come from defaults when task is null. Kinds 0 to 20 each return a fresh
 * MutableState or MutableIntState. Any higher kind returns task.accumulationProgress unwrapped and
 * needs a non-null task.
 */
package app.task.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalTime

class TaskStateLambda(val task: Task?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(task?.dueTime != null)
            1 -> mutableStateOf(task?.dueTime ?: LocalTime.of(12, 0))
            2 -> mutableStateOf(task?.durationMinutes)
            3 -> mutableStateOf(task?.visibility ?: Visibility.NORMAL)
            4 -> mutableStateOf(task?.carryShortfall ?: false)
            // The mask comes from whichever weekly-type recurrence the task has, or 0 otherwise.
            5 -> mutableIntStateOf(
                (task?.recurrence as? Recurrence.Weekly)?.daysMask
                    ?: (task?.recurrence as? Recurrence.BiWeekly)?.daysMask
                    ?: (task?.recurrence as? Recurrence.EveryNWeeks)?.daysMask
                    ?: 0
            )
            // Without a bi-weekly rule, the even-week flag follows the parity of the current ISO
            // week.
            6 -> mutableStateOf(
                (task?.recurrence as? Recurrence.BiWeekly)?.evenWeeks
                    ?: Recurrence.isoWeekIsEven(LocalDate.now())
            )
            7 -> mutableStateOf(task?.recurrenceCount != null)
            // The count field holds text, defaulting to "10" when no count is set.
            8 -> mutableStateOf((task?.recurrenceCount ?: 10).toString())
            // The end date is kept only for multi-day tasks.
            9 -> mutableStateOf(if (task != null && task.isMultiDay) task.endDate else null)
            10 -> mutableStateOf(task?.title ?: "")
            11 -> mutableStateOf(TextFieldValue(task?.note ?: ""))
            12 -> mutableStateOf(task?.priority ?: Priority.NONE)
            13 -> mutableStateOf(task?.parentId)
            14 -> mutableStateOf(task?.type ?: TaskType.CHECK)
            15 -> mutableStateOf(task?.scope ?: TaskScope.DAY)
            // The field stays blank unless the target is positive.
            16 -> mutableStateOf(((task?.targetAmount ?: 0).takeIf { it > 0 })?.toString() ?: "")
            17 -> mutableStateOf(task?.unit ?: "")
            // Whole rates lose their decimal part: 5.0 gives "5", 5.25 gives "5.25", and zero or a
            // negative rate gives an empty field.
            18 -> mutableStateOf((task?.annualRate ?: 0.0).let { if (!(it > 0.0)) "" else if (it == it.toLong().toDouble()) it.toLong().toString() else it.toString() })
            19 -> mutableStateOf(task?.interestPeriodUnit ?: InterestPeriodUnit.MONTH)
            20 -> mutableStateOf((task?.interestPeriodCount ?: 1).toString())
            else -> task!!.accumulationProgress
        }
    }
}
