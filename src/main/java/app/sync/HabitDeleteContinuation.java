/*
 * Frame for HabitRepository.deleteHabit, with savedRepository and habit slots that the constructor
 * leaves null; resumption records the result, sets the sign bit of label and re-enters deleteHabit
 * with a null habit and this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.calrotix.app.domain.model.Habit;

public final class HabitDeleteContinuation extends ContinuationImpl {
    public HabitRepository savedRepository;
    public Habit habit;
    public Object result;
    public int label;
    public final HabitRepository repository;

    public HabitDeleteContinuation(HabitRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteHabit(null, this);
    }
}
