/*
 * Runs as a coroutine body that opens $route only when it exactly equals the route of one of
 * MainScreenKt's tabs, then calls $onNavigated. create copies the three captured values into a
 * fresh instance bound to the given continuation, and invoke builds that copy and runs
 * invokeSuspend at once with Unit. The body never suspends, and a null route ends it before the
 * tabs are read.
 */
package app.habit.nav;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigateIfKnownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $route;
    public final NavController $navController;
    public final Function0 $onNavigated;

    public NavigateIfKnownCoroutine(String str, NavController navController, Function0 onNavigated, Continuation continuation) {
        super(2, continuation);
        this.$route = str;
        this.$navController = navController;
        this.$onNavigated = onNavigated;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateIfKnownCoroutine(this.$route, this.$navController, this.$onNavigated, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateIfKnownCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in holds a failure; invoke always passes Unit, so that path
        // continues.
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        String str = this.$route;
        if (str == null) {
            return unit;
        }
        Iterable iterable = MainScreenKt.getTabs();
        boolean isCollection = iterable instanceof Collection;
        // Only routes of known tabs are opened; the callback runs after a successful navigation.
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Matching uses equals on the whole string, so "notes?id=3" would not match a tab
                // whose route is "notes". The loop stops at the first match, and with no match
                // neither navigate nor the callback runs.
                if (((TabItem) it.next()).route.equals(str)) {
                    NavController navController = this.$navController;
                    navController.navigate(str, (kotlin.jvm.functions.Function1) new RouteNavigation(navController, 6));
                    this.$onNavigated.invoke();
                    break;
                }
            }
        }
        return unit;
    }
}
