/*
 * The content blocks that ThemeTokens, ButtonTokens and TextTokens wrap into composable lambdas,
 * one instance per field, told apart by kind. What each block drew is not known from its callers
 * (the tokens are the only readers), so every kind keeps the restart behaviour of a composable
 * lambda, skipping when nothing changed, and emits nothing.
 */
package app.notes.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final int kind;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Low two bits equal to 2 mean no input changed; a skipping composer then keeps the last
        // output.
        if ((((Number) p1).intValue() & 0b11) == 0b10 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final ContentLambda buttonA = new ContentLambda(0);
    public static final ContentLambda buttonB = new ContentLambda(1);
    public static final ContentLambda buttonC = new ContentLambda(2);
    public static final ContentLambda buttonH = new ContentLambda(3);
    public static final ContentLambda buttonJ = new ContentLambda(4);
    public static final ContentLambda textA = new ContentLambda(5);
    public static final ContentLambda textB = new ContentLambda(6);
    public static final ContentLambda textC = new ContentLambda(7);
    public static final ContentLambda themeA = new ContentLambda(8);
    public static final ContentLambda themeB = new ContentLambda(9);
    public static final ContentLambda themeC = new ContentLambda(10);
    public static final ContentLambda themeD = new ContentLambda(11);
    public static final ContentLambda themeE = new ContentLambda(12);
    public static final ContentLambda themeF = new ContentLambda(13);
    public static final ContentLambda themeG = new ContentLambda(14);
    public static final ContentLambda themeH = new ContentLambda(15);
    public static final ContentLambda themeI = new ContentLambda(16);
    public static final ContentLambda themeJ = new ContentLambda(17);
    public static final ContentLambda themeK = new ContentLambda(18);
    public static final ContentLambda themeL = new ContentLambda(19);
    public static final ContentLambda themeM = new ContentLambda(20);
    public static final ContentLambda themeN = new ContentLambda(21);
    public static final ContentLambda themeQ = new ContentLambda(22);
    public static final ContentLambda themeS = new ContentLambda(23);
    public static final ContentLambda themeV = new ContentLambda(24);
    public static final ContentLambda themeW = new ContentLambda(25);
    public static final ContentLambda themeY = new ContentLambda(26);
}
