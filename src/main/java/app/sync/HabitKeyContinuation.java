/*
 * Frame for TaskRepositoryImpl.setTaskCompleted, with savedRepository and taskId slots that start
 * null; resuming records the result, sets the sign bit of label and re-enters setTaskCompleted
 * with null, false and this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HabitKeyContinuation extends ContinuationImpl {
    public TaskRepositoryImpl savedRepository;
    public String taskId;
    public Object result;
    public int label;
    public final TaskRepositoryImpl repository;

    public HabitKeyContinuation(TaskRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setTaskCompleted(null, false, this);
    }
}
