package app.today

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A short notice of the today board, such as a confirmation after a quick add. */
data class TodayNotice(val content: String)

/** Shows [text] as a chip while [visible]; a tap runs [onClick]. A null [modifier] means none. */
@Composable
fun NoticeChip(visible: Boolean, text: String, onClick: () -> Unit, modifier: Modifier?) {
    if (!visible) return
    AssistChip(onClick = onClick, label = { Text(text) }, modifier = modifier ?: Modifier)
}
