/*
 * Supplies the body of a column slot that draws a Material 3 DatePicker bound to the held picker
 * state, with its mode toggle hidden.
 */
package app.task.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Date picker dialog content; every kind shows the same picker.
@OptIn(ExperimentalMaterial3Api::class)
class DatePickerContent2(val pickerState: DatePickerState, val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The changed bits masked with 0x11 must equal 16 while the composer is skipping for the
     * picker to be left untouched. For example, 0x10 skips and 0x11 redraws.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) { if ((changed and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd() } else { (@Composable { DatePicker(this.pickerState, showModeToggle = false) } as (Composer, Int) -> Unit)(composer, 0) } }
}
