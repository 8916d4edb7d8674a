/*
 * Function2 taking a Composer and an int that calls a composable again with the arguments captured
 * at construction. Kind 0, built by the first constructor, calls TimerScreenKt.TimerDisplay. Kind
 * 1, built by the second, calls ColorPickerSection.TimerLabelRow. Both constructors write into the
 * same generic fields, so each field's type and meaning depend on kind. invoke casts the fields
 * back and passes them in the order each target expects.
 */
package app.timer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.habit.ui.HabitViewModel;
import app.onboarding.ColorPickerSection;
import com.calrotix.app.domain.model.TreeType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimerLabelComposable implements Function2 {
    /**
     * Each constructor fixes this: 0 selects TimerDisplay, and any other value takes the
     * TimerLabelRow branch.
     */
    public final int kind;
    /**
     * Kind 0 stores the TreeType here; kind 1 stores the String label.
     */
    public final Object label;
    /**
     * Kind 0 stores the TimerUiState here; kind 1 stores the Function1 passed as onColor.
     */
    public final Object state;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 content;
    public final Function1 modifier;
    public final Function0 action;
    /**
     * Kind 0 stores a Function0 here; kind 1 stores the HabitViewModel.
     */
    public final Object icon;
    public final int changedBits;

    /**
     * Kind 0 layout: state holds the TimerUiState, label the TreeType and icon a Function0. The
     * field modifier receives the parameter named content, and action receives the one named
     * modifier.
     */
    public TimerLabelComposable(TimerUiState timerState, TreeType treeType, Function0 function0, Function0 function01, Function0 function02, final Function1 content, Function0 modifier, final Function0 icon, int changedBits) {
        kind = 0;
        this.state = timerState;
        this.label = treeType;
        this.onClick = function0;
        this.onLongClick = function01;
        this.content = function02;
        this.modifier = content;
        this.action = modifier;
        this.icon = icon;
        this.changedBits = changedBits;
    }


    /**
     * Kind 1 layout: modifier holds composable, content holds onMenu, state holds onColor, action
     * holds shape and icon holds viewModel. invoke hands these to TimerLabelRow in this same
     * parameter order.
     */
    public TimerLabelComposable(final Function1 composable, final Function0 onClick,
                                final Function0 onLongClick, final Function0 onMenu,
                                final Function1 onColor,
                                final String label,
                                final Function0 shape,
                                final HabitViewModel viewModel, final int changedBits) {
        this.kind = 1;
        this.modifier = composable;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = onMenu;
        this.state = onColor;
        this.label = label;
        this.action = shape;
        this.icon = viewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) o;
                ((Number)o2).intValue();
                // The flags for this call come from the stored changedBits with bit 0 set, passed
                // through updateChangedFlags. The int argument is only unboxed and never used.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TimerUiState timerState = (TimerUiState)state;
                TreeType treeType = (TreeType)label;
                Function0 function0 = this.onClick;
                Function0 function01 = this.onLongClick;
                Function0 function02 = this.content;
                Function1 function1 = this.modifier;

                // The arguments follow the first constructor's parameter order, so the field named
                // action, which holds the constructor's modifier argument, goes seventh.
                TimerScreenKt.TimerDisplay(timerState, treeType, function0, function01, function02, function1, this.action, (Function0)this.icon, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o;
                ((Number)o2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 function12 = this.modifier;
                Function0 function03 = this.onClick;
                Function0 function04 = this.onLongClick;
                Function0 function05 = this.content;
                Function1 function13 = (Function1)state;
                String string = (String)label;
                Function0 function06 = this.action;
                HabitViewModel viewModel = (HabitViewModel)this.icon;

                ColorPickerSection.TimerLabelRow(function12, function03, function04, function05, function13, string, function06, viewModel, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
