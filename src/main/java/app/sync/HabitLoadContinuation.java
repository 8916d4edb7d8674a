/*
 * Suspended-state frame for TaskRepositoryImpl.loadCompletionDeletions; resuming keeps the result,
 * sets the sign bit of label and calls loadCompletionDeletions again with this frame as
 * continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HabitLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public HabitLoadContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCompletionDeletions(this);
    }
}
