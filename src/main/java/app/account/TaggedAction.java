package app.account;

import app.grove.ui.NoteUiKt;

import app.onboarding.OnboardingScreens;

import app.notes.NoteEditorKt;

import app.ui.tasks.TaskComposablesKt;

import f5.HabitTransferUiKt;

import app.ui.notes.NoteUiUtils;

/**
 * Renders the composable picked by kind with tag, callback and arg. Every target here takes the
 * flags first and the tag last, unlike the other actions in this package.
 */
public final class TaggedAction implements L5.e_2 {
    public final L5.c_2 arg;
    public final L5.a_2 callback;
    public final int flags;
    public final int kind;
    public final String tag;

    /**
     * Fixes kind 3, so this form always renders NameInputScreen.
     */
    public TaggedAction(String str, L5.c_2 valueCallback, L5.a_2 action, int i) {
        this.kind = 3;
        this.tag = str;
        this.arg = valueCallback;
        this.callback = action;
        this.flags = i;
    }

    /**
     * Same fields as the constructor above, but with callback before valueCallback. The trailing
     * int is the kind and the one before it the flags.
     */
    public TaggedAction(String str, L5.a_2 action, L5.c_2 valueCallback, int i, int i2) {
        this.kind = i2;
        this.tag = str;
        this.callback = action;
        this.arg = valueCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared only by kind 5, kind 6 and the default branch. Earlier kinds declare their own
        // locals.
        int changedFlags;
        int i = this.kind;
        W.m_2 composer = (W.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags2 = W.d_2.h0(this.flags | 1);
                NoteUiKt.ProfileNameField(changedFlags2, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            case 1:
                int changedFlags3 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.TitledScreen(changedFlags3, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            case 2:
                int changedFlags4 = W.d_2.h0(this.flags | 1);
                NoteEditorKt.NoteEditorField(changedFlags4, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            case 3:
                int changedFlags5 = W.d_2.h0(this.flags | 1);
                OnboardingScreens.NameInputScreen(changedFlags5, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            // Kinds 4 and 5 render the same ImportTaskPacket. Kind 6 and the default branch both
            // render ImportPayload.
            case 4:
                int changedFlags6 = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.ImportTaskPacket(changedFlags6, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            case 5:
                changedFlags = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.ImportTaskPacket(changedFlags, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            case 6:
                changedFlags = W.d_2.h0(this.flags | 1);
                HabitTransferUiKt.ImportPayload(changedFlags, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
            // Any kind outside 0 to 6, negatives included, falls through to ImportPayload.
            default:
                changedFlags = W.d_2.h0(this.flags | 1);
                HabitTransferUiKt.ImportPayload(changedFlags, this.callback, this.arg, composer, this.tag);
                return y5.z_2.a;
        }
    }
}
