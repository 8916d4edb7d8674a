/*
 * Builds a Habit from the editor's Compose state holders and passes it to onSave, or forwards a
 * pending validation error instead. It is a no-argument function, so it can serve as a click
 * callback. All values are read when invoke runs, not when the object is built. An existing habit
 * supplies its id, creation time, archive flag, order and a running pause, so one action serves
 * both create and edit.
 */
package app.habit.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import kotlin.math.ceil

internal class HabitSaveAction(
    private val onSave: (Habit) -> Unit,
    private val habit: Habit?,
    private val validation: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val onFieldError: ((String, String, String) -> Unit)?,
    private val titleField: MutableState<String>,
    private val notesField: MutableState<String>,
    private val goalField: MutableState<String>,
    private val targetField: MutableState<String>,
    private val kindField: MutableState<HabitKind>,
    private val defaultCounter: MutableIntState,
    private val pomodoroCounter: MutableIntState,
    private val colorField: MutableState<HabitColor>,
    private val treeField: MutableState<TreeType>,
    private val iconIndexField: MutableIntState,
    private val subtitleField: MutableState<String>,
    private val checklistField: MutableState<String>,
    private val reminderTimeField: MutableState<LocalTime?>,
    private val streakGoalField: MutableState<Int?>,
    private val startDateField: MutableState<LocalDate?>,
    private val endDateField: MutableState<LocalDate?>,
    private val visibilityField: MutableState<Visibility>,
    private val remindersField: MutableState<Int?>,
    private val tagsField: MutableState<List<TaskReminder>>,
    private val reminderListField: MutableState<List<LocalTime>>,
) : () -> Unit {
    override fun invoke() {
        // A true validation flag stops saving, so onSave is not called. The message goes out with
        // the title and notes text only when both a message and a callback exist.
        if (validation.value) {
            errorMessage.value?.let {
                onFieldError?.invoke(it, titleField.value, notesField.value)
            }
        } else {
        // Comma decimals are accepted by swapping ',' for '.'. The number is truncated and clamped
        // to 50..1000, and unparsable text falls back to 250. For example, "300,7" gives 300 and
        // "20" gives 50.
        val goal = goalField.value.replace(',', '.').toFloatOrNull()
            ?.let { it.toInt().coerceIn(50, 1000) } ?: 250
        val targetMl = targetField.value.replace(',', '.').toFloatOrNull()
        // The target is scaled by 1000, divided by goal, rounded up and clamped to 1..40. With
        // target "2,1" and goal 250, 2100 / 250 = 8.4, which rounds up to 9. An unparsable target
        // leaves this null.
        val targetGlasses = targetMl?.let {
            ceil(it * 1000 / goal).toInt().coerceIn(1, 40)
        }
        // Water habits always get a counter and prefer the computed count over defaultCounter.
        // Other kinds choose by pomodoroCounter: 1 gives a counter of at least 1, 2 gives a
        // pomodoro of at least 5, and anything else gives a checkbox.
        val progressType = if (kindField.value == HabitKind.WATER)
            ProgressType.Counter(targetGlasses ?: defaultCounter.intValue)
        else when (pomodoroCounter.intValue) {
            1 -> ProgressType.Counter(maxOf(defaultCounter.intValue, 1))
            2 -> ProgressType.Pomodoro(maxOf(defaultCounter.intValue, 5))
            else -> ProgressType.Checkbox
        }
        // An iconIndex of 0 becomes days mask 127, and any other value is stored as is. Checklist
        // lines are trimmed and blank ones dropped. With no dates entered, a pause begun before
        // today is kept but capped to yesterday: if today is the 10th and the pause ran 5th..20th,
        // it becomes 5th..9th. An end date without a start date gives a null pausedFrom.
        onSave.invoke(
            Habit(
                id = habit?.id ?: UUID.randomUUID().toString(),
                title = titleField.value,
                emoji = notesField.value,
                color = colorField.value,
                treeType = treeField.value,
                daysMask = if (iconIndexField.intValue == 0) 127 else iconIndexField.intValue,
                progressType = progressType,
                kind = kindField.value,
                note = subtitleField.value.trim(),
                exercises = checklistField.value.split('\n').map { it.trim() }.filter { it.isNotEmpty() },
                glassMl = goal,
                reminderOffsets = listOfNotNull(remindersField.value),
                reminderRules = tagsField.value,
                scheduledTime = reminderTimeField.value,
                visibility = visibilityField.value,
                durationMinutes = streakGoalField.value,
                // bez izmene datuma zadržava se pauza koja je već počela
                pausedFrom = if (startDateField.value == null && endDateField.value == null)
                    habit?.pausedFrom?.takeIf { it.isBefore(LocalDate.now()) }
                else startDateField.value,
                pausedUntil = endDateField.value
                    ?: if (startDateField.value == null && habit?.pausedFrom != null &&
                        habit.pausedFrom!!.isBefore(LocalDate.now()))
                        minOf(habit.pausedUntil ?: LocalDate.now().minusDays(1), LocalDate.now().minusDays(1)) // takva pauza traje najkasnije do juče
                    else null,
                createdAt = habit?.createdAt ?: LocalDateTime.now(),
                isArchived = habit?.isArchived ?: false,
                order = habit?.order ?: 0,
            ).withReminders(reminderListField.value),
        )
        }
    }
}
