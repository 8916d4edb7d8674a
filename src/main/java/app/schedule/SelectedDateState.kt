package app.schedule

import java.time.LocalDate

class SelectedDateState {
    /**
     * The initial date is taken once, at construction, from the system default zone.
     */
    val _selectedDate = FlowAwaiter.stateOf(LocalDate.now())

    fun setDate(value: LocalDate) {
        _selectedDate.k(null, value)
    }
}
