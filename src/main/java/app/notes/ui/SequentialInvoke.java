package app.notes.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SequentialInvoke implements Function0 {
    public final int kind;
    public final ActionHost first;
    public final Function0 second;
    
    public SequentialInvoke(ActionHost first, Function0 second, int kind) {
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
