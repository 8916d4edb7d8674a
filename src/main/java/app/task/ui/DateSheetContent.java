/*
 * Composable content lambda for a text button that confirms a date. On click it runs the action
 * from GroupActionsKt.saveReminderAction, which is built from the date, the onDateSelected
 * callback and four Compose states. The button's enabled flag comes from visibleState and
 * flagState as read during composition. The action stays cached until the date or the callback
 * changes, and the button content is StatsPeriod.doneButton.
 */
package app.task.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.group.viewmodel.GroupActionsKt;

import java.time.LocalDate;

public final class DateSheetContent implements Function2 {
    public final LocalDate date;
    public final Function1 onDateSelected;
    public final MutableState visibleState;
    public final MutableIntState flagState;
    public final MutableState timeState;
    public final MutableIntState bitsState;

    public DateSheetContent(LocalDate date, Function1 callback, MutableState mutableState, MutableIntState countState, MutableState mutableState2, MutableIntState countState2) {
        this.date = date;
        this.onDateSelected = callback;
        this.visibleState = mutableState;
        this.flagState = countState;
        this.timeState = mutableState2;
        this.bitsState = countState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The button is enabled unless visibleState is true while flagState is 0. For example,
            // visible false gives true, visible true with flag 3 gives true, and visible true with
            // flag 0 gives false. Reading both states here subscribes this lambda to them.
            // visibleState must hold a non-null Boolean for the unboxing.
            boolean bl = !(Boolean) this.visibleState.getValue() || this.flagState.getIntValue() != 0;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceGroup(288270392);
            // Only date and onDateSelected act as keys. The four states are captured when the
            // action is built, so replacing one of those state objects without changing a key
            // leaves the old one in the action.
            boolean changed = composerImpl2.changedInstance(this.date) | composerImpl2.changed(this.onDateSelected);
            Object rememberedValue = composerImpl2.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = GroupActionsKt.saveReminderAction(this.date, this.onDateSelected, this.visibleState, this.flagState, this.timeState, this.bitsState);
                composerImpl2.updateRememberedValue(rememberedValue);
            }

            Function0 actionCallback2 = (Function0) rememberedValue;
            composerImpl2.endReplaceGroup();
            // bl goes in as TextButton's third argument, the enabled flag.
            ButtonKt.TextButton(actionCallback2, bl ? null : null, bl, null, null, null, null, null, null, (Function3) StatsPeriod.doneButton, composerImpl2, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
