/*
 * Composable content lambda that renders a text button whose click action is a ViewActionTask.
 * That action is built from a date-picker state, a date and three Compose states. It is cached in
 * the composition and rebuilt only when the picker state or the date changes. The button content
 * is StatsPeriod.doneButtonFive.
 */
package app.task.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.account.ViewActionTask;

import java.time.LocalDate;

public final class DatePickerContent implements Function2 {
    public final DatePickerState controller;
    public final LocalDate date;
    public final MutableState visibleState;
    public final MutableIntState flagState;
    public final MutableState timeState;

    public DatePickerContent(DatePickerState controller, LocalDate date, MutableState visibleState, MutableIntState flagState, MutableState timeState) {
        this.controller = controller;
        this.date = date;
        this.visibleState = visibleState;
        this.flagState = flagState;
        this.timeState = timeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object rememberedValue;
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // the body is skipped and the previous output stays in place.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceGroup(288301210);
            // Only controller and date act as keys. visibleState, flagState and timeState reach
            // the action only when it is built, so replacing one of those state objects alone
            // keeps the old action holding the old object.
            boolean a2 = composerImpl2.changed(this.controller) | composerImpl2.changedInstance(this.date);
            rememberedValue = composerImpl2.rememberedValue();

            // Composer.Companion.getEmpty() marks a slot that was never filled, so the first
            // composition always builds the action.
            if (a2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ViewActionTask(this.controller, this.date, this.visibleState, this.flagState, this.timeState);
                composerImpl2.updateRememberedValue(rememberedValue);
            }

            Function0 actionCallback2 = (Function0) rememberedValue;
            // This pairs with startReplaceGroup above, and the remembered action lives inside that
            // group.
            composerImpl2.endReplaceGroup();
            ButtonKt.TextButton(actionCallback2, null, false, null, null, null, null, null, null, (Function3) StatsPeriod.doneButtonFive, composerImpl2, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
