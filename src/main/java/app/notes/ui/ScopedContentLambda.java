/*
 * The row-scoped content blocks (button contents) that ThemeTokens, ButtonTokens and TextTokens
 * wrap into composable lambdas, one instance per field, told apart by kind. themeT is the label of
 * the confirm button that ComposableRenderer kind 0 shows; what the other blocks drew is not known
 * from their callers (the tokens are the only readers), so they skip when nothing changed and emit
 * nothing.
 */
package app.notes.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;
import com.calrotix.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScopedContentLambda implements Function3 {

    public final int kind;

    public ScopedContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // The scope argument is unused, so only its "same" bit (16) and the force bit (1) count:
        // 16 alone means nothing changed, and a skipping composer then keeps the last output.
        if ((((Number) p2).intValue() & 0b10001) == 0b10000 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 12:
                // The confirm button's label.
                AppText.text(StringResources_androidKt.stringResource(R.string.common_ok, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0b0, 0b0, 0x1FFFE);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public static final ScopedContentLambda buttonD = new ScopedContentLambda(0);
    public static final ScopedContentLambda buttonE = new ScopedContentLambda(1);
    public static final ScopedContentLambda buttonF = new ScopedContentLambda(2);
    public static final ScopedContentLambda buttonG = new ScopedContentLambda(3);
    public static final ScopedContentLambda buttonI = new ScopedContentLambda(4);
    public static final ScopedContentLambda textD = new ScopedContentLambda(5);
    public static final ScopedContentLambda textE = new ScopedContentLambda(6);
    public static final ScopedContentLambda themeO = new ScopedContentLambda(7);
    public static final ScopedContentLambda themeP = new ScopedContentLambda(8);
    public static final ScopedContentLambda themeR = new ScopedContentLambda(9);
    public static final ScopedContentLambda themeU = new ScopedContentLambda(10);
    public static final ScopedContentLambda themeX = new ScopedContentLambda(11);
    public static final ScopedContentLambda themeT = new ScopedContentLambda(12);
}
