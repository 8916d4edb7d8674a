/*
 * Holds ten button-content composable lambdas as static final constants, all built once when the
 * class initializes. Each token wraps a prebuilt ContentLambda or ScopedContentLambda instance in
 * a ComposableLambdaImpl. Callers read the tokens straight from the static fields.
 */
package app.notes.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonTokens {
    /**
     * Each token is assigned exactly once in the static block below, and nothing here creates one
     * lazily.
     */
    public static final ComposableLambdaImpl tokenA;
    public static final ComposableLambdaImpl tokenB;
    public static final ComposableLambdaImpl tokenC;
    public static final ComposableLambdaImpl tokenD;
    public static final ComposableLambdaImpl tokenE;
    public static final ComposableLambdaImpl tokenF;
    public static final ComposableLambdaImpl tokenG;
    public static final ComposableLambdaImpl tokenH;
    public static final ComposableLambdaImpl tokenI;
    public static final ComposableLambdaImpl tokenJ;
    
    static {
        // Reading ContentLambda.buttonA here initializes ContentLambda first if it has not been
        // initialized yet, so its fields are set before they are wrapped.
        ContentLambda blockA = ContentLambda.buttonA;
        // Every token in this class gets its own integer as the first argument and false as the
        // second, and a new token should follow the same pattern.
        tokenA = new ComposableLambdaImpl(-86334258, false, blockA);
        ContentLambda blockB = ContentLambda.buttonB;
        tokenB = new ComposableLambdaImpl(-1032805558, false, blockB);
        ContentLambda blockC = ContentLambda.buttonC;
        tokenC = new ComposableLambdaImpl(-1269423383, false, blockC);
        ScopedContentLambda blockD = ScopedContentLambda.buttonD;
        // Mixes ScopedContentLambda and ContentLambda blocks; ComposableLambdaImpl accepts either.
        tokenD = new ComposableLambdaImpl(-1057110021, false, blockD);
        ScopedContentLambda blockE = ScopedContentLambda.buttonE;
        tokenE = new ComposableLambdaImpl(995869284, false, blockE);
        ScopedContentLambda blockF = ScopedContentLambda.buttonF;
        tokenF = new ComposableLambdaImpl(-973208010, false, blockF);
        ScopedContentLambda blockG = ScopedContentLambda.buttonG;
        tokenG = new ComposableLambdaImpl(39567128, false, blockG);
        ContentLambda blockH = ContentLambda.buttonH;
        tokenH = new ComposableLambdaImpl(-1188747789, false, blockH);
        ScopedContentLambda blockI = ScopedContentLambda.buttonI;
        tokenI = new ComposableLambdaImpl(-193117191, false, blockI);
        ContentLambda blockJ = ContentLambda.buttonJ;
        tokenJ = new ComposableLambdaImpl(-934358382, false, blockJ);
    }
}
