package app.task.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 and every other kind build the same click handler. They differ only in the constant given
 * to startReplaceGroup(), the DateSelectionHandler2 kind (0 or 1) and the label holder passed to TextButton.
 */
public final class ScheduleSectionContent implements Function2 {
    public final int kind;
    public final DatePickerState model;
    public final Function1 onAction;
    public final MutableState state;

    public ScheduleSectionContent(DatePickerState model, Function1 onAction, MutableState state, int kind) {
        this.kind = kind;
        this.model = model;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // The body runs unless the low two bits of changedValue equal 2 and getSkipping()
                // returns true; in that case only skipToGroupEnd() is called. For example, 6 & 3 = 2 and 5 & 3 = 1.
                if ((((Number) changedValue).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(743043982);
                    DatePickerState model = this.model;
                    boolean modelChanged = composerImpl.changed(model);
                    Function1 onAction = this.onAction;
                    // The non-short-circuit | makes sure changed(onAction) is called even when changed(model)
                    // already returned true.
                    boolean anyChanged = modelChanged | composerImpl.changed(onAction);
                    Object action = composerImpl.rememberedValue();
                    // The remembered handler is reused until model or onAction changes or none is
                    // remembered yet (Composer.Empty). Only then is a new one built and stored.
                    if (anyChanged || action == Composer.Companion.getEmpty()) {
                        action = new DateSelectionHandler2(model, onAction, this.state, 0);
                        composerImpl.updateRememberedValue(action);
                    }

                    Function0 onClick = (Function0) action;
                    composerImpl.endReplaceGroup();
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.doneButtonFourteen, composerImpl, 805306368, 510);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(791370285);
                    DatePickerState model = this.model;
                    boolean modelChanged = composerImpl.changed(model);
                    Function1 onAction = this.onAction;
                    boolean anyChanged = modelChanged | composerImpl.changed(onAction);
                    Object action = composerImpl.rememberedValue();
                    if (anyChanged || action == Composer.Companion.getEmpty()) {
                        action = new DateSelectionHandler2(model, onAction, this.state, 1);
                        composerImpl.updateRememberedValue(action);
                    }

                    Function0 onClick = (Function0) action;
                    composerImpl.endReplaceGroup();
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ReminderPreferenceKeys.doneButtonTwentyThree, composerImpl, 805306368, 510);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
