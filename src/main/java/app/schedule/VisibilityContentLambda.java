/*
 * Restart lambda for VisibilityPicker. It replays the picker call with the captured visibility,
 * click handler, modifier, items and column count.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calrotix.app.domain.model.Visibility;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.visibility.VisibilityPickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VisibilityContentLambda implements Function2 {
    public final Visibility visibility;
    public final Function1 onClick;
    public final Modifier modifier;
    public final List items;
    public final int columns;
    public final int rows;
    public final int style;

    public VisibilityContentLambda(Visibility visibility, Function1 onClick, Modifier modifier, List items, int columns, int rows, int style) {
        this.visibility = visibility;
        this.onClick = onClick;
        this.modifier = modifier;
        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The rows field, with bit 0 ORed in, becomes the changed flags. Columns goes before the
        // composer, and style is passed as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.rows | 1);
        int columns = this.columns;
        int style = this.style;
        VisibilityPickerKt.VisibilityPicker(this.visibility, this.onClick, this.modifier, this.items, columns, composer, updateChangedFlags, style);
        return Unit.INSTANCE;
    }
}
