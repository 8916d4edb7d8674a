/*
 * Renders markdown inside an editable text field, and separately splits markdown into blocks.
 * filter walks the text line by line and classifies each line as a heading, quote, checkbox or
 * plain line. It hands each line's body to parseInline, which records three things into shared
 * collections: ranges to hide, style ranges and break-tag positions. filter then merges the hidden
 * ranges, rebuilds the visible string, maps each style through a TextOffsetMap and caches the
 * result. The companion's parse is independent: it turns whole text into Block values using line
 * patterns, fenced code and tables.
 */
package app.markdown

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import app.markdown.InlineTagParser.parseStyleTag
import app.markdown.InlineTagParser.skipBreakTag
import java.util.regex.Pattern

/**
 * Markdown-aware [VisualTransformation] for a text field.
 *
 * Markup characters are removed from the displayed text through an offset
 * mapping, and [SpanStyle]s are applied for headings, quotes, checked list
 * items and inline markers. Markers on the line with index [maxLines] stay
 * visible.
 *
 * Supported markdown:
 *  - `# ` through `##### ` → headings (larger, semi-bold)
 *  - `> quote` → blockquote (italic, dimmed color)
 *  - `- [x]` / `* [x]` → checked item (dimmed color)
 *  - `**text**` → **bold**
 *  - `~~text~~` → ~~strikethrough~~
 *  - `==text==` → highlighted text
 *  - `==#hex:text==` → highlighted with a custom background color
 *  - `` `text` `` → `inline code` (monospace, primary color)
 *  - `*text*` / `_text_` → *italic*
 *  - style tags found by [parseStyleTag] and line-break tags found by [skipBreakTag]
 */
