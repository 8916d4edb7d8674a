/*
 * Builds three shared composable lambdas once, when the class loads. Two wrap button content taken
 * from DialogButtonContentKt, and one wraps the ScreenPreview singleton.
 */
package app.markdown;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonStyles {

    public static final ComposableLambdaImpl primaryButtonStyle;

    public static final ComposableLambdaImpl secondaryButtonStyle;

    public static final ComposableLambdaImpl textButtonStyle;


    static {
        // Each wrapper gets its own fixed key and false for tracking.
        primaryButtonStyle = new ComposableLambdaImpl(-1171165176, false, DialogButtonContentKt.getAPPLY());
        secondaryButtonStyle = new ComposableLambdaImpl(-1711594682, false, DialogButtonContentKt.getCANCEL());
        textButtonStyle = new ComposableLambdaImpl(-1346877727, false, ScreenPreview.instance);
    }
}
