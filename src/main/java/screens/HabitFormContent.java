/*
 * Renders one of sixteen small composable bodies, chosen by the index fixed at construction, all
 * driven by a single MutableState. Most bodies draw a text button whose click action is remembered
 * in the composition and wraps that state together with a case-specific action code. Other bodies
 * draw an icon row with a clear action, a text field bound to the state, or a label derived from
 * the state's current value. Every body first checks the Compose change flags and returns early
 * when the composer can skip. The state's value must match the case: a TaskType, String, LocalTime
 * or List.
 */
package screens;

import app.util.ComposeHelpers;

import app.ui.compose.AppKeyboardOptions;

import app.ui.compose.AppText;
import app.ui.compose.AppModifiers;
import app.ui.compose.IconRowItem;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.notes.ui.NoteStateAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.task.ui.FilterStateAction;
import app.task.ui.PreferenceKeys;
import app.task.ui.ReminderKeys;
import app.task.ui.ReminderPreferenceKeys;
import app.task.ui.StateSetterAction;
import app.task.ui.StateSetterAction2;

import app.settings.ui.FieldUpdater;

import app.timer.SettingsComposableSingletons;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.Modifier;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.HabitKind;
import com.calrotix.app.domain.model.TaskType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

public final class HabitFormContent implements Function2 {
    /**
     * Values 0 to 14 have their own bodies; any other value falls to the default branch, which
     * renders the reminder label.
     */
    public final int index;
    /**
     * Only read by the bodies that show its value and otherwise handed to the click or edit
     * action; a value of the wrong type for the chosen case fails its cast.
     */
    public final MutableState valueState;

    public HabitFormContent(MutableState mutableState, int arg) {
        this.index = arg;
        this.valueState = mutableState;
    }
    
