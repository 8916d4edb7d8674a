package app.editor

import androidx.compose.runtime.MutableState
import app.habit.ui.ScheduleItem
import app.today.openItemEditor

/**
 * Opens the time editor for the timeline entry it gets: [editingId] and [editingMinutes] take the
 * entry's key and time. Every kind does the same.
 */
class EditTargetSetter(
    private val editingId: MutableState<String?>,
    private val editingMinutes: MutableState<Int?>,
    private val kind: Int,
) : (ScheduleItem) -> Unit {
    override fun invoke(item: ScheduleItem) {
        openItemEditor(editingId, editingMinutes, item)
    }
}
