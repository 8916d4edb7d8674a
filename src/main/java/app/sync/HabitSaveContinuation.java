package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HabitSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public HabitSaveContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes loadTasks by handing it this frame after result is stored and the sign
        // bit set.
        return this.repository.loadTasks(this);
    }
}
