/*
 * A lifecycle ViewModel that only holds the CreateTask it was constructed with.
 */
package app.task.ui;

import app.engine.CreateTask;

public final class HabitViewModel extends androidx.lifecycle.ViewModel {
    public final CreateTask repository;

    public HabitViewModel(CreateTask createTask) {
        this.repository = createTask;
    }
}
