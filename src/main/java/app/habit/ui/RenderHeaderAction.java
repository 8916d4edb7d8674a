/*
 * Captures every argument of ColorPickerSection.HabitHeader and replays the call whenever it is
 * invoked with a composer. That lets the header be composed again later with the same inputs.
 */
package app.habit.ui;

import app.onboarding.ColorPickerSection;

import java.util.List;
import java.util.Map;

public final class RenderHeaderAction implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.lazy.LazyListState palette;
    public final Map counts;
    public final List entries;
    public final float progress;
    public final String title;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final kotlin.jvm.functions.Function1 onEdit;
    public final int changed;

    public RenderHeaderAction(androidx.compose.foundation.lazy.LazyListState palette, Map counts, List entries, float progress, String title, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, kotlin.jvm.functions.Function1 onEdit, int changed) {
        this.palette = palette;
        this.counts = counts;
        this.entries = entries;
        this.progress = progress;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changedFlags).intValue();
        // The captured flags get their low bit set before updateChangedFlags. The incoming flag
        // argument is only unboxed, so it has no effect on the call.
        int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ColorPickerSection.HabitHeader(palette, counts, entries, progress, title, onClick, onLongClick, onEdit, composer1, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
