/*
 * Holds the suspended state of HabitRepository.getAllCompletions: on resumption it records the
 * result, sets the sign bit of label and re-enters getAllCompletions with this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerTasksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HabitRepository repository;

    public OwnerTasksContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllCompletions(this);
    }
}
