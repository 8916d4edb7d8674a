/*
 * Builds a close-icon row whose click action is remembered across recompositions and is rebuilt
 * only when the captured reminder instance changes. The $value id picks between two near-identical
 * bodies. Case 0 sizes the row with AppModifiers.size at 18 and builds RemoveReminderAction with
 * id 0. Every other id uses the bare Modifier and id 1. The list state itself is only handed on to
 * that action.
 */
package app.task.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppModifiers;
import app.ui.compose.IconRowItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.TaskReminder;

/** Draws the disable-reminder icon; clicking it removes the reminder from the list. */
public final class ReminderDisableButton implements Function2 {
    public ReminderDisableButton(TaskReminder $reminder, MutableState $existingReminders$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$existingReminders$delegate = $existingReminders$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    /**
     * This class only passes the state on to RemoveReminderAction; it never reads or writes it
     * itself.
     */
    public final MutableState $existingReminders$delegate;

    /**
     * Called by the composer with the Composer and the $changed bit flags. It always returns Unit;
     * its only effect is the emitted UI and the remembered action.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch ($value) {
            case 0: {
                Composer composer = (Composer) $composer;
                ComposerImpl skippingComposer;
                // When the low two bits of $changed equal 2 and getSkipping() returns true, only
                // skipToGroupEnd() runs and nothing is drawn.
                if ((((Number) $changed).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    // The icon and the label are looked up on every pass that is not skipped.
                    // stringResource reads through the composer, so it must run inside this
                    // composition.
                    ImageVector icon = CloseKt.getClose(Icons.Outlined.INSTANCE);
                    String string = StringResources_androidKt.stringResource(R.string.habit_reminder_disable, composer, 0);
                    // Only this case fixes the size at 18. The default case passes
                    // Modifier.Companion unchanged.
                    Modifier modifier = AppModifiers.size(Modifier.Companion, 18);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // This key call must stay paired with endReplaceGroup() below. Otherwise the
                    // remembered click action gets out of step.
                    composerImpl.startReplaceGroup(-614223106);
                    TaskReminder reminder = $reminder;
                    // A new RemoveReminderAction is built only if changedInstance(reminder) reports a
                    // change or the slot holds Composer.Empty. Otherwise the stored one is reused, so a
                    // click still targets the reminder it captured.
                    boolean changed = composerImpl.changedInstance(reminder);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Id 0 here sends RemoveReminderAction into its first branch; the other
                        // body passes 1.
                        rememberedValue = new RemoveReminderAction(reminder, $existingReminders$delegate, 0);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composerImpl.endReplaceGroup();
                    // Because onClick is the remembered object, recompositions that keep it hand
                    // clickable the same lambda instance rather than a fresh one.
                    IconRowItem.iconRow(icon, string, AppModifiers.clickable(modifier, false, null, onClick, 7), 0L, composerImpl, 0, 8);
                }
                return Unit.INSTANCE;
            }
            // Mirrors case 0 step for step. Only the modifier, the replace-group key and the
            // RemoveReminderAction id differ, so a change to one body usually has to be copied to
            // the other.
            default: {
                Composer composer2 = (Composer) $composer;
                ComposerImpl skippingComposer2;
                if ((((Number) $changed).intValue() & 3) == 2 && (skippingComposer2 = (ComposerImpl) composer2).getSkipping()) {
                    skippingComposer2.skipToGroupEnd();
                } else {
                    ImageVector icon2 = CloseKt.getClose(Icons.Outlined.INSTANCE);
                    String string2 = StringResources_androidKt.stringResource(R.string.habit_reminder_disable, composer2, 0);
                    Modifier modifier2 = Modifier.Companion;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    // A separate key keeps this body's remembered slot apart from case 0's.
                    composerImpl2.startReplaceGroup(-1176514782);
                    TaskReminder reminder2 = $reminder;
                    boolean changed2 = composerImpl2.changedInstance(reminder2);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new RemoveReminderAction(reminder2, $existingReminders$delegate, 1);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    composerImpl2.endReplaceGroup();
                    IconRowItem.iconRow(icon2, string2, AppModifiers.clickable(modifier2, false, null, onClick2, 7), 0L, composerImpl2, 0, 8);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
