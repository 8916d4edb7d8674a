/*
 * Twenty-five composable lambdas, tokenA to tokenY, are built in the static initializer and held
 * as final constants. Each wraps a ContentLambda or a ScopedContentLambda instance in
 * ComposableLambdaImpl, with its own integer and false as the other two arguments.
 * ComposableRenderer reads tokenT, cast to Function3, as the content of its kind-0 button.
 */
package app.notes.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Being abstract, the class has no instances; all of its state is static.
 */
public abstract class ThemeTokens {
    /**
     * All these fields are final and are assigned exactly once in the static block; none can be
     * reassigned later.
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
    public static final ComposableLambdaImpl tokenK;
    public static final ComposableLambdaImpl tokenL;
    public static final ComposableLambdaImpl tokenM;
    public static final ComposableLambdaImpl tokenN;
    public static final ComposableLambdaImpl tokenO;
    public static final ComposableLambdaImpl tokenP;
    public static final ComposableLambdaImpl tokenQ;
    public static final ComposableLambdaImpl tokenR;
    public static final ComposableLambdaImpl tokenS;
    /**
     * Read by ComposableRenderer as the Button content it shows while the text is not blank, so
     * changing this block changes that button.
     */
    public static final ComposableLambdaImpl tokenT;
    public static final ComposableLambdaImpl tokenU;
    public static final ComposableLambdaImpl tokenV;
    public static final ComposableLambdaImpl tokenW;
    public static final ComposableLambdaImpl tokenX;
    public static final ComposableLambdaImpl tokenY;
    
    static {
        // Blocks A to N come from ContentLambda. From O on, the source alternates:
        // ScopedContentLambda for O, P, R, T, U and X, and ContentLambda for Q, S, V, W and Y.
        ContentLambda blockA = ContentLambda.themeA;
        // Reading any token initializes the whole class, so all twenty-five wrappers are created
        // together. The first reads here also initialize ContentLambda and ScopedContentLambda if
        // needed.
        tokenA = new ComposableLambdaImpl(-1037083398, false, blockA);
        ContentLambda blockB = ContentLambda.themeB;
        tokenB = new ComposableLambdaImpl(-1545373504, false, blockB);
        ContentLambda blockC = ContentLambda.themeC;
        tokenC = new ComposableLambdaImpl(-61437768, false, blockC);
        ContentLambda blockD = ContentLambda.themeD;
        tokenD = new ComposableLambdaImpl(-88407007, false, blockD);
        ContentLambda blockE = ContentLambda.themeE;
        tokenE = new ComposableLambdaImpl(-1960268736, false, blockE);
        ContentLambda blockF = ContentLambda.themeF;
        tokenF = new ComposableLambdaImpl(-700199305, false, blockF);
        ContentLambda blockG = ContentLambda.themeG;
        tokenG = new ComposableLambdaImpl(-567099281, false, blockG);
        ContentLambda blockH = ContentLambda.themeH;
        tokenH = new ComposableLambdaImpl(-714734184, false, blockH);
        ContentLambda blockI = ContentLambda.themeI;
        tokenI = new ComposableLambdaImpl(17441271, false, blockI);
        ContentLambda blockJ = ContentLambda.themeJ;
        tokenJ = new ComposableLambdaImpl(749616726, false, blockJ);
        ContentLambda blockK = ContentLambda.themeK;
        tokenK = new ComposableLambdaImpl(885118964, false, blockK);
        ContentLambda blockL = ContentLambda.themeL;
        tokenL = new ComposableLambdaImpl(1481792181, false, blockL);
        ContentLambda blockM = ContentLambda.themeM;
        tokenM = new ComposableLambdaImpl(1520200725, false, blockM);
        ContentLambda blockN = ContentLambda.themeN;
        tokenN = new ComposableLambdaImpl(-846708084, false, blockN);
        // This is the first block taken from ScopedContentLambda in this class.
        ScopedContentLambda blockO = ScopedContentLambda.themeO;
        tokenO = new ComposableLambdaImpl(-272428558, false, blockO);
        ScopedContentLambda blockP = ScopedContentLambda.themeP;
        tokenP = new ComposableLambdaImpl(-74362724, false, blockP);
        ContentLambda blockQ = ContentLambda.themeQ;
        tokenQ = new ComposableLambdaImpl(-539407069, false, blockQ);
        ScopedContentLambda blockR = ScopedContentLambda.themeR;
        tokenR = new ComposableLambdaImpl(-251406756, false, blockR);
        ContentLambda blockS = ContentLambda.themeS;
        tokenS = new ComposableLambdaImpl(238166025, false, blockS);
        ScopedContentLambda blockT = ScopedContentLambda.themeT;
        tokenT = new ComposableLambdaImpl(-591817211, false, blockT);
        ScopedContentLambda blockU = ScopedContentLambda.themeU;
        tokenU = new ComposableLambdaImpl(807136391, false, blockU);
        ContentLambda blockV = ContentLambda.themeV;
        tokenV = new ComposableLambdaImpl(-1216491188, false, blockV);
        ContentLambda blockW = ContentLambda.themeW;
        tokenW = new ComposableLambdaImpl(-2132618298, false, blockW);
        ScopedContentLambda blockX = ScopedContentLambda.themeX;
        tokenX = new ComposableLambdaImpl(66582587, false, blockX);
        ContentLambda blockY = ContentLambda.themeY;
        // This is the last assignment. Java requires every static final field to be assigned
        // exactly once in this block, or the class does not compile.
        tokenY = new ComposableLambdaImpl(-2118441516, false, blockY);
    }
}
