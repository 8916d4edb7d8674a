package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReminderContinuation extends ContinuationImpl {
    public HabitRepository savedRepository;
    public Object result;
    public int label;
    public final HabitRepository repository;

    public ReminderContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes null to insertHabits; result and label are set first, since the callee
        // receives this frame.
        return this.repository.insertHabits(null, this);
    }
}
