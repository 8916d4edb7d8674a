/*
 * Replays one of two composable calls, chosen by the constructor that built the instance. Variant
 * 0 calls ColorPickerSection.SessionCard with a FocusSession and a flag. Variant 1 calls
 * DoneToggleKt.DoneToggle with a flag and a Function0 callback.
 */
package app.habit.ui;

import app.components.DoneToggleKt;
import app.onboarding.ColorPickerSection;

import com.calrotix.app.domain.model.FocusSession;

public final class RenderSectionAction implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructor; it decides how target is cast in invoke, so the two must never
     * disagree.
     */
    public final int switchingField;
    public final boolean flag;
    public final Object target;
    public final int changed;

    /**
     * The constructor fixes the variant. target holds a FocusSession for variant 0 and an
     * kotlin.jvm.functions.Function0 for variant 1.
     */
    public RenderSectionAction(FocusSession snapshot, boolean flag, int changed) {
        this.switchingField = 0;
        this.target = snapshot;
        this.flag = flag;
        this.changed = changed;
    }

    public RenderSectionAction(boolean preview, kotlin.jvm.functions.Function0 listItems, int changed) {
        this.switchingField = 1;
        this.flag = preview;
        this.target = listItems;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int switchingField = this.switchingField;
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        Integer flags = (Integer) changedFlags;
        switch (switchingField) {
            case 0:
                {
                    // In both branches the incoming flags are only checked or unboxed; the flags
                    // passed on are always the captured changed value with its low bit set.
                    flags.getClass();
                    int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ColorPickerSection.SessionCard((FocusSession) target, flag, composer1, changedFlags1);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    flags.intValue();
                    int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DoneToggleKt.DoneToggle(flag, (kotlin.jvm.functions.Function0) target, composer1, changedFlags1);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
