/*
 * Draws a text label in several layouts, chosen by kind. Kinds 0, 1 and 3 show plain text. Kind 2
 * renders the label as scrollable Markdown inside a scaffold's padding. Any other kind shows the
 * text with a dropdown arrow after it. The meaning of scope depends on kind, and a scope of the
 * wrong type fails its cast when drawn.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markdown.MarkdownText

class LabelButtonContent(
    private val label:String,
    private val kind:Int
) {
    // The scope is the button's RowScope, except for kind 2 where it is the scaffold's content padding.
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Kinds 0 and 1 share this branch and draw exactly what kind 3 draws.
            0,1 -> Text(label)

            // The scaffold padding goes on before verticalScroll, so the scroll area stays clear
            // of the bars. The 16dp and 8dp padding after it sits inside the scrolled content.
            2 -> MarkdownText(
                label,
                modifier = Modifier
                    .padding(scope as PaddingValues)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )

            3 -> Text(label)

            else -> {
                // The RowScope cast is needed for weight and throws ClassCastException if scope is
                // some other type.
                with(scope as RowScope) {
                    // Weight with fill makes the text take all remaining width, which pushes the
                    // arrow to the end of the row.
                    Text(label, modifier = Modifier.weight(1f, fill = true))
                    Icon(Icons.Rounded.ArrowDropDown, contentDescription = null)
                }
            }
        }
    }
}
