package app.timer;

/** Shared composable lambda instances for the timer screen. */
public abstract
class TimerComposableSingletons {
    public static final e0.b_2 breathingLambda;
    public static final e0.b_2 cloudsLambda;
    public static final e0.b_2 stopBodyLambda;
    public static final e0.b_2 stopTitleLambda;

    static {
        // Each instance is built once when the class is initialised and then shared. cloudsLambda
        // and breathingLambda wrap stopButton and resumeButton, not the CLOUDS and BREATHING
        // strings.
        stopTitleLambda = new e0.b_2(false, -2034729788, TimerStringComposable.STOP_TITLE);
        stopBodyLambda = new e0.b_2(false, -1890320093, TimerStringComposable.STOP_BODY);
        cloudsLambda = new e0.b_2(false, 831822507, TimerActionButtons.stopButton);
        breathingLambda = new e0.b_2(false, 1120641897, TimerActionButtons.resumeButton);
    }
}
