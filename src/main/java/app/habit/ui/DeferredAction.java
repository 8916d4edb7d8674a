package app.habit.ui;

import java.time.LocalDate;

public final class DeferredAction implements L5.a_2 {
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
                    // The job runs in the view model's scope, so it is tied to that view model's
                    // lifetime.
                    X5.D_2.x(androidx.lifecycle.W_2.j(viewModel), null, null, new TodayTaskJob(dayState.item, dayState, viewModel, null), 3);
                    return y5.z_2.a;
                }
            default:
                {
                    LocalDate date = this.dayState.date;
                    // With no date on the task state, nothing is selected.
                    if (date != null) {
                        HabitViewModel viewModel = this.viewModel;
                        viewModel.getClass();
                        viewModel.dateSelector.select(date);
                    }
                    return y5.z_2.a;
                }
        }
    }
}
