/*
 * Replays one of two list composables, chosen by kind, with the same stored arguments whenever
 * Compose invokes this lambda with a Composer. Both branches receive the list, the change
 * callback, the action callback and the updated flags.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.editor.NoteEditorKt;
import app.ui.notes.NoteUiUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind 0 calls NoteEditorKt.ItemList, any other kind NoteUiUtils.DateList
public final class SwitchableContent implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onChange;
    public final Function0 onAction;
    /**
     * Each branch ORs this with 1 before updateChangedFlags, so 0 becomes 1.
     */
    public final int changedFlags;


    /**
     * kind is passed last. Any value other than 0 selects DateList.
     */
    public SwitchableContent(List list, Function1 onChange, Function0 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.items = list;
        this.onChange = onChange;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                NoteEditorKt.ItemList(this.items, this.onChange, this.onAction, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                // Uses the same argument order as the ItemList call, so both targets must accept
                // this signature.
                NoteUiUtils.DateList(this.items, this.onChange, this.onAction, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