internal class MarkdownParser(
    private val colors: ColorScheme,
    private val maxLines: Int
) : VisualTransformation {

    // ── Layout cache ──────────────────────────────────────────────────────
    // Last result, reused when the same text is filtered again.
    private var lastText: AnnotatedString? = null
    /**
     * Only one input is remembered. Because colors and maxLines are fixed per instance, an equal
     * text always yields the same result.
     */
    private var cachedLayout: TransformedText? = null

    override fun filter(text: AnnotatedString): TransformedText {
        // AnnotatedString equality is structural, so a recomposition with unchanged text and spans
        // skips the whole parse.
        if (text == lastText && cachedLayout != null) {
            return cachedLayout!!
        }

        // Every branch below fills these three accumulators. stylingPairs holds original ranges to
        // hide. styledMap holds a style with its original start and end. breakIndices holds
        // original positions whose character is shown as a newline.
        val stylingPairs = ArrayList<Span>()
        val styledMap = ArrayList<Triple<SpanStyle, Int, Int>>()
        val breakIndices = HashSet<Int>()

        val src = text.text

        // ── Process line by line ──────────────────────────────────────────────
        var lineIdx = 0
        var pos = 0
        // The loop uses <= so that text ending in a newline still visits the empty final line, and
        // empty text visits one empty line. The break further down ends the loop.
        while (pos <= src.length) {
            val nlIdx = src.indexOf('\n', pos)

            val lineEnd = if (nlIdx >= 0) nlIdx else src.length
            val line = src.substring(pos, lineEnd)
            val origLineStart = pos
            val origLineEnd = pos + line.length
            // This is true only for the line whose index equals maxLines. On that line markers are
            // styled but left visible, while every other line hides them.
            val isOutOfBounds = lineIdx == maxLines

            // 1. Heading ───────────────────────────────────────────────────────
            var headingLevel = 0
            // Counts the leading '#' characters. Example: "## Sales" gives level 2 and prefixLen
            // 3, so "## " is hidden and the style covers "Sales". Six or more hashes, or no space
            // after them, fall through to the other cases.
            for (i in 0 until line.length) {
                if (line[i] != '#') break
                headingLevel++
            }
            if (headingLevel in 1..5 && headingLevel < line.length && line[headingLevel] == ' ') {
                val prefixLen = headingLevel + 1
                val hashEnd = origLineStart + prefixLen

                // Style the heading text with a larger font size
                val base = colors.onSurface
                // Levels 4 and 5 share the smallest size.
                val style = when (headingLevel) {
                    1 -> SpanStyle(color = base, fontSize = 1.6.em, fontWeight = FontWeight.SemiBold)
                    2 -> SpanStyle(color = base, fontSize = 1.4.em, fontWeight = FontWeight.SemiBold)
                    3 -> SpanStyle(color = base, fontSize = 1.2.em, fontWeight = FontWeight.SemiBold)
                    else -> SpanStyle(color = base, fontSize = 1.1.em, fontWeight = FontWeight.SemiBold)
                }
                styledMap += Triple(style, hashEnd, origLineEnd)

                // Hide the # markers
                if (!isOutOfBounds) {
                    stylingPairs += Span(origLineStart, hashEnd)
                }

                // Apply inline styles inside heading
                parseInline(line, origLineStart, prefixLen, isOutOfBounds, stylingPairs, styledMap, breakIndices)
            }
            else {
                // 2. Blockquote ────────────────────────────────────────────────
                if (line.trim().startsWith("> ")) {
                    // Counts the leading whitespace plus the two characters "> ". Example: "  >
                    // hi" has length 6 and trimStart length 4, so prefixLen is 4 and "  > " is
                    // hidden.
                    val prefixLen = line.length - line.trimStart().length + 2 // include "> "
                    val hashEnd = origLineStart + prefixLen

                    val base = colors.onSurfaceVariant
                    val quoteStyle = SpanStyle(color = base, fontStyle = FontStyle.Italic)
                    styledMap += Triple(quoteStyle, origLineStart + prefixLen, origLineEnd)

                    if (!isOutOfBounds) {
                        stylingPairs += Span(origLineStart, hashEnd)
                    }

                    parseInline(line, origLineStart, prefixLen, isOutOfBounds, stylingPairs, styledMap, breakIndices)
                }
                // 3. Checkbox list: - [ ] or - [x] ────────────────────────────
                else if (line.trim().startsWith("- [") || line.trim().startsWith("* [")) {
                    // The check runs against the whole line, so "[x]" or "[X]" anywhere on it dims
                    // the line. No prefix is hidden here, and inline parsing starts at index 0.
                    if (line.contains("[x]", ignoreCase = true)) {
                        val base = SpanStyle(color = colors.onSurfaceVariant)
                        styledMap += Triple(base, origLineStart, origLineEnd)
                    }
                    parseInline(line, origLineStart, 0, isOutOfBounds, stylingPairs, styledMap, breakIndices)
                }
                // 4. Inline markup ─────────────────────────────────────────────
                else {
                    val prefixLen = 0
                    parseInline(line, origLineStart, prefixLen, isOutOfBounds, stylingPairs, styledMap, breakIndices)
                }
            }

            // Without a newline this is the final line. Otherwise pos moves just past the newline.
            if (nlIdx < 0) break // last line without trailing newline
            pos = nlIdx + 1
            lineIdx++
        }

        // ── Merge overlapping/adjacent stylingPairs ──────────────────────────────
        val sortedMarkers = if (stylingPairs.size > 1) {
            stylingPairs.sortedWith(SpanStartComparator())
        } else {
            stylingPairs
        }

        val mergedMarkers = if (sortedMarkers.isEmpty()) {
            emptyList<Span>()
        } else {
            val result = mutableListOf<Span>()
            var current = sortedMarkers[0]
            // Folds ranges that touch or overlap. Example: (0,2), (2,4), (6,8) becomes (0,4),
            // (6,8), so the copy loop below never skips a character twice.
            for (i in 1 until sortedMarkers.size) {
                val next = sortedMarkers[i]
                if (next.start <= current.end) {
                    current = Span(current.start, maxOf(current.end, next.end))
                }
                else {
                    result += current
                    current = next
                }
            }
            // The last open run is added after the loop.
            result += current
            result
        }

        // ── Build transformed text ───────────────────────────────────────────
        val transformedText = if (mergedMarkers.isEmpty()) {
            src
        }
        else {
            // Copies the gaps between hidden ranges, with cursor jumping to each range's end.
            // Break positions in the kept text become '\n' without changing the length.
            val sb = StringBuilder(src.length)
            var cursor = 0
            for (span in mergedMarkers) {
                appendRange(breakIndices, sb, src, cursor, span.start)
                cursor = span.end
            }
            appendRange(breakIndices, sb, src, cursor, src.length)
            sb.toString()
        }

        // ── Build OffsetMap ──────────────────────────────────────────────────
        val offsetMap = TextOffsetMap(src.length, transformedText.length, mergedMarkers)

        // ── Build transformed text with styles ───────────────────────────────────
        val builder = AnnotatedString.Builder(transformedText)
        // Each style is clamped to the text, then mapped to visible offsets. A range whose content
        // is entirely hidden maps to an empty range and is dropped.
        for (i in styledMap) {
            val style = i.first
            val start = i.second
            val end = i.third
            val ts = offsetMap.originalToTransformed(start.coerceIn(0, src.length))
            val te = offsetMap.originalToTransformed(end.coerceIn(0, src.length))
            if (te > ts) builder.addStyle(style, ts, te)
        }

        val result = TransformedText(builder.toAnnotatedString(), offsetMap)
        // Stores the input and its result for the early return at the top.
        lastText = text
        cachedLayout = result
        return result
    }

    // ── Inline markdown parser ───────────────────────────────────────────────

    /**
     * Parses a single line of text for inline markdown markers and emits
     * [Span]s and [SpanStyle]s.
     *
     * @param line the text to parse (may be cut off at the end of an enclosing tag)
     * @param offset absolute offset of [line]'s first character in the full text
     * @param innerOffset index in [line] where inline parsing starts
     * @param isAfterMaxLine if true, markers are styled but not hidden
     */
    private fun parseInline(
        line: String,
        offset: Int,
        innerOffset: Int,
        isAfterMaxLine: Boolean,
        stylingPairs: ArrayList<Span>,
        styledMap: ArrayList<Triple<SpanStyle, Int, Int>>,
        breakIndices: HashSet<Int>
    ) {
        // Scans left to right. Each branch either consumes a whole construct and continues past
        // it, or the loop advances one character.
        var i = innerOffset
        while (i < line.length) {
            // ── HTML style tags ────────────────────────────────────────────────
            val styleTag = parseStyleTag(i, line)
            if (styleTag != null) {
                // The tag kind's ordinal picks the style: bold, italic, strike-through, underline,
                // then monospace in the primary color, the same style as inline code.
                val openSpan = when (styleTag.kind.ordinal) {
                    0 -> SpanStyle(fontWeight = FontWeight.Bold)
                    1 -> SpanStyle(fontStyle = FontStyle.Italic)
                    2 -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                    3 -> SpanStyle(textDecoration = TextDecoration.Underline)
                    4 -> SpanStyle(color = colors.primary, fontFamily = FontFamily.Monospace)
                    else -> throw NoWhenBranchMatchedException()
                }
                val contentStart = offset + styleTag.openEnd
                val contentEnd = offset + styleTag.closeStart

                styledMap += Triple(openSpan, contentStart, contentEnd)

                if (!isAfterMaxLine) {
                    stylingPairs += Span(offset + styleTag.openStart, contentStart)
                    stylingPairs += Span(contentEnd, offset + styleTag.closeEnd)
                }

                // Recurse into content
                val fragment = line.substring(0, styleTag.closeStart)
                // The line is cut at the closing tag, so nested markers inside the content cannot
                // match a delimiter beyond it. Parsing resumes at openEnd, and the outer loop then
                // jumps past the closing tag.
                parseInline(fragment, offset, styleTag.openEnd, isAfterMaxLine, stylingPairs, styledMap, breakIndices)

                i = styleTag.closeEnd
                continue
            }

            // ── <br> tag ───────────────────────────────────────────────────────
            val brLen = skipBreakTag(i, line)
            // Only the tag's first character is kept, and appendRange later replaces it with a
            // newline, so each tag leaves one visible character. On the maxLines line the tag is
            // shown unchanged.
            if (brLen > 0) {
                if (!isAfterMaxLine) {
                    val absStart = offset + i
                    breakIndices += absStart
                    // Hide the rest of the tag; its first character becomes a newline
                    stylingPairs += Span(absStart + 1, absStart + brLen)
                }
                i += brLen
                continue
            }

            // ── Delimited markers ──────────────────────────────────────────────
            // Try the string markers in order
            val code1 = SpanStyle(color = colors.primary, fontFamily = FontFamily.Monospace)
            // Alternatives are tried in order with ?:, and the first non-null result wins. "**" is
            // tried before "*", and the single-asterisk branch also refuses a position starting
            // with "**", so an unclosed "**" never becomes italic.
            val match =
                // Bold: **text**
                matchDelimited(i, SpanStyle(fontWeight = FontWeight.Bold), line, "**")
                    ?: matchDelimited(i, SpanStyle(textDecoration = TextDecoration.LineThrough), line, "~~")
                    // ==highlight== or ==#hex:highlight==
                    ?: (if (line.startsWith("==", i)) {
                        val closeIdx = line.indexOf("==", i + 2)
                        // indexOf gives -1 when there is no closing "==", and i + 3 > closeIdx
                        // then rejects it. The same test also requires at least one character
                        // between the markers.
                        if (closeIdx > line.length || i + 3 > closeIdx) {null}
                        else {
                            // Example: "==#FF0000:hot==" at i 0 gives closeIdx 13, content
                            // "#FF0000:hot", colonIdx 7 and text "hot". innerStart becomes 13 - 3
                            // = 10, so "==#FF0000:" is hidden as the opener.
                            val content = line.substring(i + 2, closeIdx)
                            // Check for "#color:text" or just "text"
                            val colonIdx = content.indexOf(':')
                            // A "#" with a colon at index 1..9 selects a custom color. Unparsable
                            // hex falls back to the default highlight color.
                            val (color1, textContent) = if (colonIdx in 1..9 && content.startsWith("#")) {
                                // Six hex digits get full alpha added, while eight are taken as
                                // given. Any other length, or a parse error, gives null and the
                                // default highlight.
                                val hexDigits = content.substring(1, colonIdx)
                                val parsedColor = try {
                                    when (hexDigits.length) {
                                        6 -> Color(hexDigits.toLong(16) or 0xFF000000L)
                                        8 -> Color(hexDigits.toLong(16))
                                        else -> null
                                    }
                                } catch (t: Throwable) {
                                    null
                                }
                                if (parsedColor != null) {
                                    Pair(parsedColor, content.substring(colonIdx + 1))
                                }
                                else {
                                    // When the digits don't parse, the color prefix stays part of
                                    // the visible, highlighted text.
                                    Pair(Color(0x55FFEB3B), content)
                                }
                            }
                            else {
                                Pair(Color(0x55FFEB3B), content)
                            }
                            // The colour part, when there is one, is hidden with the opener.
                            MarkerSpan("==",
                                SpanStyle(background = color1),
                                closeIdx - textContent.length, closeIdx)
                        }
                    } else null)
                    // Inline code: `code`
                    ?: matchDelimited(
                        i, code1, line, "`")
                    // Italic: *text* (single asterisk, only if not part of a ** marker)
                    ?: (if (line.startsWith("*", i) && !line.startsWith("**", i)) {
                        matchDelimited(i, SpanStyle(fontStyle = FontStyle.Italic), line, "*")
                    }
                    // Underscore italic: _text_
                    else if (line.startsWith("_", i)) {
                        val italic1 = SpanStyle(fontStyle = FontStyle.Italic)
                        matchDelimited(i, italic1, line, "_")
                    }
                    else null)

            if (match != null) {
                // Absolute positions are offset plus indices in line. The closer ends at innerEnd
                // plus the marker length.
                val absOpenStart = offset + i
                val absOpenEnd = offset + match.innerStart
                val absCloseStart = offset + match.innerEnd
                val absCloseEnd = absCloseStart + match.marker.length

                styledMap += Triple(match.style, offset + match.innerStart, offset + match.innerEnd)

                if (!isAfterMaxLine) {
                    stylingPairs += Span(absOpenStart, absOpenEnd)
                    stylingPairs += Span(absCloseStart, absCloseEnd)

                    // Content inside a non-code marker is not parsed again for nested markers,
                    // because i jumps past the closer below. This pass only converts break tags in
                    // that content, skipping backtick code so tags inside code stay literal.
                    if (match.marker != "`") {
                        var ci = match.innerStart
                        while (ci < match.innerEnd) {
                            if (line[ci] == '`') {
                                val closeIdx = line.indexOf('`', ci + 1)
                                // Skips only a backtick pair that has at least one character
                                // between the backticks and closes before the marker's content
                                // ends.
                                if (ci + 2 <= closeIdx && closeIdx < match.innerEnd) {
                                    ci = closeIdx + 1
                                    continue
                                }
                            }
                            val brLen = skipBreakTag(ci, line)
                            // A tag that would run past the end of the content is left as text.
                            if (brLen > 0 && ci + brLen <= match.innerEnd) {
                                val brStart = offset + ci
                                breakIndices += brStart
                                stylingPairs += Span(brStart + 1, brStart + brLen)
                                ci += brLen
                            }
                            else {
                                ci++
                            }
                        }
                    }
                }

                i = match.innerEnd + match.marker.length
                continue
            }

            i++
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    companion object {

        /**
         * Line patterns used only by parse. Their capture groups supply the block fields: alt and
         * url, checked mark, heading hashes and text, list indentation, number and text, and quote
         * text.
         */
        private val heading     = Regex("^(#{1,5})\\s+(.+)$")
        private val bulletItem  = Regex("^(\\s*)[-*+]\\s+(.*)$")
        private val numberedItem= Regex("^(\\s*)(\\d+)[.)]\\s+(.*)$")
        private val checkbox    = Regex("^\\s*[-*+]\\s+\\[([ xX])]\\s*(.*)$")
        private val quote       = Regex("^\\s*>\\s?(.*)$")
        private val rule        = Regex("^\\s*(?:(?:-\\s*){3,}|(?:\\*\\s*){3,}|(?:_\\s*){3,})$")
        private val link        = Regex("^\\s*!\\[([^\\]]*)]\\(([^)\\s]+)\\)\\s*$")
        private val tableRow    = Regex("^\\s*\\|.*\\|\\s*$")
        private val tableDivider= Regex("^\\s*\\|?\\s*:?-+:?\\s*(\\|\\s*:?-+:?\\s*)*\\|?\\s*$")

        /**
         * Each line yields at most one block, except that a fence pair with its inner lines, or a
         * table with its rows, collapses into a single block. Checks run in order: consumed table
         * rows, fence toggles, code content, blank lines, tables, then the single-line patterns.
         */
        fun parse(text: String): List<Block> {
            val lines  = text.split(*charArrayOf('\n'))
            val blocks = ArrayList<Block>(lines.size)

            var inCode       = false
            var codeLines    = StringBuilder()
            // forEachIndexed cannot advance its index, so rows already read into a table are
            // skipped by comparing against this last consumed index.
            var tableSkipTo  = -1

            lines.forEachIndexed { i, line ->
                if (i <= tableSkipTo) return@forEachIndexed

                // ── fenced code block
                if (line.trim().startsWith("```")) {
                    if (inCode) {
                        // Each inner line was appended with a newline, so trailing newlines are
                        // trimmed and the block ends at its last line.
                        blocks += Code(codeLines.toString().trimEnd('\n'))
                        codeLines.setLength(0)
                        inCode = false
                    } else {
                        inCode = true
                    }
                    return@forEachIndexed
                }

                if (inCode) {
                    codeLines.appendLine(line)
                    return@forEachIndexed
                }

                // ── blank line
                if (line.isBlank()) { blocks += BlankLine; return@forEachIndexed }

                // ── table (needs two consecutive lines)
                if (line.matches(tableRow) && i + 1 < lines.size && lines[i + 1].matches(tableDivider)) {
                    val header = splitCells(line)
                    val rows   = mutableListOf<List<String>>()
                    var j      = i + 2
                    while (j < lines.size && lines[j].matches(tableRow)) { rows += splitCells(lines[j]); j++ }
                    blocks += Table(header, rows)
                    tableSkipTo = j - 1
                    return@forEachIndexed
                }

                // ── single-line block patterns (order matters)
                blocks += when {
                    line.matches(link)     -> { val m = link.find(line)!!; ImageBlock(m.groupValues[2], m.groupValues[1]) }
                    line.matches(rule)     -> HorizontalRule
                    line.matches(checkbox) -> { val m = checkbox.find(line)!!
                                                // The checkbox keeps its source line index i.
                                                Checkbox(m.groupValues[1].lowercase() == "x",
                                                         m.groupValues[2], i) }
                    line.matches(heading)  -> { val m = heading.find(line)!!
                                                val lvl = m.groupValues[1].length
                                                val txt = m.groupValues[2].trim()
                                                // Example: "Hello, World!" is lowercased, then each
                                                // run of non-letter, non-digit characters becomes
                                                // "-", giving "hello-world-". Trimming dashes leaves
                                                // "hello-world".
                                                val anchor = Pattern.compile("[^\\p{L}\\p{N}]+").matcher(txt.lowercase()).replaceAll("-").trim('-')
                                                HeadingBlock(lvl, txt, anchor) }
                    line.matches(numberedItem) -> { val m = numberedItem.find(line)!!
                                                    // A number too large for Int parses to null and
                                                    // becomes 1. Indent is the leading whitespace length
                                                    // halved, so four spaces give 2 and three give 1.
                                                    NumberedBlock(m.groupValues[2].toIntOrNull() ?: 1,
                                                                  m.groupValues[1].length / 2,
                                                                  m.groupValues[3]) }
                    line.matches(bulletItem)   -> { val m = bulletItem.find(line)!!
                                                    Bullet(m.groupValues[2], m.groupValues[1].length / 2) }
                    line.matches(quote)    -> { val m = quote.find(line)!!
                                                QuoteBlock(m.groupValues[1]) }
                    else                   -> ParagraphBlock(line)
                }
            }

            // An unclosed fence still emits its lines as code if any were collected.
            if (inCode && codeLines.isNotEmpty())
                blocks += Code(codeLines.toString().trimEnd('\n'))

            return blocks
        }

        /**
         * Example: "| a | b |" trims to " a | b " once the outer pipes go, splits into " a " and "
         * b ", and each cell is trimmed. Empty inner cells are kept.
         */
        private fun splitCells(row: String) =
            row.trim().trim('|').split(*charArrayOf('|')).map { it.trim() }

        /**
         * Appends text from (start, end) positions, replacing any [breakIndices]
         * with newline characters.
         */
        private fun appendRange(
            breakIndices: HashSet<Int>,
            sb: StringBuilder,
            src: String,
            start: Int,
            end: Int
        ) {
            when {
                // The fast path copies the range directly when no breaks exist. Otherwise each
                // recorded position is swapped for a newline, one character for one.
                breakIndices.isEmpty() -> sb.append(src, start, end)
                else -> {
                    for (j in start until end) {
                        sb.append(if (breakIndices.contains(j)) '\n' else src[j])
                    }
                }
            }
        }

        /**
         * Matches a delimited marker pair like `**text**` or `~~text~~`.
         * Returns a [MarkerSpan] if a valid pair is found, null otherwise.
         */
        private fun matchDelimited(
            start: Int, style: SpanStyle,
            line: String, marker: String
        ): MarkerSpan? {
            // The closer is the first later occurrence of the marker, and the content must be
            // non-empty. A closer directly after the opener, as in "****", returns null.
            val startMarker = line.startsWith(marker, start)
            if (startMarker) {
                val innerStart = start + marker.length
                val closeIdx = line.indexOf(marker, innerStart)
                if (closeIdx >= 0 && closeIdx != innerStart) {
                    return MarkerSpan(marker, style, innerStart, closeIdx)
                }
            }
            return null
        }
    }
}
