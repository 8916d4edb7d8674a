package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.calrotix.app.domain.model.Task;

public final class TaskUpdateContinuation extends ContinuationImpl {
    /**
     * savedRepository and task start null, as the constructor sets only repository; resumption
     * calls upsertTask with a null task.
     */
    public TaskRepositoryImpl savedRepository;
    public Task task;
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public TaskUpdateContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.upsertTask(null, this);
    }
}
