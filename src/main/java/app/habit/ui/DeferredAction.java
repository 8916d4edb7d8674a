/*
 * A deferred callback that works on one day's task through the HabitViewModel, chosen by which
 * constructor built it. Variant 0 launches a TodayTaskJob in the view model's coroutine scope and
 * returns at once, without waiting for it. Variant 1 selects the task's occurrence date.
 */
package app.habit.ui;

import java.time.LocalDate;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final TodayTask dayState;
    public final HabitViewModel viewModel;

    /**
     * Argument order selects the behaviour: (TodayTask, HabitViewModel) selects the date, the
     * reverse order launches a task job.
     */
    public DeferredAction(TodayTask st, HabitViewModel viewModel) {
        this.variant = 1;
        this.dayState = st;
        this.viewModel = viewModel;
    }

    public DeferredAction(HabitViewModel viewModel, TodayTask st) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.dayState = st;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    HabitViewModel viewModel = this.viewModel;
                    TodayTask dayState = this.dayState;
                    // The job gets the task, the day state and the view model, and runs in
                    // viewModelScope, so it is cancelled along with that scope.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TodayTaskJob(dayState.getTask(), dayState, viewModel));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Tasks with no occurrence date are ignored: nothing is selected, and Unit is
                    // still returned.
                    LocalDate date = this.dayState.getOccurrenceDate();
                    if (date != null) {
                        HabitViewModel viewModel = this.viewModel;
                        viewModel.getClass();
                        viewModel.selectDate(date);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
