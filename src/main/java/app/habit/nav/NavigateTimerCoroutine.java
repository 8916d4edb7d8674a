package app.habit.nav;

import X5.B_2;

import Z1.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the timer route with an empty habitId only when showTimer is true. False does nothing.
 */
public final class NavigateTimerCoroutine extends SuspendLambda implements Function2 {
    public final boolean $showTimer;
    public final D_2 $navController;

    public NavigateTimerCoroutine(boolean showTimer, D_2 navController, Continuation continuation) {
        super(2, continuation);
        this.$showTimer = showTimer;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies showTimer and the controller, so a new run sees the same values.
        return new NavigateTimerCoroutine(this.$showTimer, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateTimerCoroutine) create((B_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        W4.z_2.d1(obj);
        if (this.$showTimer) {
            D_2.m(this.$navController, "timer?habitId=", null, 6);
        }
        return Unit.INSTANCE;
    }
}
