package app.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.markdown.FormatAction

/** The marks on the toolbar buttons, in [FormatAction]'s kind order. */
private val TOOLBAR_MARKS = listOf("`", "☐", "❝", "▦", "🔗", "H", "B", "I", "==", "•", "1.")

/** A row of markdown formatting buttons for [value]; each hands the formatted value to [onChange]. */
@Composable
fun MarkdownToolbar(value: TextFieldValue, onChange: (TextFieldValue) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.horizontalScroll(rememberScrollState())) {
        TOOLBAR_MARKS.forEachIndexed { kind, mark ->
            TextButton(onClick = FormatAction(onChange, value, kind)) { Text(mark, style = MaterialTheme.typography.labelLarge) }
        }
    }
}

/** Draws a thin scroll thumb along the right edge while [state] can scroll. */
fun Modifier.verticalScrollbar(state: ScrollState, color: Color = Color.Gray.copy(alpha = 0.5f)): Modifier = drawWithContent {
    drawContent()
    if (state.maxValue > 0 && state.maxValue != Int.MAX_VALUE) {
        val viewport = size.height
        val total = viewport + state.maxValue
        val thumb = (viewport * viewport / total).coerceAtLeast(16.dp.toPx())
        val top = (viewport - thumb) * state.value / state.maxValue
        val width = 3.dp.toPx()
        drawRect(color, Offset(size.width - width, top), Size(width, thumb))
    }
}
