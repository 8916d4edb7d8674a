/*
 * Holds three shared composable lambdas, each wrapping a fixed DurationOptionContent label.
 * Screens can reuse the same content object rather than creating one per composition.
 */
package app.schedule;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DurationLambdas {
    public static final ComposableLambdaImpl CustomMinutesLambda;
    public static final ComposableLambdaImpl DurationLambda;
    public static final ComposableLambdaImpl DurationNoneLambda;

    static {
        CustomMinutesLambda = new ComposableLambdaImpl(546069482, false, DurationOptionContent.CustomMinutesLabel);
        DurationNoneLambda = new ComposableLambdaImpl(282329185, false, DurationOptionContent.NoDurationLabel);
        DurationLambda = new ComposableLambdaImpl(-1185380025, false, DurationOptionContent.DurationLabel);
    }
}
