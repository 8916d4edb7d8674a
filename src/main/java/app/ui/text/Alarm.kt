@file:JvmName("AlarmKt")

package app.ui.text

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.markdown.Table

// Text pieces of the rendered markdown. Each keeps its plain name on the JVM (@JvmName), so the
// lowered callers can reach it although its colour and size parameters are inline classes.

/** [text] in [color] and [fontSize] over [style]; an unspecified colour or size takes the style's. */
@JvmName("StyledText")
@Composable
fun StyledText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    Text(text, modifier, color = color, fontSize = fontSize, style = style)
}

/**
 * [text] spanning [width] of the width available (all of it when null), indented by [indent]
 * (none when null). A line that is not [enabled], such as a checked checklist item, is struck
 * through and faded.
 */
@JvmName("ExtendedText")
@Composable
fun ExtendedText(text: String, width: Float?, indent: Dp?, enabled: Boolean, color: Color, style: TextStyle) {
    val modifier = Modifier
        .then(if (width != null) Modifier.fillMaxWidth(width) else Modifier)
        .then(if (indent != null) Modifier.padding(start = indent) else Modifier)
    Text(
        text,
        modifier,
        color = if (enabled) color else color.copy(alpha = 0.5f),
        textDecoration = if (enabled) null else TextDecoration.LineThrough,
        style = style,
    )
}

/** A markdown [table]: the header row in bold, then the rows, every cell framed in [borderColor]. */
@JvmName("TableView")
@Composable
fun TableView(table: Table, borderColor: Color, style: TextStyle) {
    val header = table.header.map { it.toString() }
    val rows = table.rows.map { row -> (row as List<*>).map { it.toString() } }
    val columns = maxOf(header.size, rows.maxOfOrNull { it.size } ?: 0)
    Column(Modifier.border(1.dp, borderColor)) {
        (listOf(header) + rows).forEachIndexed { index, cells ->
            Row(Modifier.height(IntrinsicSize.Min)) {
                for (column in 0 until columns) {
                    Text(
                        cells.getOrElse(column) { "" },
                        Modifier.weight(1f).border(0.5.dp, borderColor).padding(6.dp),
                        fontWeight = if (index == 0) FontWeight.Bold else null,
                        style = style,
                    )
                }
            }
        }
    }
}
