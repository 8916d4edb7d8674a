package app.habit.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Intrinsics
import app.util.AppUtils

object TabBarContent : Function3<TabItem, Composer, Int, Unit> {
    override fun invoke(tab: TabItem, composer: Composer, changed: Int) {
        Intrinsics.checkNotNullParameter(tab, "tab")
        var dirty = changed
        // When the caller leaves the tab bits unset, the composer decides. 4 means changed and 2
        // means unchanged.
        if (changed and 6 == 0) dirty = dirty or if ((composer as ComposerImpl).changed(tab)) 4 else 2
        // Masked bits of 18 mean the tab is unchanged and no force bit is set. Only then may the
        // body be skipped.
        if (dirty and 0x13 != 18 || !((composer as ComposerImpl).skipping)) {
            val local = LocalDensityPair
            val impl = composer as ComposerImpl
            val holder = impl.consume(local) as TextPairHolder
            val density = holder.value
            // Caps the font scale at 1.15 for the tab content
            val value = AppUtils.coerceInFloat(holder.size, 1.15f)
            // This re-provides the local with the same density but the capped size, so only the
            // tab content sees it.
            ComposerUtils.provideValues(local.provides(TextPairValue(value = density, size = value)), e0.c_2.c(-1419859763, TabLabelContent(tab, 0, false), impl), impl, 56)
        } else composer.skipToGroupEnd()
        return Unit
    }
}
