/*
 * Holds the six arguments of a ProgressLabel call. When invoked with a Composer, it makes that
 * call and returns Unit; the received changedValue is unboxed but ignored.
 */
package app.task.ui;

import app.ui.tasks.TaskComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleDialogContent implements Function2 {
    public final String label;
    public final boolean visible;
	public final Function1 onClick;
    
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * The argument order matches the ProgressLabel call in invoke: visible, label, onClick,
     * onDismiss, enabled. There, flags2 has bit 0 set before updateChangedFlags, so 0 becomes 1
     * and 6 becomes 7.
     */
    public ScheduleDialogContent(boolean isVisible, String label, Function1 onClick, Function0 onDismiss, boolean enabled, int flags2) {
        this.visible = isVisible;
        this.label = label;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.flags = flags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TaskComposablesKt.ProgressLabel(this.visible, this.label, this.onClick, this.onDismiss, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
