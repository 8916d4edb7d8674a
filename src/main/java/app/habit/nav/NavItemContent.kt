package app.habit.nav

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController

/**
 * Emits one item per entry in tabs. Kind 0 draws bar items in a RowScope, and every other kind
 * draws rail items in a ColumnScope. Only the tab whose route equals selectedRoute is selected, and none is
 * if nothing matches.
 */
class NavItemContent(private val selectedRoute: String, private val navigator: NavController, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                // These bits are filled from changed(scope) only when the caller left them zero. A value
                // set by the caller is kept.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(scope)) 4 else 2)
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((intValue and 19) != 18 || composer.skipping.not()) {
                    for (tab in tabs) {
                        val selected = selectedRoute == tab.route
                        val impl = composer
                        impl.startReplaceGroup(-1347255512)
                        // The click lambda is remembered by the composer and rebuilt only when
                        // navigator or tab changed or nothing was stored yet. Otherwise the same
                        // SetItemAction instance is reused.
                        val changed = impl.changedInstance(navigator).or(impl.changed(tab))
                        var next = impl.rememberedValue()
                        if (changed || next === empty) {
                            next = SetItemAction(tab, navigator, 0)
                            impl.updateRememberedValue(next)
                        }
                        val onClick = next as () -> Unit
                        impl.endReplaceGroup()
                        val content = composableLambdaInstance(-1290774614, true, RouteContentLambda(tab, 1, false))
                        // The item's own flags (the bits under mask 14 of intValue with a fixed
                        // set) can't be handed to it from Kotlin; its wrapper gets 0, which never
                        // skips, so the item follows selectedRoute.
                        (@Composable { scope.NavigationBarItem(selected, onClick, content as @Composable () -> Unit, label = composableLambdaInstance(-1878702099, true, RouteContentLambda(tab, 2)) as @Composable () -> Unit) } as (Composer, Int) -> Unit)(impl, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Unlike kind 0, this branch never derives bits from scope before testing the skip
                // condition.
                if ((intValue and 17) != 16 || composer.skipping.not()) {
                    for (tab in tabs) {
                        val selected = selectedRoute == tab.route
                        val impl = composer
                        impl.startReplaceGroup(-1347233976)
                        val changed = impl.changedInstance(navigator).or(impl.changed(tab))
                        var next = impl.rememberedValue()
                        if (changed || next === empty) {
                            next = SetItemAction(tab, navigator, 1)
                            impl.updateRememberedValue(next)
                        }
                        val onClick = next as () -> Unit
                        impl.endReplaceGroup()
                        val content = composableLambdaInstance(1975249865, true, RouteContentLambda(tab, 3, false))
                        (@Composable { NavigationRailItem(selected, onClick, content as @Composable () -> Unit, label = composableLambdaInstance(-382347444, true, RouteContentLambda(tab, 4)) as @Composable () -> Unit) } as (Composer, Int) -> Unit)(impl, 0x30180)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
