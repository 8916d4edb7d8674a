/*
 * Restart lambda for TaskFormUtils.pickerContent. When its group recomposes, it calls the picker
 * again with the ten captured values and the composer. It passes the stored flags with the low bit
 * set through updateChangedFlags and ignores the changed argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Fields follow pickerContent's argument order, and their names differ from the held types: colors
 * is an IntRange, state a DatePickerFormatter and sorter the DatePickerColors.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ListContentLambda(private val dueDate: Long?, private val duration: Long, private val priority: Int, private val onSelect: Function1<*, *>, private val onDismiss: Function1<*, *>, private val calendarSource: CalendarModel, private val colors: IntRange, private val state: DatePickerFormatter, private val filter: SelectableDates, private val sorter: DatePickerColors, private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(flags or 1)
        TaskFormUtils.pickerContent(dueDate, duration, priority, onSelect, onDismiss, calendarSource, colors, state, filter, sorter, composer, updated)
    }
}
