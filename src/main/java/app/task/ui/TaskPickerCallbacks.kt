package app.task.ui

import androidx.compose.runtime.MutableState
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder

/** Selects [source] together with its children and closes the picker. */
fun selectPickerTask(
    source: Task,
    allTasks: MutableState<List<Task>>,
    selection: MutableState<List<Task>>,
    pickerTask: MutableState<Task?>
) {
    // This replaces the selection rather than adding to it, and includes every child found in
    // allTasks.
    selection.value = collectTasksWithChildren(listOf(source), allTasks.value)
    pickerTask.value = null
}

/** Replaces the reminder being edited (if any) with [picked] and closes the reminder picker. */
fun addPickedReminder(
    picked: TaskReminder,
    reminders: MutableState<List<TaskReminder>>,
    editingReminder: MutableState<TaskReminder?>,
    showReminderPicker: MutableState<Boolean>
) {
    val current = reminders.value
    val editing = editingReminder.value
    // The edited reminder is removed, and minus drops every equal entry. distinct drops a
    // duplicate pick, and sorted orders by TaskReminder's natural order. A null editing value
    // means a plain add.
    reminders.value = (current - (if (editing != null) listOf(editing) else emptyList()) + picked)
        .distinct()
        .sorted()
    showReminderPicker.value = false
    editingReminder.value = null
}

/** [roots] followed by every task under them in [allTasks] (children, their children...), each once. */
fun collectTasksWithChildren(roots: List<Task>, allTasks: List<Task>): List<Task> {
    val result = LinkedHashMap<String, Task>()
    var level = roots
    while (level.isNotEmpty()) {
        level.forEach { result.putIfAbsent(it.id, it) }
        val ids = level.map { it.id }.toSet()
        level = allTasks.filter { it.parentId in ids && it.id !in result }
    }
    return result.values.toList()
}
