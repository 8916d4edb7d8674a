/*
 * Keeps the local state of the suspending TaskScreenKt.runDragLoop across suspensions. The fields
 * hold its locals, and resuming re-enters that function with this object.
 */
package app.schedule;

import app.coroutines.CoroutineScope;
import app.ui.tasks2.TaskScreenKt;

import data.DataSource;

import dispatch.Dispatcher;

import input.SessionState;
import input.StateHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import scroll.ScrollState;

public final class HabitSaveContinuation extends ContinuationImpl {
    public StateHolder stateHolder;
    public SessionState sessionState;
    public ScrollState scrollState;
    public DataSource dataSource;
    public CoroutineScope scope;
    public Dispatcher dispatcher;
    public int index;
    public float progress;
    public Object result;
    public int stateBits;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // By the Kotlin coroutine convention, setting the sign bit marks the call as a resume, so
        // runDragLoop continues from the state saved in this object.
        this.stateBits |= Integer.MIN_VALUE;
        return TaskScreenKt.runDragLoop(null, null, null, null, null, false, this);
    }

    public HabitSaveContinuation(Continuation continuation) {
        super(continuation);
    }
}
