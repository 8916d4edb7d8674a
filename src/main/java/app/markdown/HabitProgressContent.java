/*
 * One lambda class that covers two composable calls, chosen by kind, and replays the stored
 * arguments when Compose invokes it with a Composer. The untyped data and onAction fields are cast
 * to the types that the chosen branch needs.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import app.onboarding.ColorPickerSection;
import app.ui.text.AlarmKt;
import com.calrotix.app.domain.model.HabitWithProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// kind 0 draws a Table, any other kind a HabitWithProgress
public final class HabitProgressContent implements Function2 {
    public final int kind;
    public final Object data;  // Table (kind 0) or HabitWithProgress (otherwise)
    /**
     * Passed as the second argument to both TableView and HabitProgress.
     */
    public final long flags;
    public final Object onAction;  // TextStyle (kind 0) or Function0 (otherwise)
    /**
     * Changed-flags of the stored call. Both branches OR this with 1 before updateChangedFlags, so
     * 2 becomes 3.
     */
    public final int changedFlags;


    /**
     * kind is the last parameter. If kind and data do not match, invoke throws a
     * ClassCastException.
     */
    public HabitProgressContent(Object data, long flags, Object onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.data = data;
        this.flags = flags;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The second argument is only unboxed, and its value is not passed on.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                AlarmKt.TableView(
                        (Table) this.data, this.flags, (TextStyle) this.onAction, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                HabitWithProgress habit = (HabitWithProgress) this.data;
                Function0 callback = (Function0) this.onAction;
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ColorPickerSection.HabitProgress(habit, this.flags, callback, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
