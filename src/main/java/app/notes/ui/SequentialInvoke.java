/*
 * Action that calls save on an EditorViewModel and then runs a follow-up callback, in that order.
 * Both kind branches are identical.
 */
package app.notes.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SequentialInvoke implements Function0 {
    public final int kind;
    public final EditorViewModel first;
    public final Function0 second;
    
    public SequentialInvoke(EditorViewModel first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                {
                    // save runs first, so if it throws, second is not invoked.
                    first.save();
                    // The follow-up's return value is discarded, and Unit is returned.
                    second.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    first.save();
                    second.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
