/*
 * Renders a tab's route content with a capped font scale. It reads the current Density from
 * LocalDensity, keeps its density and limits fontScale to at most 1.15, so a system scale of 1.3
 * becomes 1.15 while 1.0 stays 1.0. It then provides that new Density around RouteContentLambda
 * for the given tab, so every text inside uses the capped scale.
 */
package app.habit.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Intrinsics

object TabBarContent : Function3<TabItem, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(tab: TabItem, composer: Composer, changed: Int) {
        Intrinsics.checkNotNullParameter(tab, "tab")
        var dirty = changed
        // The composer is asked whether tab changed only when the caller left those change bits
        // unset, recording 4 if it changed and 2 if not.
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(tab)) 4 else 2
        // The body runs unless the masked flags equal 18 while the composer is skipping, in which
        // case the whole group is skipped.
        if (dirty and 0x13 != 18 || !composer.skipping) {
            val local = LocalDensity
            val impl = composer
            val holder = impl.consume(local)
            val density = holder.density
            // Caps the font scale at 1.15 for the tab content
            val value = holder.fontScale.coerceAtMost(1.15f)
            (@Composable { CompositionLocalProvider(local provides Density(density, value), composableLambdaInstance(-1419859763, true, RouteContentLambda(tab, 0, false)) as @Composable () -> Unit) } as (Composer, Int) -> Unit)(impl, 56)
        } else composer.skipToGroupEnd()
        return Unit
    }
}
