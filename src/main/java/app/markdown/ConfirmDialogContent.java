/*
 * Captures every argument of a TaskScreenKt.NoteEditorToolbar call so that Compose can run that
 * call again later. When Compose invokes this lambda, invoke receives the Composer and replays the
 * call with the stored values.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import app.ui.tasks2.TaskScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {
    public final TextFieldValue state;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Changed-flags of the captured call. invoke sets its lowest bit and then passes the result
     * through updateChangedFlags.
     */
    public final int flags;
    /**
     * Passed to NoteEditorToolbar unchanged, as its last argument.
     */
    public final int extraFlags;


    public ConfirmDialogContent(
            TextFieldValue state, Function1 onValueChange,
            Modifier modifier, boolean enabled, boolean readOnly,
            Function0 onConfirm, Function0 onDismiss,
            int flags, int extraFlags) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The second argument is only cast to Integer. The flags sent on come from the stored
        // fields, not from this argument.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        // Setting the lowest bit, as Compose restart lambdas do, marks the replayed call as
        // forced. For example, flags 6 becomes 7.
        int flagsHash = this.flags | 1;
        Function0 onDismiss = this.onDismiss;
        int extFlags = this.extraFlags;
        TaskScreenKt.NoteEditorToolbar(
                this.state, this.onValueChange, this.modifier, this.enabled,
                this.readOnly, this.onConfirm, onDismiss,
                composer, RecomposeScopeImplKt.updateChangedFlags(flagsHash), extFlags);
        return Unit.INSTANCE;
    }
}
