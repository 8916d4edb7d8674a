package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class SearchBarLambda(private val title: e0.b_2, private val modifier: Modifier, private val content: Function2<*, *, *>, private val actions: Function3<*, *, *, *>, private val density: Float, private val insets: AppBarInsets, private val colors: AppBarColors, private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The captured flags, with bit 1 set, are passed on
        // to topBar instead.
        val updated = ComposerUtils.updateChangedFlags(flags or 1)
        TopBars.topBar(title, modifier, content, actions, density, insets, colors, composer, updated)
    }
}
