/*
 * Opens the timer route with an empty habitId when $showTimer is true, and does nothing when it is
 * false. create copies the flag and controller into a new instance for the given continuation, and
 * invoke runs that copy's body at once with Unit.
 */
package app.habit.nav;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NavigateTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $showTimer;
    public final NavController $navController;

    public NavigateTimerCoroutine(boolean showTimer, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$showTimer = showTimer;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateTimerCoroutine(this.$showTimer, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateTimerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.$showTimer) {
            // This is a plain navigate with no option block, unlike the tasks and today
            // coroutines, which pass RouteNavigation.
            this.$navController.navigate("timer?habitId=");
        }
        return Unit.INSTANCE;
    }
}
