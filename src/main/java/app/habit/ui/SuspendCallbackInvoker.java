package app.habit.ui;

/**
 * Coroutine body that never suspends. It passes value to callback only if
 * HabitFormKt.isMatching(stateHolder) holds when it runs; otherwise it does nothing.
 */
public final class SuspendCallbackInvoker extends E5.j implements L5.e_2 {
    public final L5.c_2 callback;
    public final int value;
    public final W.X_2 stateHolder;

    public SuspendCallbackInvoker(L5.c_2 callback, int value, W.X_2 state, C5.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
        this.stateHolder = state;
    }

    @Override
    public final C5.d_2 create(Object scope, C5.d_2 continuation) {
        int value = this.value;
        W.X_2 mutableState = this.stateHolder;
        return new SuspendCallbackInvoker(this.callback, value, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendCallbackInvoker) create(
                (X5.B_2) scope, (C5.d_2) continuation)).invokeSuspend(
                y5.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D5.a_2 coroutineSingletons = D5.a_2.COROUTINE_SUSPENDED;
        W4.z_2.d1(result);
        // The check is made at run time, not at creation, so state changes in between decide the
        // outcome. The value is boxed as a new Integer.
        if (HabitFormKt.isMatching(this.stateHolder)) {
            this.callback.invoke(new Integer(this.value));
        }
        return y5.z_2.a;
    }
}
