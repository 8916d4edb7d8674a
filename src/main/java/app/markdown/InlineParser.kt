/*
 * Turns one line of lightweight markup into a Compose AnnotatedString with styles and clickable
 * links. parseInline walks the text with a moving index and, at each position, tries a fixed chain
 * of recognisers: InlineTagParser.parseStyleTag, a [text](url) link, the paired markers, and the
 * == highlight. The first recogniser that returns a Token wins. Characters that no recogniser
 * claims are buffered and then flushed through appendSegment, which also links bare addresses.
 * Token content is appended as it is, so markers nested inside a token are not parsed again.
 */
package app.markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

object InlineParser {
    /**
     * A match runs up to the next whitespace, so punctuation right after an address becomes part
     * of the link.
     */
    val urlPattern = Regex("https?://\\S+|www\\.\\S+")

    fun parseInline(linkColor: Color, text: String): AnnotatedString {
        return buildAnnotatedString {
            val pending = StringBuilder()
            var lastIndex = 0
            while (lastIndex < text.length) {
                // Every recogniser reads the slice from index 0, so each Token.consumed can be
                // added straight to lastIndex.
                val slice = text.substring(lastIndex)
                // Content lies between openEnd and closeStart, and everything up to closeEnd is
                // consumed.
                val token = InlineTagParser.parseStyleTag(0, slice)?.let { match ->
                    Token(
                        content = slice.substring(match.openEnd, match.closeStart),
                        style = when (match.kind) {
                            TextStyle2.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                            TextStyle2.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                            TextStyle2.STRIKE -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                            TextStyle2.UNDERLINE -> SpanStyle(textDecoration = TextDecoration.Underline)
                            TextStyle2.CODE -> SpanStyle(fontFamily = FontFamily.Monospace)
                        },
                        consumed = match.closeEnd
                    )
                } ?: run {
                    var markdownToken: Token? = null
                    if (slice.startsWith("[")) {
                        val closeBracket = slice.indexOf("](")
                        // These checks reject empty link text and empty URLs. For "[ab](u) x" the
                        // bracket closes at 3 and the paren at 6, giving text "ab", url "u" and 7
                        // consumed characters.
                        if (closeBracket > 1) {
                            val closeParen = slice.indexOf(')', closeBracket + 2)
                            if (closeParen > closeBracket + 2) {
                                val content = slice.substring(1, closeBracket)
                                val url = slice.substring(closeBracket + 2, closeParen)
                                // Link text with brackets or line breaks, or a URL with spaces,
                                // leaves the slice to the later recognisers.
                                val isMarkdown = content.none { it in "[]\n" } && !url.contains(' ') && !url.contains('\n')
                                if (isMarkdown) {
                                    markdownToken = Token(content, null, closeParen + 1, url = url)
                                }
                            }
                        }
                    }
                    markdownToken
                } ?: parseDelimited(slice, "**", SpanStyle(fontWeight = FontWeight.Bold))
                ?: parseDelimited(slice, "~~", SpanStyle(textDecoration = TextDecoration.LineThrough))
                ?: run {
                    val closeMark = if (slice.startsWith("==")) slice.indexOf("==", 2) else -1
                    if (closeMark < 0) null else {
                        val inner = slice.substring(2, closeMark)
                        val separatorIndex = inner.indexOf(':')
                        // "==#RRGGBB:text==" or "==#AARRGGBB:text==" picks the highlight colour
                        val styledSpan = (if (separatorIndex in 1..9 && inner.startsWith("#")) {
                            val hex = inner.substring(1, separatorIndex)
                            val parsed = runCatching {
                                when (hex.length) {
                                    6 -> Color(0xFF000000L or hex.toLong(16))
                                    8 -> Color(hex.toLong(16))
                                    else -> null
                                }
                            }.getOrNull()
                            parsed?.let { Pair(it, inner.substring(separatorIndex + 1)) }
                        } else null) ?: Pair(Color(0x55FFEB3B), inner)
                        Token(styledSpan.second, SpanStyle(background = styledSpan.first), closeMark + 2)
                    }
                } ?: parseDelimited(slice, "`", SpanStyle(fontFamily = FontFamily.Monospace))
                ?: parseDelimited(slice, "*", SpanStyle(fontStyle = FontStyle.Italic))
                ?: parseDelimited(slice, "_", SpanStyle(fontStyle = FontStyle.Italic))

                // Unclaimed characters are held back so that a plain run reaches appendSegment as
                // one piece for URL scanning.
                if (token == null) {
                    pending.append(text[lastIndex])
                    lastIndex += 1
                    continue
                }
                // Flushing the buffer first keeps the earlier plain text ahead of the token.
                if (pending.isNotEmpty()) {
                    appendSegment(linkColor, pending.toString(), null)
                    pending.setLength(0)
                }

                val content = token.content
                val url = token.url
                if (url != null) {
                    // The link is pushed outside the colour style. pop(linkStart) closes the style
                    // even if append throws, and the final pop() closes the link.
                    pushLink(LinkAnnotation.Url(url))
                    val linkStart = pushStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
                    try {
                        append(content)
                    } finally {
                        pop(linkStart)
                    }
                    pop()
                } else {
                    appendSegment(linkColor, content, token.style)
                }
                lastIndex += token.consumed
            }
            if (pending.isNotEmpty()) {
                appendSegment(linkColor, pending.toString(), null)
                pending.setLength(0)
            }
        }
    }

    /**
     * Splits content around each bare URL. The gaps get the given style, or none. Each URL gets
     * only the link colour and underline inside a Url annotation, not the token's style.
     */
    fun AnnotatedString.Builder.appendSegment(
        linkColor: Color, content: String, style: SpanStyle?
    ) {
        var cursor = 0
        for (match in urlPattern.findAll(content)) {
            if (match.range.first > cursor) {
                if (style != null) {
                    withStyle(style) { append(content.substring(cursor, match.range.first)) }
                } else {
                    append(content.substring(cursor, match.range.first))
                }
            }
            val url = match.value
            pushLink(LinkAnnotation.Url(url))
            withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(url) }
            pop()
            // range.last is inclusive, hence the +1.
            cursor = match.range.last + 1
        }
        if (cursor < content.length) {
            val tail = content.substring(cursor)
            if (style != null) {
                withStyle(style) { append(tail) }
            } else {
                append(tail)
            }
        }
    }

    /**
     * Returns null unless the slice opens with marker and the marker appears again after it. For
     * "**a** b" the close is at 3, giving content "a" and 5 consumed. "****" gives an empty token.
     */
    fun parseDelimited(slice: String, marker: String, style: SpanStyle): Token? {
        if (!slice.startsWith(marker)) return null
        val close = slice.indexOf(marker, marker.length)
        if (close < 0) return null
        val content = slice.substring(marker.length, close)
        return Token(content, style, close + marker.length)
    }
}
