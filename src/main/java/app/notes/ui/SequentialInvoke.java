package app.notes.ui;

import functions.ActionCallback2;
import lang.Unit;

public final class SequentialInvoke implements ActionCallback2 {
    public final int kind;
    public final ActionHost first;
    public final ActionCallback2 second;
    
    public SequentialInvoke(ActionHost first, ActionCallback2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                {
                    first.prepare();
                    second.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    first.prepare();
                    second.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
