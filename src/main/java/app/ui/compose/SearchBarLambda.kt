/*
 * Restart lambda that redraws a Material3 TopAppBar with the captured title, modifier, navigation
 * content, actions, window insets and colors. density is a plain Float that is converted to dp and
 * passed in the position after actions. The changed argument is ignored in favor of the stored
 * flags with the low bit set, which go through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchBarLambda(private val title: ComposableLambdaImpl, private val modifier: Modifier, private val content: Function2<*, *, *>, private val actions: Function3<*, *, *, *>, private val density: Float, private val insets: WindowInsets, private val colors: TopAppBarColors, private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(flags or 1)
        (@Composable { TopAppBar(title as @Composable () -> Unit, modifier, content as @Composable () -> Unit, actions as @Composable RowScope.() -> Unit, density.dp, insets, colors) } as (Composer, Int) -> Unit)(composer, updated)
    }
}
