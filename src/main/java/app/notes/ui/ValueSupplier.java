package app.notes.ui;

import functions.ActionCallback2;
import lang.ColorTextPair;
import state.StateHolder;

public final class ValueSupplier implements ActionCallback2 {
    public final int kind;
    public final StateHolder holder;
    
    public ValueSupplier(StateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        // Kind 0 returns only secondary. Every other kind builds a new pair, primary first, read
        // at call time rather than at construction.
        switch (kind) {
            case 0:
                return this.holder.secondary.current();
            case 1:
                {
                    StateHolder holder = this.holder;
                    Integer first = holder.primary.current();
                    Integer second = holder.secondary.current();
                    return new ColorTextPair(first, second);
                }
            default:
                {
                    StateHolder holder = this.holder;
                    Integer first = holder.primary.current();
                    Integer second = holder.secondary.current();
                    return new ColorTextPair(first, second);
                }
        }
    }
}
