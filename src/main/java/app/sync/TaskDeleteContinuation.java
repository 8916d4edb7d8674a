package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.calrotix.app.domain.model.Task;

public final class TaskDeleteContinuation extends ContinuationImpl {
    /**
     * savedRepository and task start null; resumption calls insertTask with a null task, so only
     * this frame carries state.
     */
    public TaskRepositoryImpl savedRepository;
    public Task task;
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public TaskDeleteContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertTask(null, this);
    }
}
