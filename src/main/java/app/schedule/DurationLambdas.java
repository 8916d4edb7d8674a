package app.schedule;

import composable.ButtonStyle;

/**
 * Wraps the shared label singletons once, so every use gets the same composable instance instead
 * of a new one.
 */
public abstract class DurationLambdas {
    public static final ButtonStyle CustomMinutesLambda;
    public static final ButtonStyle DurationLambda;
    public static final ButtonStyle DurationNoneLambda;

    static {
        CustomMinutesLambda = new ButtonStyle(false, 546069482, DurationOptionContent.CustomMinutesLabel);
        DurationNoneLambda = new ButtonStyle(false, 282329185, DurationOptionContent.NoDurationLabel);
        DurationLambda = new ButtonStyle(false, -1185380025, DurationOptionContent.DurationLabel);
    }
}
