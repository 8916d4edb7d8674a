package app.account;

import app.grove.ui.NoteUiKt;

import app.ui.notes.NoteUiUtils;

/**
 * The kind is chosen by constructor parameter order alone and is never passed in.
 */
public final class FlagAction implements L5.e_2 {
    public final L5.a_2 callback;
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final String text;

    /**
     * The (String, boolean) order gives kind 0, which renders EmailField.
     */
    public FlagAction(String str, boolean z, L5.a_2 action, int i) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
        this.callback = action;
        this.flags = i;
    }

    /**
     * The (boolean, String) order gives kind 1, which reaches the default branch and renders
     * SearchResultsList. Swapping the first two arguments at a call site therefore switches the
     * composable.
     */
    public FlagAction(boolean z, String str, L5.a_2 action, int i) {
        this.kind = 1;
        this.enabled = z;
        this.text = str;
        this.callback = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        W.m_2 composer = (W.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags = W.d_2.h0(this.flags | 1);
                NoteUiKt.EmailField(changedFlags, this.callback, composer, this.text, this.enabled);
                return y5.z_2.a;
            default:
                int changedFlags2 = W.d_2.h0(this.flags | 1);
                NoteUiUtils.SearchResultsList(changedFlags2, this.callback, composer, this.text, this.enabled);
                return y5.z_2.a;
        }
    }
}
