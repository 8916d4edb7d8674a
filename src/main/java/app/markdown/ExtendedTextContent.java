/*
 * Stores the arguments of one AlarmKt.ExtendedText call and replays that call when Compose invokes
 * this lambda with a Composer.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import app.ui.text.AlarmKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtendedTextContent implements Function2 {
    public final String text;
    public final Float width;
    public final Dp layout;
    public final boolean enabled;
    public final long colorValue;
    public final TextStyle style;
    /**
     * Changed-flags of the stored call. invoke ORs this with 1 before updateChangedFlags, so 4
     * becomes 5.
     */
    public final int flags;


    public ExtendedTextContent(
            String text, Float width, Dp layout,
            boolean enabled, long colorValue, TextStyle style, int flags) {
        this.text = text;
        this.width = width;
        this.layout = layout;
        this.enabled = enabled;
        this.colorValue = colorValue;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The changed argument is only cast to Integer. The stored flags, not this argument, are
        // what reach ExtendedText.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int flagsHash = this.flags | 1;
        TextStyle style = this.style;
        // The arguments keep their stored order, with the Composer and the updated flags added
        // last.
        AlarmKt.ExtendedText(
                this.text, this.width, this.layout, this.enabled,
                this.colorValue, style, composer,
                RecomposeScopeImplKt.updateChangedFlags(flagsHash));
        return Unit.INSTANCE;
    }
}
