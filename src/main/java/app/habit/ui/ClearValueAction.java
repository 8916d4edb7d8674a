package app.habit.ui;

/**
 * Coroutine body that sets the held state to null.
 */
public final class ClearValueAction extends E5.j implements L5.e_2 {
    public final W.X_2 state;

    public ClearValueAction(W.X_2 mutableState, C5.d_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final C5.d_2 create(Object obj, C5.d_2 continuation) {
        return new ClearValueAction(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X5.B_2 coroutineScope = (X5.B_2) obj;
        C5.d_2 continuation = (C5.d_2) obj2;
        y5.z_2 unit = y5.z_2.a;
        ((ClearValueAction) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W4.z_2.d1(obj);
        this.state.setValue(null);
        return y5.z_2.a;
    }
}
