/*
 * Two-argument function over a Composer and an Integer that draws one of several composables,
 * chosen by kind, from a stored String, a Function1 and a Function0. The four-argument constructor
 * always yields kind 3, while the five-argument one takes the kind explicitly. Both store the same
 * three values, only in a different parameter order. invoke forwards the stored flags with the low
 * bit set.
 */
package app.account;

import app.grove.ui.AccountPartsKt;

import app.onboarding.OnboardingScreens;

import app.notes.NoteEditorKt;

import app.ui.tasks.TaskComposablesKt;

import f5.HabitTransferUiKt;

import app.ui.notes.NoteUiPartsKt;

/**
 * Renders the composable picked by kind with tag, callback and arg. Every target takes the tag
 * first, then the two callbacks in its own order, then the composer and the flags.
 */
public final class TaggedAction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 arg;
    public final kotlin.jvm.functions.Function0 callback;
    public final int flags;
    public final int kind;
    public final String tag;

    /**
     * Fixes kind 3, which draws NameInputScreen. The Function1 precedes the Function0 here, the
     * reverse of the five-argument constructor.
     */
    public TaggedAction(String str, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 3;
        this.tag = str;
        this.arg = valueCallback;
        this.callback = action;
        this.flags = i;
    }

    /**
     * The Function0 comes before the Function1 and the kind is the last parameter. Swapping the
     * two int arguments swaps flags and kind.
     */
    public TaggedAction(String str, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 valueCallback, int i, int i2) {
        this.kind = i2;
        this.tag = str;
        this.callback = action;
        this.arg = valueCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 5, 6 and the default share this local, while kinds 0 to 4 each declare their own.
        // The value computed is the same either way.
        int changedFlags;
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 0 to 3 pass the Function1 before the Function0, whereas kinds 4 and above
                // pass the Function0 first.
                AccountPartsKt.ProfileNameField(this.tag, this.arg, this.callback, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteUiPartsKt.TemplateNameDialog(this.tag, this.arg, this.callback, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
            case 2:
                int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteEditorKt.NoteEditorField(this.tag, this.arg, this.callback, composer, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 3:
                int changedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OnboardingScreens.NameInputScreen(this.tag, this.arg, this.callback, composer, changedFlags5);
                return kotlin.Unit.INSTANCE;
            case 4:
                int changedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.ImportTaskPacket(this.tag, this.callback, this.arg, composer, changedFlags6);
                return kotlin.Unit.INSTANCE;
            case 5:
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 5 makes the same ImportTaskPacket call as kind 4, and kind 6 makes the same
                // ImportPayload call as the default. Kinds 4 and 5 therefore behave alike, as do
                // kind 6 and every kind from 7 up.
                TaskComposablesKt.ImportTaskPacket(this.tag, this.callback, this.arg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 6:
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HabitTransferUiKt.ImportPayload(this.tag, this.callback, this.arg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HabitTransferUiKt.ImportPayload(this.tag, this.callback, this.arg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
