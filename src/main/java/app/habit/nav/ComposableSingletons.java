/*
 * Holds one composable lambda wrapping TabBarContent.INSTANCE, created once when the class loads.
 */
package app.habit.nav;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda_1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1427916173, false, TabBarContent.INSTANCE);
}
