/*
 * Holds the suspended state of HabitRepository.getAllHabits: on resumption it records the result,
 * sets the sign bit of label and calls getAllHabits again with this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupTasksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HabitRepository repository;

    public GroupTasksContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllHabits(this);
    }
}
