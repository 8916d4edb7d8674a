/*
 * Runs a task action on the HabitViewModel. Variant 0 calls selectTask synchronously. Any other
 * variant launches a TaskJob in the view model's coroutine scope and returns before the job
 * finishes.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.Task;

public final class TaskActionRunner implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Task task;
    public final HabitViewModel viewModel;

    public TaskActionRunner(HabitViewModel viewModel, Task st, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.task = st;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.viewModel.selectTask(this.task);
                return kotlin.Unit.INSTANCE;
            default:
                {
                    HabitViewModel viewModel = this.viewModel;
                    Task task = this.task;
                    // Launched in viewModelScope, so the job is cancelled along with that scope.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskJob(viewModel, task));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

}
