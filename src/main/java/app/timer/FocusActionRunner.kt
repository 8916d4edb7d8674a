/*
 * Runs one fixed action chosen by kind against a receiver, so a single () -> Unit type can stand
 * for many callbacks. The receiver must be the type that kind casts to, or invoke throws
 * ClassCastException. Kinds 0 to 2 submit commands to a FocusEngineViewModel's engine, and kinds 3
 * to 5 move a HabitViewModel's selected date. Kinds 6 and 7 call private Compose focus methods by
 * reflection, and any other kind clears an IncomingIntentHandler's state.
 */
package app.timer

import app.component.IncomingIntentHandler
import app.habit.ui.HabitViewModel
import java.time.LocalDate

class FocusActionRunner(
    val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 each submit one command built from the same engine.
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand { engine.stateRefresh() }
            }
            1 -> {
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand(StartWorkSuspend(engine, null))
            }
            2 -> {
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand { engine.applyPomodoroSettings() }
            }
            3 -> {
                val state = (receiver as HabitViewModel).dateStore._selectedDate
                // LocalDate arithmetic handles month and year boundaries, so stepping back from
                // the first of a month lands on the previous month's last day.
                state.value = state.value.minusDays(1)
            }
            4 -> {
                val state = (receiver as HabitViewModel).dateStore._selectedDate
                state.value = state.value.plusDays(1)
            }
            5 -> {
                (receiver as HabitViewModel).dateStore._selectedDate.value = LocalDate.now()
            }
            // Kinds 6 and 7 run Compose UI's own focus invalidation (FocusInvalidationManager's
            // invalidateNodes, FocusOwnerImpl's invalidateOwnerFocusState), which it keeps private.
            6 -> Class.forName("androidx.compose.ui.focus.FocusInvalidationManager").getDeclaredMethod("invalidateNodes")
                .apply { isAccessible = true }.invoke(receiver)
            7 -> Class.forName("androidx.compose.ui.focus.FocusOwnerImpl").getDeclaredMethod("invalidateOwnerFocusState")
                .apply { isAccessible = true }.invoke(receiver)
            else -> {
                (receiver as IncomingIntentHandler).state.value = null
            }
        }
    }
}
