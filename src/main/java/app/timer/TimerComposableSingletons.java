/*
 * Four shared, untracked composable lambdas are built once at class load. Two render the
 * timer_stop_q and timer_stop_body strings, and two wrap the TimerActionButtons stop and resume
 * buttons.
 */
package app.timer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Shared composable lambda instances for the timer screen. */
public abstract
class TimerComposableSingletons {
    public static final ComposableLambdaImpl breathingLambda;
    public static final ComposableLambdaImpl cloudsLambda;
    public static final ComposableLambdaImpl stopBodyLambda;
    public static final ComposableLambdaImpl stopTitleLambda;

    static {
        stopTitleLambda = new ComposableLambdaImpl(-2034729788, false, TimerStringComposable.STOP_TITLE);
        stopBodyLambda = new ComposableLambdaImpl(-1890320093, false, TimerStringComposable.STOP_BODY);
        // cloudsLambda and breathingLambda hold the stop and resume buttons. The clouds and
        // breathing texts themselves are TimerStringComposable kinds 2 and 3.
        cloudsLambda = new ComposableLambdaImpl(831822507, false, TimerActionButtons.stopButton);
        breathingLambda = new ComposableLambdaImpl(1120641897, false, TimerActionButtons.resumeButton);
    }
}
