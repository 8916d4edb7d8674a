@file:JvmName("AlarmKt")

package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.markdown.Table

// Text pieces of a rendered markdown block view that the first commit does not hold, declared only
// so that its restart lambdas (app/markdown/StyledTextContent.java, ExtendedTextContent.java,
// HabitProgressContent.java) compile; nothing calls them and they draw nothing. Each keeps its
// plain name on the JVM (@JvmName), since those callers reach it under that name although its
// colour and size parameters are inline classes.

@JvmName("StyledText")
@Composable
fun StyledText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
}

@JvmName("ExtendedText")
@Composable
fun ExtendedText(text: String, width: Float?, indent: Dp?, enabled: Boolean, color: Color, style: TextStyle) {
}

@JvmName("TableView")
@Composable
fun TableView(table: Table, borderColor: Color, style: TextStyle) {
}
