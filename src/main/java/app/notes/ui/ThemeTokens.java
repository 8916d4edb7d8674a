package app.notes.ui;

import composable.ButtonStyle;

/**
 * Each token pairs a fixed numeric key with one content block and is built once at class
 * initialization. Keys must stay unchanged for composition to match the same group again. All
 * tokens pass false as the first argument. Both ContentLambda and ScopedContentLambda blocks are
 * accepted. Reading any token first initializes ContentLambda and ScopedContentLambda, so their
 * fields are set before use here.
 */
public abstract class ThemeTokens {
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
    public static final ButtonStyle tokenK;
    public static final ButtonStyle tokenL;
    public static final ButtonStyle tokenM;
    public static final ButtonStyle tokenN;
    public static final ButtonStyle tokenO;
    public static final ButtonStyle tokenP;
    public static final ButtonStyle tokenQ;
    public static final ButtonStyle tokenR;
    public static final ButtonStyle tokenS;
    /**
     * ComposableRenderer kind 0 uses this as its button content.
     */
    public static final ButtonStyle tokenT;
    public static final ButtonStyle tokenU;
    public static final ButtonStyle tokenV;
    public static final ButtonStyle tokenW;
    public static final ButtonStyle tokenX;
    public static final ButtonStyle tokenY;
    
    static {
        ContentLambda blockA = ContentLambda.themeA;
        tokenA = new ButtonStyle(false, -1037083398, blockA);
        ContentLambda blockB = ContentLambda.themeB;
        tokenB = new ButtonStyle(false, -1545373504, blockB);
        ContentLambda blockC = ContentLambda.themeC;
        tokenC = new ButtonStyle(false, -61437768, blockC);
        ContentLambda blockD = ContentLambda.themeD;
        tokenD = new ButtonStyle(false, -88407007, blockD);
        ContentLambda blockE = ContentLambda.themeE;
        tokenE = new ButtonStyle(false, -1960268736, blockE);
        ContentLambda blockF = ContentLambda.themeF;
        tokenF = new ButtonStyle(false, -700199305, blockF);
        ContentLambda blockG = ContentLambda.themeG;
        tokenG = new ButtonStyle(false, -567099281, blockG);
        ContentLambda blockH = ContentLambda.themeH;
        tokenH = new ButtonStyle(false, -714734184, blockH);
        ContentLambda blockI = ContentLambda.themeI;
        tokenI = new ButtonStyle(false, 17441271, blockI);
        ContentLambda blockJ = ContentLambda.themeJ;
        tokenJ = new ButtonStyle(false, 749616726, blockJ);
        ContentLambda blockK = ContentLambda.themeK;
        tokenK = new ButtonStyle(false, 885118964, blockK);
        ContentLambda blockL = ContentLambda.themeL;
        tokenL = new ButtonStyle(false, 1481792181, blockL);
        ContentLambda blockM = ContentLambda.themeM;
        tokenM = new ButtonStyle(false, 1520200725, blockM);
        ContentLambda blockN = ContentLambda.themeN;
        tokenN = new ButtonStyle(false, -846708084, blockN);
        ScopedContentLambda blockO = ScopedContentLambda.themeO;
        tokenO = new ButtonStyle(false, -272428558, blockO);
        ScopedContentLambda blockP = ScopedContentLambda.themeP;
        tokenP = new ButtonStyle(false, -74362724, blockP);
        ContentLambda blockQ = ContentLambda.themeQ;
        tokenQ = new ButtonStyle(false, -539407069, blockQ);
        ScopedContentLambda blockR = ScopedContentLambda.themeR;
        tokenR = new ButtonStyle(false, -251406756, blockR);
        ContentLambda blockS = ContentLambda.themeS;
        tokenS = new ButtonStyle(false, 238166025, blockS);
        ScopedContentLambda blockT = ScopedContentLambda.themeT;
        // Its block and key travel together; swapping only one changes what ComposableRenderer's
        // button shows.
        tokenT = new ButtonStyle(false, -591817211, blockT);
        ScopedContentLambda blockU = ScopedContentLambda.themeU;
        tokenU = new ButtonStyle(false, 807136391, blockU);
        ContentLambda blockV = ContentLambda.themeV;
        tokenV = new ButtonStyle(false, -1216491188, blockV);
        ContentLambda blockW = ContentLambda.themeW;
        tokenW = new ButtonStyle(false, -2132618298, blockW);
        ScopedContentLambda blockX = ScopedContentLambda.themeX;
        tokenX = new ButtonStyle(false, 66582587, blockX);
        ContentLambda blockY = ContentLambda.themeY;
        tokenY = new ButtonStyle(false, -2118441516, blockY);
    }
}
