/*
 * Two-argument function over a Composer and an Integer that draws one of two composables from a
 * stored text, enabled flag and callback. The constructor that built it decides which composable
 * is drawn. The Integer's value is ignored, and the stored flags are passed on with their low bit
 * set.
 */
package app.account;

import app.grove.ui.AccountPartsKt;

import app.today.TodayNoticeKt;

public final class FlagAction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 callback;
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final String text;

    /**
     * The (String, boolean) parameter order gives kind 0, which draws EmailField.
     */
    public FlagAction(String str, boolean z, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
        this.callback = action;
        this.flags = i;
    }

    /**
     * The (boolean, String) order gives kind 1, which reaches the default branch and renders
     * NoticeChip. Swapping the first two arguments at a call site therefore switches the
     * composable.
     */
    public FlagAction(boolean z, String str, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 1;
        this.enabled = z;
        this.text = str;
        this.callback = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // flags | 1 sets the low bit, which the Compose runtime treats as a forced change.
                // For example, flags 4 becomes 5 before updateChangedFlags adjusts it.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountPartsKt.EmailField(this.text, this.enabled, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // NoticeChip takes the boolean before the text, plus a fixed null as its fourth
                // argument.
                TodayNoticeKt.NoticeChip(this.enabled, this.text, this.callback, null, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
