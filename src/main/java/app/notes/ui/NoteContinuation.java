/*
 * Continuation frame for EditorViewModel.persistNote. Besides the resume result and label, it has
 * spilledScope and note slots for that method's state, which are not set here.
 */
package app.notes.ui;

import com.calrotix.app.domain.model.Note;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteContinuation extends ContinuationImpl {
    public EditorViewModel spilledScope;
    public Note note;
    public java.lang.Object result;
    public int label;
    public final EditorViewModel scope;
    
    public NoteContinuation(EditorViewModel scope, ContinuationImpl completion) {
        super(completion);
        this.scope = scope;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The set sign bit marks a resumption, and persistNote is re-entered with null arguments
        // and this frame.
        label |= 0x80000000;
        return scope.persistNote(null, null, this);
    }
}
