/*
 * Opens tasks with RouteNavigation kind 5 as the option block when a non-null $extra was captured,
 * and does nothing otherwise. invoke builds a fresh copy through create and runs invokeSuspend
 * with Unit straight away; nothing in the body suspends.
 */
package app.habit.nav;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NavigateTasksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $extra;
    public final NavController $navController;

    public NavigateTasksCoroutine(String str, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$extra = str;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateTasksCoroutine(this.$extra, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateTasksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        // Only whether $extra is null matters; its text never enters the route, so any non-null
        // string leads to the same navigation.
        if (this.$extra == null) {
            return unit;
        }
        NavController navController = this.$navController;
        navController.navigate("tasks", (kotlin.jvm.functions.Function1) new RouteNavigation(navController, 5));
        return unit;
    }
}
