package app.widget

// One row of the widget list: a habit, task or shared habit with its ids, or a section header.
internal data class Folds(
    val id: String,
    val title: String,
    val done: Boolean,
    val habitId: String? = null,
    val taskId: String? = null,
    val recurring: Boolean = false,
    // The occurrence date of a task row, ISO; empty for undated tasks.
    val dateText: String = "",
    val sharedId: String? = null,
    val sharedSessionId: String? = null,
    val isHeader: Boolean = false,
)
