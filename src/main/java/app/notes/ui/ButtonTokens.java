package app.notes.ui;

import composable.ButtonStyle;

/**
 * Fixed-key content tokens built once at class initialization. Each key stays paired with its
 * block, and all tokens pass false as the first argument.
 */
public abstract class ButtonTokens {
    public static final ButtonStyle tokenA;
    public static final ButtonStyle tokenB;
    public static final ButtonStyle tokenC;
    public static final ButtonStyle tokenD;
    public static final ButtonStyle tokenE;
    public static final ButtonStyle tokenF;
    public static final ButtonStyle tokenG;
    public static final ButtonStyle tokenH;
    public static final ButtonStyle tokenI;
    public static final ButtonStyle tokenJ;
    
    static {
        ContentLambda blockA = ContentLambda.buttonA;
        tokenA = new ButtonStyle(false, -86334258, blockA);
        ContentLambda blockB = ContentLambda.buttonB;
        tokenB = new ButtonStyle(false, -1032805558, blockB);
        ContentLambda blockC = ContentLambda.buttonC;
        tokenC = new ButtonStyle(false, -1269423383, blockC);
        ScopedContentLambda blockD = ScopedContentLambda.buttonD;
        // Mixes ScopedContentLambda and ContentLambda blocks; ButtonStyle accepts either.
        tokenD = new ButtonStyle(false, -1057110021, blockD);
        ScopedContentLambda blockE = ScopedContentLambda.buttonE;
        tokenE = new ButtonStyle(false, 995869284, blockE);
        ScopedContentLambda blockF = ScopedContentLambda.buttonF;
        tokenF = new ButtonStyle(false, -973208010, blockF);
        ScopedContentLambda blockG = ScopedContentLambda.buttonG;
        tokenG = new ButtonStyle(false, 39567128, blockG);
        ContentLambda blockH = ContentLambda.buttonH;
        tokenH = new ButtonStyle(false, -1188747789, blockH);
        ScopedContentLambda blockI = ScopedContentLambda.buttonI;
        tokenI = new ButtonStyle(false, -193117191, blockI);
        ContentLambda blockJ = ContentLambda.buttonJ;
        tokenJ = new ButtonStyle(false, -934358382, blockJ);
    }
}
