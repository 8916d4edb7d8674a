package app.habit.nav;

import X5.B_2;

import Z1.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the today route when $extra is non-null. The string's content is never read.
 */
public final class NavigateTodayCoroutine extends SuspendLambda implements Function2 {
    public final String $extra;
    public final D_2 $navController;

    public NavigateTodayCoroutine(String str, D_2 navController, Continuation continuation) {
        super(2, continuation);
        this.$extra = str;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies both captured values, so each run sees the same extra and controller.
        return new NavigateTodayCoroutine(this.$extra, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateTodayCoroutine) create((B_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        W4.z_2.d1(obj);
        Unit unit = Unit.INSTANCE;
        // A null extra ends the run without navigating.
        if (this.$extra == null) {
            return unit;
        }
        D_2 navController = this.$navController;
        navController.l("today", new RouteNavigation(navController, 4));
        return unit;
    }
}
