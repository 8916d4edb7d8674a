package app.ui.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ListContentLambda(private val dueDate: Long?, private val duration: Long, private val priority: Int, private val onSelect: Function1<*, *>, private val onDismiss: Function1<*, *>, private val calendarSource: CalendarSource, private val colors: YearRange, private val state: DateTextFormatter, private val filter: DateFilter, private val sorter: DateColors, private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is unused. The captured flags with bit 1 set are recomputed and
        // handed to pickerContent unchanged otherwise.
        val updated = ComposerUtils.updateChangedFlags(flags or 1)
        TaskFormUtils.pickerContent(dueDate, duration, priority, onSelect, onDismiss, calendarSource, colors, state, filter, sorter, composer, updated)
    }
}
