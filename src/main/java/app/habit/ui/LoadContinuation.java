/*
 * Holds the state of a suspended HabitViewModel.checkSessionDateState call: owner, date, label and
 * the last result. invokeSuspend stores the result, sets the sign bit of state and re-enters that
 * method with null arguments and itself.
 */
package app.habit.ui;

import java.time.LocalDate;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HabitViewModel owner;

    public LoadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public LocalDate date;
    public String label;
    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return HabitViewModel.checkSessionDateState(null, null, null, this);
    }
}
