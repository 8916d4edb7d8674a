/*
 * Switches the held NavController to the held tab through MainScreenKt.navigateToTab when invoked,
 * and returns Unit.
 */
package app.habit.nav;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetItemAction implements Function0 {
    public final int kind;
    public final NavController $navController;
    public final TabItem $tab;

    public SetItemAction(TabItem tabItem, NavController navController, int i) {
        this.kind = i;
        this.$navController = navController;
        this.$tab = tabItem;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any kind value gives the same navigation.
        switch (this.kind) {
            case 0:
                MainScreenKt.navigateToTab(this.$navController, this.$tab);
                break;
            default:
                MainScreenKt.navigateToTab(this.$navController, this.$tab);
                break;
        }
        return Unit.INSTANCE;
    }
}
