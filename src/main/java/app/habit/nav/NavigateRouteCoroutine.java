/*
 * Opens a route string when its base part belongs to a known tab or is timer, note or weekly, then
 * reports that the route was handled. invoke copies the captures into a new instance through
 * create and runs invokeSuspend with Unit, which never suspends.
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

public final class NavigateRouteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $route;
    public final NavController $navController;
    public final Function0 $onRouteHandled;

    public NavigateRouteCoroutine(String str, NavController navController, Function0 onRouteHandled, Continuation continuation) {
        super(2, continuation);
        this.$route = str;
        this.$navController = navController;
        this.$onRouteHandled = onRouteHandled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateRouteCoroutine(this.$route, this.$navController, this.$onRouteHandled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateRouteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        String str = this.$route;
        // A null route returns before anything else, so $onRouteHandled is not called in that
        // case.
        if (str == null) {
            return unit;
        }
        // substringBefore returns its third argument when the delimiter is missing, so a route
        // without '?' stays whole. Stripping '?' before '/' keeps slashes in the query out of the
        // base: "weekly?from=a/b" gives "weekly", and "note/12?x=1" gives "note/12" and then
        // "note".
        String query = kotlin.text.StringsKt.substringBefore(str, '?', str);
        String baseRoute = kotlin.text.StringsKt.substringBefore(query, '/', query);
        Iterable iterable = MainScreenKt.getTabs();
        boolean known = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Tab routes are compared with the base, not the full string, unlike the exact
                // match in NavigateIfKnownCoroutine.
                if (((TabItem) it.next()).route.equals(baseRoute)) {
                    known = true;
                    break;
                }
            }
        }
        // Tab routes and a few detail screens are opened with the full route; the callback runs either way.
        if (known || baseRoute.equals("timer") || baseRoute.equals("note") || baseRoute.equals("weekly")) {
            NavController navController = this.$navController;
            // The full string, query included, is what gets navigated, with RouteNavigation kind 7
            // as the option block.
            navController.navigate(str, (kotlin.jvm.functions.Function1) new RouteNavigation(navController, 7));
        }
        this.$onRouteHandled.invoke();
        return unit;
    }
}
