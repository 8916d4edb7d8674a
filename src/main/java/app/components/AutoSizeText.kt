package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.panels.shrinkOnOverflow

/** One line of [text] whose font shrinks, step by step, until it fits its width. */
@Composable
fun AutoSizeText(text: String, style: TextStyle) {
    // One sp less per overflowing layout, down to 8 sp.
    val fontSize = remember(text, style) { mutableFloatStateOf(style.fontSize.value) }
    Text(
        text = text,
        style = style.copy(fontSize = fontSize.floatValue.sp),
        maxLines = 1,
        softWrap = false,
        onTextLayout = shrinkOnOverflow(fontSize, 8f, 1f),
    )
}
