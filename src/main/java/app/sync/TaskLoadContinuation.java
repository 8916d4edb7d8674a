/*
 * Frame that resumes HabitRepository.getCompletionDeletions: it keeps the incoming result, sets
 * the sign bit of label, then re-enters getCompletionDeletions with this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HabitRepository repository;

    public TaskLoadContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCompletionDeletions(this);
    }
}
