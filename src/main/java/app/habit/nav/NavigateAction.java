/*
 * Turns an integer kind, fixed at construction, into a single call on the held NavController each
 * time the action is invoked. The call pushes a fixed route, pushes a route with an option block,
 * or pops the back stack. Every branch ends with break, so exactly one call runs per invoke, and
 * the result is always Unit.
 */
package app.habit.nav;

import app.lambdas.MappingLambda;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;



/**
 * Navigation picked by kind. Some kinds push a route with navigate, some pass an option block too,
 * and many go back with popBackStack().
 */
public final class NavigateAction implements Function0 {
    /**
     * Selects the switch branch in invoke; values 0 to 27 have their own case, and anything else
     * falls to default.
     */
    public final int kind;
    public final NavController $navController;

    public NavigateAction(NavController navController, int i) {
        this.kind = i;
        this.$navController = navController;
    }

    @Override
    public final Object invoke() {
        // Several kinds share behaviour. Kinds 6–10, 12–14, 17, 18 and 25–27 go back; 1 and 15
        // open timer; 2, 5 and 16 open meditation.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 11 both open account but with different option blocks:
                // MappingLambda(25) here and NavLambdas(5) at kind 11.
                this.$navController.navigate("account", (kotlin.jvm.functions.Function1) new MappingLambda(25));
                break;
            case 1:
                // The route carries habitId with an empty value; kind 15 sends the same string.
                this.$navController.navigate("timer?habitId=");
                break;
            case 2:
                this.$navController.navigate("meditation");
                break;
            case 3:
                this.$navController.navigate("calendar");
                break;
            case 4:
                this.$navController.navigate("settings");
                break;
            case 5:
                this.$navController.navigate("meditation");
                break;
            case 6:
                // The Boolean result of popBackStack is ignored, so popping with nothing to go
                // back to still returns Unit.
                this.$navController.popBackStack();
                break;
            case 7:
                this.$navController.popBackStack();
                break;
            case 8:
                this.$navController.popBackStack();
                break;
            case 9:
                this.$navController.popBackStack();
                break;
            case 10:
                this.$navController.popBackStack();
                break;
            case 11:
                this.$navController.navigate("account", (kotlin.jvm.functions.Function1) new NavLambdas(5));
                break;
            case 12:
                this.$navController.popBackStack();
                break;
            case 13:
                this.$navController.popBackStack();
                break;
            case 14:
                this.$navController.popBackStack();
                break;
            case 15:
                this.$navController.navigate("timer?habitId=");
                break;
            case 16:
                this.$navController.navigate("meditation");
                break;
            case 17:
                this.$navController.popBackStack();
                break;
            case 18:
                this.$navController.popBackStack();
                break;
            case 19:
                // Notes is the only route here opened with NavLambdas(6) as its option block.
                this.$navController.navigate("notes", (kotlin.jvm.functions.Function1) new NavLambdas(6));
                break;
            case 20: {
                // Kind 20 opens the route of the first tab of MainScreenKt.tabs.
                String route = ((TabItem) kotlin.collections.CollectionsKt.first(MainScreenKt.getTabs())).route;
                NavLambdas navLambdas = new NavLambdas(7);
                this.$navController.navigate(route, (kotlin.jvm.functions.Function1) navLambdas);
                break;
            }
            case 21:
                // Kinds 21 to 24 each open one route with no option block.
                this.$navController.navigate("challenges");
                break;
            case 22:
                this.$navController.navigate("groups");
                break;
            case 23:
                this.$navController.navigate("achievements");
                break;
            case 24:
                this.$navController.navigate("weekly");
                break;
            case 25:
                this.$navController.popBackStack();
                break;
            case 26:
                this.$navController.popBackStack();
                break;
            case 27:
                this.$navController.popBackStack();
                break;
            // Any kind outside 0–27 opens account with plain navigate, unlike kinds 0 and 11, which pass
            // an option block to l.
            default:
                this.$navController.navigate("account");
                break;
        }
        return Unit.INSTANCE;
    }
}
