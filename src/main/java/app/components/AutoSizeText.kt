package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

/** One line of [text] whose font shrinks, step by step, until it fits its width. */
@Composable
fun AutoSizeText(text: String, style: TextStyle) {
    var fitted by remember(text, style) { mutableStateOf(style) }
    Text(
        text = text,
        style = fitted,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { layout ->
            if (layout.hasVisualOverflow && fitted.fontSize.isSp && fitted.fontSize.value > 8f) {
                fitted = fitted.copy(fontSize = fitted.fontSize * 0.9f)
            }
        },
    )
}
