/*
 * Continuation for the CreateHabit create call. On resumption it records the incoming result,
 * flags the label and calls create again with itself. A suspension marker passes straight through,
 * and any other result is boxed by ResultBoxing.
 */
package app.engine;

import com.calrotix.app.domain.model.Habit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class HabitContinuation extends ContinuationImpl {

    public Habit habit;

    public CreateHabit activeCreator;

    public Object result;

    public int label;

    public final CreateHabit creator;

    public HabitContinuation(CreateHabit habitCreator, ContinuationImpl completion) {
        super(completion);
        this.creator = habitCreator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as one being resumed before create runs
        // again.
        this.label |= Integer.MIN_VALUE;
        Object created = this.creator.create(null, this);
        return created == CoroutineSingletons.COROUTINE_SUSPENDED ? created : ResultBoxing.box(created);
    }
}
