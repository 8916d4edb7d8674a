package app.habit.ui;

import com.calrotix.app.domain.model.Task;

public final class TaskActionRunner implements L5.a_2 {
    public final int variant;
    public final Task task;
    public final TodayViewModel viewModel;

    public TaskActionRunner(TodayViewModel viewModel, Task st, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.task = st;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects the task directly. Any other value launches a TaskJob in the view
        // model's scope.
        switch (variant) {
            case 0:
                this.viewModel.selectTask(this.task);
                return y5.z_2.a;
            default:
                {
                    TodayViewModel viewModel = this.viewModel;
                    Task task = this.task;
                    X5.D_2.x(androidx.lifecycle.W_2.j(viewModel), null, null, new TaskJob(viewModel, task, null), 3);
                    return y5.z_2.a;
                }
        }
    }

}
