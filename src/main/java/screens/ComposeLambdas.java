/*
 * Builds three shared composable lambdas once, when the class loads, each wrapping a content
 * object under a fixed integer key; other screens reuse them, for example as a button label.
 */
package screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;
    public static final ComposableLambdaImpl statsLambda;
    static {
        statsLambda = new ComposableLambdaImpl(-162663815, false, StatsTitleContent.INSTANCE);    
        firstLambda = new ComposableLambdaImpl(-962796630, false, BlockContent.first);
        secondLambda = new ComposableLambdaImpl(1579667662, false, BlockContent.second);
    }
}
