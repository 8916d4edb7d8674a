/*
 * Styles raw markdown in place without adding or removing characters, so the markers stay visible.
 * One pass over the lines styles headings, quotes and checked task items. Whole-text passes then
 * add bold, strikethrough, code, italic, highlight, link and tag spans. Spans are added in that
 * order and can overlap. Because the text is unchanged, identity offset mapping keeps cursor
 * positions valid.
 */
package app.markdown

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import com.calrotix.app.domain.model.Note

internal class MarkdownAnnotator(private val colors: ColorScheme) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val source = text.text
        val builder = AnnotatedString.Builder(source)

        var lineStart = 0
        // split drops each '\n', so 1 is added back per line. In "# A\nb", the first line spans
        // 0..3 and "b" starts at 4.
        for (line in source.split('\n')) {
            val lineEnd = lineStart + line.length
            // Only the first matching branch applies. "## x" does not match "# " because its
            // second character is '#', not a space.
            when {
                line.startsWith("# ") -> builder.addStyle(headingStyle(1.6.em), lineStart, lineEnd)
                line.startsWith("## ") -> builder.addStyle(headingStyle(1.4.em), lineStart, lineEnd)
                line.startsWith("### ") -> builder.addStyle(headingStyle(1.2.em), lineStart, lineEnd)
                line.startsWith("#### ") || line.startsWith("##### ") -> builder.addStyle(headingStyle(1.1.em), lineStart, lineEnd)
                line.trimStart().startsWith("> ") -> builder.addStyle(SpanStyle(color = colors.onSurfaceVariant, fontStyle = FontStyle.Italic), lineStart, lineEnd)
                // "[x]" may appear anywhere on the line and its case is ignored, so "- [X] done"
                // is dimmed.
                line.trimStart().let { it.startsWith("- [") || it.startsWith("* [") } &&
                    line.contains("[x]", ignoreCase = true) -> builder.addStyle(SpanStyle(color = colors.onSurfaceVariant), lineStart, lineEnd)
            }
            lineStart += line.length + 1
        }

        applyDelimitedStyle(builder, source, "**", SpanStyle(fontWeight = FontWeight.Bold))
        applyDelimitedStyle(builder, source, "~~", SpanStyle(textDecoration = TextDecoration.LineThrough))
        applyDelimitedStyle(builder, source, "`", SpanStyle(color = colors.primary, fontFamily = FontFamily.Monospace))

        // Lookarounds keep "**" markers out of italic matches. Content cannot hold '*' or cross a
        // newline, and the span includes both asterisks.
        val italicRegex = Regex("(?<!\\*)\\*(?!\\*)([^*\\n]+)\\*(?!\\*)")
        for (m in italicRegex.findAll(source)) {
            builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), m.range.first, m.range.last + 1)
        }
        // The non-greedy match splits "==a== ==b==" into two spans. The dot does not cross
        // newlines.
        for (m in Regex("==(.+?)==").findAll(source)) {
            builder.addStyle(SpanStyle(background = Color(0x55FFEB3B)), m.range.first, m.range.last + 1)
        }
        // A link runs up to the next whitespace, so trailing punctuation gets styled too.
        for (m in Regex("https?://\\S+|www\\.\\S+").findAll(source)) {
            builder.addStyle(SpanStyle(color = colors.primary, textDecoration = TextDecoration.Underline), m.range.first, m.range.last + 1)
        }
        for (m in Note.TAG_REGEX.findAll(source)) {
            builder.addStyle(SpanStyle(color = colors.tertiary, fontWeight = FontWeight.Medium), m.range.first, m.range.last + 1)
        }

        return TransformedText(builder.toAnnotatedString(), OffsetMapping.Identity)
    }

    private fun headingStyle(size: TextUnit) =
        SpanStyle(color = colors.onSurface, fontSize = size, fontWeight = FontWeight.SemiBold)

    companion object {
        // Styles each pair of delim markers, markers included.
        private fun applyDelimitedStyle(builder: AnnotatedString.Builder, source: String, delim: String, style: SpanStyle) {
            var i = 0
            while (i >= 0) {
                val open = source.indexOf(delim, i)
                if (open < 0) i = -1
                else {
                    val close = source.indexOf(delim, open + delim.length)
                    if (close < 0) i = -1
                    else { builder.addStyle(style, open, close + delim.length); i = source.indexOf(delim, close + delim.length) }
                }
            }
        }
    }
}
