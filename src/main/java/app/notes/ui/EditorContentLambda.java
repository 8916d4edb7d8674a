/*
 * Captures every argument of one ShareDialog call so the dialog can be
 * composed again later with the same values. When invoked with a composer, it replays the call
 * with a changed mask built from the stored flags rather than from the second argument.
 */
package app.notes.ui;

import app.habit.share.ShareDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorContentLambda implements Function2 {

    public final String title;
    public final String tag;
    public final Function0 onClick;
    public final Function1 content;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final NoteShareViewModel state;
    /**
     * Holds the changed mask recorded at capture time; invoke ORs in the lowest bit before reusing
     * it.
     */
    public final int flags;

    public EditorContentLambda(String title, String tag, Function0 onClick, Function1 content, boolean enabled, Function0 onDismiss, NoteShareViewModel state, int flags) {
        this.title = title;
        this.tag = tag;
        this.onClick = onClick;
        this.content = content;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is set before ComposerUtils.updateChangedFlags, so stored flags of 4 become 5 and
        // the replayed call never sees a clear lowest bit.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0b1);
        Composer $composer2 = $composer;
        int $changed2 = $changed;
        String str = title;
        String str2 = tag;
        Function0 onClick = this.onClick;
        Function1 content = this.content;
        boolean z = this.enabled;
        Function0 onDismiss = this.onDismiss;
        NoteShareViewModel groupsInitContinuation = this.state;
        // The arguments go out in the order they were captured, and the composer is the one
        // supplied to this call rather than one stored earlier.
        ShareDialogKt.ShareDialog(str, str2, onClick, content, z, onDismiss, groupsInitContinuation, $composer2, $changed2, 0);
        return kotlin.Unit.INSTANCE;
    }
}
