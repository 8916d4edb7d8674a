package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
    public HabitRepository savedRepository;
    public Object result;
    public int label;
    public final HabitRepository repository;

    public ScheduleContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes updateCompletion with null, null and 0 as arguments; this frame and its result
        // carry the state.
        return this.repository.updateCompletion(null, null, 0, this);
    }
}
