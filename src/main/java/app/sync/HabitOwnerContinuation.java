package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HabitOwnerContinuation extends ContinuationImpl {
    /**
     * savedRepository starts null since the constructor sets only repository; resumption passes
     * nulls and false into setCompletionForDate with this frame.
     */
    public TaskRepositoryImpl savedRepository;
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public HabitOwnerContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setCompletionForDate(null, null, false, this);
    }
}
