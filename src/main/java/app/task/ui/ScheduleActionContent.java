/*
 * Holds a string and flags. When invoked with a Composer, it renders the string with CaptionText
 * when kind is 0 and with SectionTitle for any other kind; the changedValue argument is unboxed
 * but unused.
 */
package app.task.ui;

import app.ui.tasks.TaskComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleActionContent implements Function2 {
    public final int kind;
    public final String text;
    public final int flags;

    /**
     * The parameter order is text, flags, kind, which differs from the field order; swapping the
     * two ints would change which composable renders.
     */
    public ScheduleActionContent(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.CaptionText(this.text, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.SectionTitle(this.text, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
