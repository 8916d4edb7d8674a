package app.notes.ui;

import composable.ButtonStyle;

/**
 * Fixed-key text content tokens, created once when the class is first used. Each key must stay
 * unchanged.
 */
public abstract class TextTokens {
    public static final ButtonStyle tokenA;
    public static final ButtonStyle tokenB;
    public static final ButtonStyle tokenC;
    public static final ButtonStyle tokenD;
    public static final ButtonStyle tokenE;
    
    static {
        ContentLambda blockA = ContentLambda.textA;
        tokenA = new ButtonStyle(false, -389757400, blockA);
        ContentLambda blockB = ContentLambda.textB;
        tokenB = new ButtonStyle(false, -2051316516, blockB);
        ContentLambda blockC = ContentLambda.textC;
        tokenC = new ButtonStyle(false, -688183419, blockC);
        ScopedContentLambda blockD = ScopedContentLambda.textD;
        tokenD = new ButtonStyle(false, -643367735, blockD);
        ScopedContentLambda blockE = ScopedContentLambda.textE;
        tokenE = new ButtonStyle(false, 1376008473, blockE);
    }
}
