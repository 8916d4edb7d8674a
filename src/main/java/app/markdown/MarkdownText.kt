package app.markdown

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A read-only preview of [text] with its inline markdown styled and links coloured. */
@Composable
fun MarkdownText(text: String, modifier: Modifier = Modifier) {
    Text(InlineParser.parseInline(MaterialTheme.colorScheme.primary, text), modifier)
}
