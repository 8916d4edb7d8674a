package app.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of [LayoutDefaults.ContentSheet]: [content] in a box at most [size] dp wide, which the
 * sheet's full-size box centres.
 */
class ContentSheetLambda(private val size: Float, private val content: (Composer, Int) -> Any?) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        (@Composable { Box(Modifier.widthIn(max = size.dp)) { content(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
    }
}
