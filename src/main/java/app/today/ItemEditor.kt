package app.today

import androidx.compose.runtime.MutableState
import app.habit.ui.ScheduleItem

/**
 * Opens the time editor for a timeline entry: [editingId] gets the entry's key and
 * [editingMinutes] its scheduled time as minutes of the day, or null when it has none.
 */
fun openItemEditor(editingId: MutableState<String?>, editingMinutes: MutableState<Int?>, item: ScheduleItem) {
    editingId.value = item.key
    editingMinutes.value = item.scheduledTime?.let { it.hour * 60 + it.minute }
}
