/*
 * Five text-content composable lambdas are held as static final constants, each built once when
 * the class initializes. Tokens A to C wrap ContentLambda instances and tokens D and E wrap
 * ScopedContentLambda instances, each in a ComposableLambdaImpl.
 */
package app.notes.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TextTokens {
    public static final ComposableLambdaImpl tokenA;
    public static final ComposableLambdaImpl tokenB;
    public static final ComposableLambdaImpl tokenC;
    public static final ComposableLambdaImpl tokenD;
    public static final ComposableLambdaImpl tokenE;
    
    static {
        // Reading a block initializes its source class first if needed, so the blocks exist before
        // they are wrapped.
        ContentLambda blockA = ContentLambda.textA;
        // Each token has its own integer, and false is passed for all of them.
        tokenA = new ComposableLambdaImpl(-389757400, false, blockA);
        ContentLambda blockB = ContentLambda.textB;
        tokenB = new ComposableLambdaImpl(-2051316516, false, blockB);
        ContentLambda blockC = ContentLambda.textC;
        tokenC = new ComposableLambdaImpl(-688183419, false, blockC);
        // From here on the source class is ScopedContentLambda, so a new line must name the class
        // that actually holds the block.
        ScopedContentLambda blockD = ScopedContentLambda.textD;
        tokenD = new ComposableLambdaImpl(-643367735, false, blockD);
        ScopedContentLambda blockE = ScopedContentLambda.textE;
        tokenE = new ComposableLambdaImpl(1376008473, false, blockE);
    }
}