    // The index selects which composable body this instance renders.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int index = this.index;
        Modifier.Companion companion = Modifier.Companion;
        // Stays null unless case 13 finds a non-null LocalTime, and that null is what triggers its
        // fallback text.
        String time = null;
        // The sentinel rememberedValue returns when nothing has been stored in the current slot
        // yet, so comparing against it detects the first composition.
        Object object = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        MutableState stateSetter = this.valueState;
        switch (index) {
            case 0: {
                Composer composer = (Composer) arg1;
                // arg2 carries the Compose change flags; low two bits equal to 2 with a skipping
                // composer mean the previous output can be kept, so the body returns without
                // emitting anything.
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The replace-group key must stay stable for this call site so the remembered
                // action sits in the same slot on every recomposition.
                composerImpl.startReplaceGroup(648691146);
                Object next = composerImpl.rememberedValue();
                // The action is built only on first composition and reused afterwards, so the
                // button gets the same instance each time; it is not rebuilt when valueState
                // changes.
                if (next == object) {
                    next = new NoteStateAction(stateSetter, 28);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                // The trailing ints are TextButton's change and default masks; 510 sets bits 1 to
                // 8, marking the eight null or false arguments between onClick and the content as
                // defaults.
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.secondLambda, composerImpl, 805306374, 510);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(288316247);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    // Code 15 selects which update StateSetterAction2 performs on the state; cases
                    // 2 to 4 reuse the class with codes 21, 22 and 23 and differ only in group key
                    // and label.
                    next = new StateSetterAction2(stateSetter, 15);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ReminderKeys.reminderDefaultKey, composerImpl, 805306374, 510);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1416644234);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new StateSetterAction2(stateSetter, 21);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                // The label lambda comes from PreferenceKeys, as in cases 3, 4, 6 and 8, each
                // paired with its own action code.
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.cancelButtonSeventeen, composerImpl, 805306374, 510);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1416742153);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new StateSetterAction2(stateSetter, 22);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.cancelButtonNineteen, composerImpl, 805306374, 510);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(743059189);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new StateSetterAction2(stateSetter, 23);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.cancelButtonFifteen, composerImpl, 805306374, 510);
                return unit;
            }
            case 5: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                // The icon and its label are resolved on every composition; only the click action
                // is remembered.
                ImageVector icon = CloseKt.getClose(Icons.Outlined.INSTANCE);
                String label = StringResources_androidKt.stringResource(R.string.task_clear_time, composer, 0);
                // The 18 passed to the size helper applies only to the row's modifier, which is
                // then made clickable with the clear-time action.
                Modifier modifier = AppModifiers.size(companion, 18);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(770269554);
                // Unlike the button cases, the action is rebuilt whenever valueState is a
                // different object from last time, so a new state never keeps a handler bound to
                // the old one.
                boolean changed = composerImpl.changed(stateSetter);
                Object next = composerImpl.rememberedValue();
                if (changed || next == object) {
                    next = new FilterStateAction(stateSetter, 7);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                IconRowItem.iconRow(icon, label, AppModifiers.clickable(modifier, false, null, onClick, 7), 0L, composerImpl, 0, 8);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1433749933);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    // FilterStateAction is reused with different codes: 7 for the clear-time row,
                    // 8 here, then 13 and 25 in cases 8 and 9.
                    next = new FilterStateAction(stateSetter, 8);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.cancelButtonEight, composerImpl, 805306374, 510);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                String label;
                // A DEBT task shows the debt-sum label; any other value, null included, shows the
                // goal-amount label, and each branch passes its own group key so their slots stay
                // apart.
                if ((TaskType) stateSetter.getValue() == TaskType.DEBT) {
                    label = ComposeHelpers.stringResourceInGroup((ComposerImpl) composer, 769883978, R.string.task_debt_sum, (ComposerImpl) composer, false);
                } else {
                    label = ComposeHelpers.stringResourceInGroup((ComposerImpl) composer, 769885837, R.string.task_goal_amount, (ComposerImpl) composer, false);
                }
                AppText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(743025908);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new FilterStateAction(stateSetter, 13);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) PreferenceKeys.cancelButtonThirteen, composerImpl, 805306374, 510);
                return unit;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(791386107);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new FilterStateAction(stateSetter, 25);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ReminderPreferenceKeys.cancelButtonTwentyFour, composerImpl, 805306374, 510);
                return unit;
            }
            case 10: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(108189079);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    // StateSetterAction takes codes 9 and 11 in cases 10 and 11 and 15 in case 14;
                    // the labels for the first two come from SettingsComposableSingletons.
                    next = new StateSetterAction(stateSetter, 9);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) SettingsComposableSingletons.lambda08, composerImpl, 805306374, 510);
                return unit;
            }
            case 11: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1532138669);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    next = new StateSetterAction(stateSetter, 11);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) SettingsComposableSingletons.lambda18, composerImpl, 805306374, 510);
                return unit;
            }
            case 12: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                // The field shows the current String and FieldUpdater code 20 writes each edit
                // back, so what is typed only appears once the state holds it.
                String string = (String) stateSetter.getValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1532118789);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    // Remembered without checking valueState, so this updater stays bound to the
                    // first state instance seen at this position.
                    next = new FieldUpdater(stateSetter, 20);
                    composerImpl.updateRememberedValue(next);
                }
                Function1 onValueChange = (Function1) next;
                composerImpl.endReplaceGroup();
                OutlinedTextFieldKt.OutlinedTextField(string, onValueChange, null, false, false, null, (Function2) SettingsComposableSingletons.lambda20, null, null, null, null, null, null, false, null, AppKeyboardOptions.of(0, null, 3, 0, 123), null, true, 0, 0, null, null, null, composerImpl, 1572912, 12779520, 0, 8224700);
                return unit;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                List entries = EnumEntriesKt.enumEntries(HabitKind.values());
                // A non-null time is formatted as zero-padded hours and minutes, so 7:05 becomes
                // "07:05"; a null value falls back to the habit-time-off string.
                LocalTime localTime = (LocalTime) stateSetter.getValue();
                if (localTime != null) {
                    Object[] obj = new Object[2];
                    obj[0] = Integer.valueOf(localTime.getHour());
                    obj[1] = Integer.valueOf(localTime.getMinute());
                    time = String.format("%02d:%02d", Arrays.copyOf(obj, 2));
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The fallback string is read inside its own replace group, so the slot layout is
                // the same whether or not the fallback is taken.
                composerImpl.startReplaceGroup(-2036883247);
                String str = time;
                if (time == null) {
                    str = StringResources_androidKt.stringResource(R.string.habit_time_off, composerImpl, 0);
                }
                composerImpl.endReplaceGroup();
                AppText.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 0x1FFFE);
                return unit;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                ImageVector icon = CloseKt.getClose(Icons.Outlined.INSTANCE);
                String label = StringResources_androidKt.stringResource(R.string.habit_time_disable, composer, 0);
                Modifier modifier = AppModifiers.size(companion, 18);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-2036858454);
                Object next = composerImpl.rememberedValue();
                if (next == object) {
                    // Remembered once, not keyed on valueState as in case 5.
                    next = new StateSetterAction(stateSetter, 15);
                    composerImpl.updateRememberedValue(next);
                }
                Function0 onClick = (Function0) next;
                composerImpl.endReplaceGroup();
                IconRowItem.iconRow(icon, label, AppModifiers.clickable(modifier, false, null, onClick, 7), 0L, composerImpl, 0, 8);
                return unit;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer).getSkipping()) {
                        ((ComposerImpl) composer).skipToGroupEnd();
                        return unit;
                    }
                }
                List entries = EnumEntriesKt.enumEntries(HabitKind.values());
                // An empty reminder list shows the reminder-off string and a non-empty one the
                // add-reminder string, so the label flips as the first reminder is added or the
                // last one removed.
                int textRes = ((List) stateSetter.getValue()).isEmpty() ? R.string.habit_reminder_off : R.string.habit_reminder_add;
                AppText.text(StringResources_androidKt.stringResource(textRes, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE);
                return unit;
            }
        }
    }
}
