/*
 * Holds one shared, untracked composable lambda, created once at class load, that wraps
 * TimerActionButtons.addFiveButton.
 */
package app.timer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract
class CycleTitleComposableSingletons {
    public static final ComposableLambdaImpl cycleTitleLambda;

    static {
        cycleTitleLambda = new ComposableLambdaImpl(1030043544, false, TimerActionButtons.addFiveButton);
    }
}
