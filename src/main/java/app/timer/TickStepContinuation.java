/*
 * Continuation frame that lets PomodoroTimer.tick resume after a suspension, keeping the resumed
 * result and re-entering tick with itself.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TickStepContinuation extends ContinuationImpl {
	public int label;
	public Object result;
    public final PomodoroTimer viewModel;

	public TickStepContinuation(PomodoroTimer viewModel2, ContinuationImpl continuation) {
		super(continuation);
		viewModel = viewModel2;
	}
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Flags the resume in the sign bit of label, leaving its lower bits as they were, before
		// tick runs again.
		label |= Integer.MIN_VALUE;
		return this.viewModel.tick(this);
	}
}
