package app.habit.nav;

import Z1.D_2;

import app.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 opens legal/privacy. Any other kind opens guide.
 */
public final class NavigateStaticRouteAction implements Function0 {
    public final int kind;
    public final D_2 $navController;

    public NavigateStaticRouteAction(D_2 navController, int i) {
        this.kind = i;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        D_2 navController = this.$navController;
        switch (this.kind) {
            case 0:
                // Reading ConsentType.Companion initializes ConsentType before navigating.
                ConsentType.Companion companion = ConsentType.Companion;
                D_2.m(navController, "legal/privacy", null, 6);
                return unit;
            default:
                D_2.m(navController, "guide", null, 6);
                return unit;
        }
    }
}
