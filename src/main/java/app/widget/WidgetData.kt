package app.widget

// Result of loading widget data: the habit rows on their own plus the full
// checklist (habits, then a shared-habits section, then tasks).
internal data class WidgetData(
    val habitRows: List<Folds>,
    val rows: List<Folds>,
)
