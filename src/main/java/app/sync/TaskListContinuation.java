/*
 * Suspended-state frame for HabitRepository.getHabitDeletions; resuming stores the result, sets
 * the sign bit of label and calls getHabitDeletions again with this frame as continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HabitRepository repository;

    public TaskListContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getHabitDeletions(this);
    }
}
