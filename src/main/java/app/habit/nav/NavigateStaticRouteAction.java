/*
 * Navigates the held NavController to a fixed route chosen by kind: 0 opens legal/privacy and
 * every other value opens guide, each returning Unit.
 */
package app.habit.nav;

import androidx.navigation.NavController;

import app.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateStaticRouteAction implements Function0 {
    public final int kind;
    public final NavController $navController;

    public NavigateStaticRouteAction(NavController navController, int i) {
        this.kind = i;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.$navController;
        switch (this.kind) {
            case 0:
                // Reading ConsentType.Companion makes sure ConsentType is initialized before the
                // navigation call.
                ConsentType.Companion companion = ConsentType.Companion;
                navController.navigate("legal/privacy");
                return unit;
            default:
                navController.navigate("guide");
                return unit;
        }
    }
}
