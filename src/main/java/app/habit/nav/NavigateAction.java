package app.habit.nav;

import app.lambdas.MappingLambda;

import Z1.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z5.l_2;

/**
 * Navigation picked by kind. Some kinds push a route with D_2.m, some call l with an option block,
 * and many call n().
 */
public final class NavigateAction implements Function0 {
    public final int kind;
    public final D_2 $navController;

    public NavigateAction(D_2 navController, int i) {
        this.kind = i;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        // Several kinds share behaviour. Kinds 6–10, 12–14, 17, 18 and 25–27 call n(); 1 and 15
        // open timer; 2, 5 and 16 open meditation.
        switch (this.kind) {
            case 0:
                this.$navController.l("account", new MappingLambda(25));
                break;
            case 1:
                // The timer route is opened with an empty habitId value.
                D_2.m(this.$navController, "timer?habitId=", null, 6);
                break;
            case 2:
                D_2.m(this.$navController, "meditation", null, 6);
                break;
            case 3:
                D_2.m(this.$navController, "calendar", null, 6);
                break;
            case 4:
                D_2.m(this.$navController, "settings", null, 6);
                break;
            case 5:
                D_2.m(this.$navController, "meditation", null, 6);
                break;
            case 6:
                this.$navController.n();
                break;
            case 7:
                this.$navController.n();
                break;
            case 8:
                this.$navController.n();
                break;
            case 9:
                this.$navController.n();
                break;
            case 10:
                this.$navController.n();
                break;
            case 11:
                this.$navController.l("account", new NavLambdas(5));
                break;
            case 12:
                this.$navController.n();
                break;
            case 13:
                this.$navController.n();
                break;
            case 14:
                this.$navController.n();
                break;
            case 15:
                D_2.m(this.$navController, "timer?habitId=", null, 6);
                break;
            case 16:
                D_2.m(this.$navController, "meditation", null, 6);
                break;
            case 17:
                this.$navController.n();
                break;
            case 18:
                this.$navController.n();
                break;
            case 19:
                this.$navController.l("notes", new NavLambdas(6));
                break;
            case 20: {
                // Kind 20 opens the route of the tab that l_2.v0 picks from MainScreenKt.tabs.
                String route = ((TabItem) l_2.v0(MainScreenKt.tabs)).route;
                NavLambdas navLambdas = new NavLambdas(7);
                this.$navController.l(route, navLambdas);
                break;
            }
            case 21:
                D_2.m(this.$navController, "challenges", null, 6);
                break;
            case 22:
                D_2.m(this.$navController, "groups", null, 6);
                break;
            case 23:
                D_2.m(this.$navController, "achievements", null, 6);
                break;
            case 24:
                D_2.m(this.$navController, "weekly", null, 6);
                break;
            case 25:
                this.$navController.n();
                break;
            case 26:
                this.$navController.n();
                break;
            case 27:
                this.$navController.n();
                break;
            // Any kind outside 0–27 opens account through D_2.m, unlike kinds 0 and 11, which pass
            // an option block to l.
            default:
                D_2.m(this.$navController, "account", null, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
