package app.habit.ui;

public final class EmitContinuation extends E5.c_2 {
    public int label;
    public final D2.i_2 collector;

    public EmitContinuation(D2.i_2 collector, C5.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call, then hands control back to emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
