/*
 * Builds three untracked composable lambda wrappers around TimerStringComposable texts once, at
 * class initialization, and shares them as static constants.
 */
package app.timer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Shared composable lambda instances for the break screen. */
public abstract
class BreakComposableSingletons {
    public static final ComposableLambdaImpl addCustomLambda;
    public static final ComposableLambdaImpl addMinutesLambda;
    public static final ComposableLambdaImpl stretchLambda;

    static {
        // Go by the wrapped constant, not the field name: stretchLambda shows CLOUDS,
        // addCustomLambda BREATHING and addMinutesLambda STRETCH.
        stretchLambda = new ComposableLambdaImpl(1462374833, false, TimerStringComposable.CLOUDS);
        addCustomLambda = new ComposableLambdaImpl(1432067674, false, TimerStringComposable.BREATHING);
        addMinutesLambda = new ComposableLambdaImpl(1195449849, false, TimerStringComposable.STRETCH);
    }
}
