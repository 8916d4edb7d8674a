/*
 * Captures the arguments of one AlarmKt.StyledText call and replays them when Compose invokes this
 * lambda with a Composer.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.ui.text.AlarmKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final String text;
    public final long color;
    public final TextStyle style;
    public final Modifier modifier;
    public final long fontSize;
    /**
     * Changed-flags of the captured call. invoke ORs in 1 before updateChangedFlags, so 8 becomes
     * 9.
     */
    public final int flags;
    /**
     * Forwarded unchanged as the last argument to StyledText.
     */
    public final int extraFlags;


    public StyledTextContent(
            String text, long color, TextStyle style, Modifier modifier,
            long fontSize, int flags, int extraFlags) {
        this.text = text;
        this.color = color;
        this.style = style;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The changed argument is cast to Integer and otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int flagsHash = this.flags | 1;
        int extFlags = this.extraFlags;
        // color and fontSize are both longs and keep their stored positions. Swapping them would
        // still compile but would pass the wrong values.
        AlarmKt.StyledText(
                this.text, this.color, this.style, this.modifier, this.fontSize,
                composer, RecomposeScopeImplKt.updateChangedFlags(flagsHash), extFlags);
        return Unit.INSTANCE;
    }
}
