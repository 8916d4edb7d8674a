/*
 * Provides four Compose bodies for forest screen controls, each built around a click callback and
 * a MutableState captured at construction. After the shared skip check, every variant draws one or
 * two buttons. Variants that need a derived click handler build it inside a replace group and
 * cache it with rememberedValue and updateRememberedValue, so the handler object survives
 * recompositions until its input changes. Variant 0 draws the meadow button followed by a toggle
 * button, variants 1 and 2 draw text buttons, and the default draws one icon button.
 */
package app.export2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.task.ui.ToggleAction;
import app.account.AccountContent;
import app.group.viewmodel.GroupSectionIcons;
import app.group.viewmodel.GroupSectionLabels;
import app.group.viewmodel.HabitItem;
import app.onboarding.OnboardingStyles;


public final class ForestScreenLambda implements Function2 {
    public final int variant;
    /**
     * Used directly as the click of variant 0's first button, and wrapped inside a HabitItem by
     * the other variants. It is also the change key for those cached HabitItems.
     */
    public final Function0 onClick;
    /**
     * Passed into the ToggleAction and AccountContent in variant 0 and into each HabitItem. In
     * variant 0 it is also the change key for the cached ToggleAction.
     */
    public final MutableState state;

    public ForestScreenLambda(int i, Function0 actionCallback2, MutableState mutableState) {
        this.variant = i;
        this.onClick = actionCallback2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Function0 actionCallback2 = this.onClick;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int i2 = ((Number) obj2).intValue();
                if ((i2 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The first button calls onClick directly and shows the static meadowDialog
                // wrapper from ForestComposables, so nothing is cached for it here.
                IconButtonKt.IconButton(actionCallback2, null, false, null, null, (Function2) ForestComposables.meadowDialog, composer, 196608, 30);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // startReplaceGroup and endReplaceGroup must stay paired around the changed,
                // rememberedValue and updateRememberedValue calls, so that the cached value is
                // read from the same group position on every pass. Each variant uses its own
                // integer key for this group.
                composerImpl2.startReplaceGroup(-926496176);
                MutableState mutableState = this.state;
                boolean changed = composerImpl2.changed(mutableState);
                Object nextSlot = composerImpl2.rememberedValue();
                // The ToggleAction is rebuilt only when f reports a different state object or
                // the slot holds Composer.Companion.getEmpty(). Otherwise the stored instance is reused and keeps its
                // identity between calls.
                if (changed || nextSlot == Composer.Companion.getEmpty()) {
                    nextSlot = new ToggleAction(mutableState, 19);
                    composerImpl2.updateRememberedValue(nextSlot);
                }
                composerImpl2.endReplaceGroup();
                // The ToggleAction taken from the slot is the click handler. The content is an
                // AccountContent over the same state, passed through rememberComposableLambda.
                IconButtonKt.IconButton((Function0) nextSlot, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(1678091275, true, new AccountContent(mutableState, 6), composerImpl2, 54), composerImpl2, 196608, 30);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.startReplaceGroup(-2059331170);
                // Only actionCallback2 is compared here. The remembered HabitItem therefore keeps
                // the state it was built with until the callback object changes or the slot is
                // empty.
                boolean changed2 = composerImpl4.changed(actionCallback2);
                Object nextSlot2 = composerImpl4.rememberedValue();
                if (changed2 || nextSlot2 == Composer.Companion.getEmpty()) {
                    // HabitItem receives 0 here, 1 in variant 2 and 3 in the default, always with
                    // the same callback and state. The three branches differ only in that integer,
                    // the group key and the button content.
                    nextSlot2 = new HabitItem(0, actionCallback2, this.state);
                    composerImpl4.updateRememberedValue(nextSlot2);
                }
                composerImpl4.endReplaceGroup();
                // These rows use TextButton with a label slot, while variants 0 and the default use
                // IconButton.
                ButtonKt.TextButton((Function0) nextSlot2, null, false, null, null, null, null, null, null, GroupSectionLabels.label, composer2, 805306368, 510);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer3;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl6 = (ComposerImpl) composer3;
                composerImpl6.startReplaceGroup(-1510550166);
                boolean changed3 = composerImpl6.changed(actionCallback2);
                Object nextSlot3 = composerImpl6.rememberedValue();
                if (changed3 || nextSlot3 == Composer.Companion.getEmpty()) {
                    nextSlot3 = new HabitItem(1, actionCallback2, this.state);
                    composerImpl6.updateRememberedValue(nextSlot3);
                }
                composerImpl6.endReplaceGroup();
                // Same shape as variant 1, but with GroupSectionIcons.icon as the button content.
                ButtonKt.TextButton((Function0) nextSlot3, null, false, null, null, null, null, null, null, GroupSectionIcons.icon, composer3, 805306368, 510);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int i5 = ((Number) obj2).intValue();
                if ((i5 & 3) == 2) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer4;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl8 = (ComposerImpl) composer4;
                composerImpl8.startReplaceGroup(2080343528);
                boolean changed4 = composerImpl8.changed(actionCallback2);
                Object nextSlot4 = composerImpl8.rememberedValue();
                if (changed4 || nextSlot4 == Composer.Companion.getEmpty()) {
                    nextSlot4 = new HabitItem(3, actionCallback2, this.state);
                    composerImpl8.updateRememberedValue(nextSlot4);
                }
                composerImpl8.endReplaceGroup();
                // The default branch, which also handles any variant above 2 or below 0, puts the
                // cached HabitItem on an IconButton that shows OnboardingStyles.defaultStyle.
                IconButtonKt.IconButton((Function0) nextSlot4, null, false, null, null, OnboardingStyles.defaultStyle, composer4, 196608, 30);
                return Unit.INSTANCE;
        }
    }
}
