package app.habit.ui

import app.task.ui.FlowEmitter
import com.calrotix.app.domain.model.HabitWithProgress
import java.time.LocalDate

class HabitBoardCollector(
    private val habitsState: W.X_2<HabitState>,
    private val progressState: W.X_2<List<HabitWithProgress>>,
    private val flowSource: W.c0_2,
    private val selection: W.X_2<LocalDate?>,
) {
    /**
     * Runs in the given scope with four handlers: habit state, progress streams 0 and 1, and the
     * selected date.
     */
    suspend operator fun invoke(scope: B0.F_2) {
        y.D_2.c(
            scope,
            ValueOrActionLambda(habitsState, 1),
            ErrorResult(progressState, flowSource, 0),
            ErrorResult(progressState, flowSource, 1),
            FlowEmitter(selection,     1),
        )
    }
}
