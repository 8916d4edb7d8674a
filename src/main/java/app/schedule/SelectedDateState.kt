/*
 * Keeps the selected date as a StateFlow that starts at today; setDate pushes a new value to every
 * collector.
 */
package app.schedule

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectedDateState {
    val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> get() = _selectedDate

    fun setDate(value: LocalDate) {
        _selectedDate.value = value
    }
}
