/*
 * Resume frame for PomodoroTimer.watchCallState: each resume stores the result, flags the sign bit
 * of label and calls watchCallState again with this continuation.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimerTickContinuation extends ContinuationImpl {
	public PomodoroTimer owner;
	public int label;
	public Object result;
    public final PomodoroTimer viewModel;

	public TimerTickContinuation(PomodoroTimer viewModel2, ContinuationImpl continuation) {
		super(continuation);
		viewModel = viewModel2;
	}
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		label |= Integer.MIN_VALUE;
		return viewModel.watchCallState(this);
	}
}
