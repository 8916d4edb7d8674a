/*
 * Turns notes into shareable output in two ways. The screenshot path captures a Compose graphics
 * layer as a bitmap, saves it as a PNG in the cache directory and opens a share chooser. The PDF
 * path lays markdown text out on A4 pages. In export, the document, current page, canvas, page
 * number and vertical cursor live in Ref boxes, so a page break can replace the page under the
 * drawing helpers. Each body line is classified once and drawn by drawWrappedText or drawTable,
 * which read and advance the shared y through getter and setter lambdas and ask for space before
 * drawing.
 */
package app.export

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.widget.Toast
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.core.content.FileProvider
import app.markdown.InlineTagParser
import app.markdown.TextStyle2
import java.io.File
import java.io.OutputStream
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Holds no state between calls. The companion instance is used only for the recursive drawing of
 * break-tag lines.
 */
class PdfExporter {

    /**
     * This is a suspend function because GraphicsLayer.toImageBitmap suspends. A failed capture
     * shows errorText as a toast, while failures during saving or sharing are handled inside
     * shareBitmap.
     */
    suspend fun exportAndShare(
        context: Context,
        graphicsLayer: GraphicsLayer,
        fileNamePrefix: String,
        chooserTitle: String,
        errorText: String
    ) {
        runCatching { graphicsLayer.toImageBitmap().asAndroidBitmap() }
            .onSuccess { bitmap ->
                shareBitmap(
                    context = context,
                    bitmap = bitmap,
                    fileNamePrefix = fileNamePrefix,
                    chooserTitle = chooserTitle,
                    errorText = errorText,
                    shareText = null
                )
            }
            .onFailure {
                Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Writes [title] and the markdown [body] as an A4 PDF to [out]: headings, list items,
     * checklists, quotes, code blocks and tables are drawn with the helpers below, page breaks
     * coming from ensurePageSpace.
     */
    @Suppress("UNCHECKED_CAST")
    fun export(title: String, body: String, out: OutputStream) {
        // The finally block closes the document even when drawing or writeTo throws. The out
        // stream is left open for the caller.
        val document = PdfDocument()
        try {
        // These values are boxed so the lambdas below and the page helpers mutate the same cells.
        // After a break, page and canvas point to the new page, which is why drawers fetch the
        // canvas through currentCanvas on each draw.
        val page = Ref.ObjectRef<PdfDocument.Page>()
        val pageNumber = Ref.IntRef()
        val canvas = Ref.ObjectRef<Canvas>()
        val y = Ref.FloatRef()
        pageNumber.element = 1
        // A 595 by 842 point page is A4. Page numbers start at 1, and startNewPage increments
        // them.
        page.element = document.startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create())
        canvas.element = page.element.canvas
        // A 56 point margin is used on every side: top y 56, left x 56, right edge 539 (595 minus
        // 56) and bottom 786 (842 minus 56).
        y.element = 56f
        // The page-space check, the page break and the canvas, y and line-height accessors that the
        // helpers below take are the first commit's own lambda classes over these shared refs.
        val ensure = EnsureFunction(y, document, page, pageNumber, canvas) as (Float) -> Unit
        val newPage = NewPageFunction(document, page, pageNumber, canvas, y) as () -> Unit
        val currentCanvas = CanvasSupplier(canvas as Ref.ObjectRef<Canvas?>) as () -> Canvas
        val getY = FloatRefGetter(y) as () -> Float
        val setY = FloatRefSetter(y) as (Float) -> Unit
        val textColor = 0xFF2B2A26.toInt()
        val bodyPaint = createPaint(textColor, 11f)
        // Holds the line height of the most recently wrapped text, which blank body lines use for
        // their gap.
        val lineHeightRef = Ref.FloatRef().apply { element = lineHeight(bodyPaint) }
        val setLineHeight = FloatRefSetter(lineHeightRef) as (Float) -> Unit
        // Space for one line is checked before drawing. The y getter passed to drawWrappedText
        // checks again on every read, so any wrapped line can move to a new page and resume at y
        // 56.
        fun text(s: String, paint: Paint, x: Float = 56f) {
            ensure(lineHeight(paint))
            drawWrappedText(currentCanvas, s, paint, x, setLineHeight, { ensure(lineHeight(paint)); getY() }, setY)
        }
        if (title.isNotBlank()) {
            text(title, createPaint(textColor, 20f, bold = true))
            // Adds an extra 8 point gap below the title.
            y.element += 8f
        }
        val linePaint = createPaint(0xFFBDB8AA.toInt(), 1f)
        // The flag toggles on every fence line, and the fence itself is never drawn. An unclosed
        // fence renders the rest of the body in monospace.
        var inCode = false
        for (line in body.split('\n')) {
            val trimmed = line.trim()
            when {
                // The fence and code checks come first, so lines inside a code block that start
                // with | or # are drawn verbatim. These lines use the untrimmed text, so their
                // indentation is kept.
                trimmed.startsWith("```") -> inCode = !inCode
                inCode -> text(line, createPaint(textColor, 10f, mono = true))
                trimmed.startsWith("|") -> {
                    // All leading and trailing pipes are removed before splitting, so "| a | b |"
                    // becomes ["a", "b"], and each column gets 483 / 2 = 241.5 points.
                    val cells = trimmed.trim('|').split('|').map { it.trim() }
                    // The separator row under a table header draws nothing.
                    if (cells.all { it.isNotEmpty() && it.all { c -> c == '-' || c == ':' } }) continue
                    // Every row is drawn on its own, so its column count and widths come from that
                    // row alone.
                    drawTable(cells.size, ensure, getY, newPage, currentCanvas, 483f / cells.size,
                        linePaint, setY, cells, bodyPaint, null)
                }
                trimmed.startsWith("#") -> {
                    // The level is the number of leading # characters, capped at 6, and the size
                    // is 20 minus twice the level. For example, # gives 18pt, ### gives 14pt and
                    // ###### gives 8pt. With seven #, one # remains in the drawn text.
                    val level = trimmed.takeWhile { it == '#' }.length.coerceAtMost(6)
                    y.element += 4f
                    text(trimmed.drop(level).trim(), createPaint(textColor, 20f - level * 2f, bold = true))
                }
                // Checklists are tested before plain bullets because "- [ ] " also starts with "-
                // ". The checked form ignores case, so "- [X] " matches too. Both forms indent to
                // x 68.
                trimmed.startsWith("- [ ] ") -> text("☐ " + trimmed.drop(6), bodyPaint, 68f)
                trimmed.startsWith("- [x] ", ignoreCase = true) -> text("☑ " + trimmed.drop(6), bodyPaint, 68f)
                trimmed.startsWith("- ") || trimmed.startsWith("* ") -> text("• " + trimmed.drop(2), bodyPaint, 68f)
                // Only one > is removed, so ">> a" is drawn as "> a" in italics.
                trimmed.startsWith(">") -> text(trimmed.drop(1).trim(), stylePaint(bodyPaint, false, true, false), 68f)
                // A blank line adds half the line height of the last wrapped text.
                trimmed.isEmpty() -> y.element += lineHeightRef.element / 2
                else -> text(line, bodyPaint)
            }
        }
        // The final page is always finished, so even an empty body yields a one-page document.
        document.finishPage(page.element)
        document.writeTo(out)
        } finally {
            document.close()
        }
    }

    /**
     * A run of text with a single style. highlight is an ARGB background color, or null when there
     * is none.
     */
    private data class Span(
        val text: String,
        val bold: Boolean,
        val italic: Boolean,
        val code: Boolean,
        val highlight: Int? = null
    )

    /**
     * Strikethrough markers are removed first and their text is kept as plain, so "a ~~b~~"
     * becomes "a b". Characters that start no styled run collect into plain spans, so "x **y** z"
     * yields "x ", bold "y" and " z". Markers do not nest: "**a *b* c**" becomes one bold span "a
     * *b* c".
     */
    private fun parseInlineRuns(input: String): List<Span> {
        val plain = input.replace(Regex("~~(.*?)~~"), "$1")
        val spans = mutableListOf<Span>()
        val current = StringBuilder()
        var i = 0
        while (i < plain.length) {
            // Style tags take precedence, then `==color==` runs, then markdown markers.
            val tagMatch = InlineTagParser.parseStyleTag(0, plain.substring(i))
            val parsed = if (tagMatch != null) {
                val tagContent = plain.substring(i).substring(tagMatch.openEnd, tagMatch.closeStart)
                Span(
                    text = tagContent,
                    bold = tagMatch.kind == TextStyle2.BOLD,
                    italic = tagMatch.kind == TextStyle2.ITALIC,
                    code = tagMatch.kind == TextStyle2.CODE
                ) to tagMatch.closeEnd
            } else parseColorRun(plain.substring(i)) ?: matchDelimited(plain.substring(i), "**", true, false, false)
                ?: matchDelimited(plain.substring(i), "__", true, false, false)
                ?: matchDelimited(plain.substring(i), "*", false, true, false)
                ?: matchDelimited(plain.substring(i), "_", false, true, false)
                ?: matchDelimited(plain.substring(i), "`", false, false, true)

            // On a match, pending plain text is emitted first to keep the span order, then the
            // cursor skips the whole consumed run.
            if (parsed != null) {
                flushBuilder(current, spans)
                spans.add(parsed.first)
                i += parsed.second
            } else {
                current.append(plain[i])
                i++
            }
        }
        flushBuilder(current, spans)

        /**
         * Every character ends up in some span, so the fallback applies only to empty text and
         * yields one empty plain span.
         */
        return spans.ifEmpty { listOf(Span(plain, false, false, false)) }
    }

    // Highlighted spans written as `==text==` or `==#RRGGBB:text==` (also `#AARRGGBB`).
    private fun parseColorRun(s: String): Pair<Span, Int>? {
        // Returns the span with the number of characters consumed. For "==#FF0000:hot== x", inner
        // is "#FF0000:hot", the closing == is at index 13, the color is 0xFFFF0000, the text is
        // "hot", and 15 characters are consumed.
        if (s.startsWith("==")) {
            val end = s.indexOf("==", startIndex = 2)
            if (end >= 0) {
                val inner = s.substring(2, end)
                val colonPos = inner.indexOf(':')
                // Default highlight: translucent yellow.
                var color = 0x55FFEB3B
                var text = inner
                // The colon must fall within the first 10 characters. If the code doesn't parse,
                // the whole inner text, `#` prefix included, is shown with the default color.
                if (colonPos in 1..9 && inner.startsWith("#")) {
                    // The code is the text between # and the colon, so at most 8 characters.
                    // parseHexColor accepts only 6 or 8 of them.
                    val colorCode = inner.substring(1, colonPos)
                    parseHexColor(colorCode)?.let {
                        color = it
                        text = inner.substring(colonPos + 1)
                    }
                }
                // Empty text, as in "====" or "==#FF0000:==", returns null, so those characters
                // are drawn as plain text.
                if (text.isNotEmpty()) return Span(text, false, false, false, color) to end + 2
            }
        }
        return null
    }

    /**
     * A non-hex or empty code throws inside toLong, which runCatching turns into null. Six digits
     * get full alpha, so "FF0000" becomes 0xFFFF0000. Eight digits are taken as ARGB.
     */
    private fun parseHexColor(code: String): Int? = runCatching {
        val value = code.toLong(16)
        when (code.length) {
            6 -> (value or 0xFF000000L).toInt()
            8 -> value.toInt()
            else -> null
        }
    }.getOrNull()

    /**
     * Moves pending plain text into a span and resets the builder. Nothing is added when the
     * builder is empty.
     */
    private fun flushBuilder(builder: StringBuilder, spans: MutableList<Span>) {
        if (builder.isNotEmpty()) {
            spans.add(Span(builder.toString(), false, false, false))
            builder.clear()
        }
    }

    /**
     * Matches only when the input starts with the marker and the marker appears again with
     * non-empty text between. For "`ab` c" with `, the text is "ab" and 4 characters are consumed.
     */
    private fun matchDelimited(
        input: String,
        marker: String,
        bold: Boolean,
        italic: Boolean,
        code: Boolean
    ): Pair<Span, Int>? {
        if (!input.startsWith(marker)) return null
        val end = input.indexOf(marker, startIndex = marker.length)
        if (end < 0) return null
        val text = input.substring(marker.length, end)
        if (text.isEmpty()) return null
        return Span(text, bold, italic, code) to end + marker.length
    }

    /**
     * Breaks the page when neededHeight, starting at y, would pass the 786 point bottom margin.
     */
    internal fun ensurePageSpace(
        y: Ref.FloatRef,
        document: PdfDocument,
        page: Ref.ObjectRef<PdfDocument.Page>,
        pageNumber: Ref.IntRef,
        canvas: Ref.ObjectRef<Canvas>,
        neededHeight: Float
    ) {
        val bottom = 786f
        if (y.element + neededHeight > bottom) {
            startNewPage(document, page, pageNumber, canvas, y)
        }
    }

    /**
     * The current page is finished before the next starts, because PdfDocument allows only one
     * open page at a time. All refs are updated so later drawing through the lambdas lands on the
     * new page at the top margin.
     */
    internal fun startNewPage(
        document: PdfDocument,
        page: Ref.ObjectRef<PdfDocument.Page>,
        pageNumber: Ref.IntRef,
        canvas: Ref.ObjectRef<Canvas>,
        y: Ref.FloatRef
    ) {
        document.finishPage(page.element)
        pageNumber.element += 1
        // A4 page in points.
        val nextPage = document.startPage(
            PdfDocument.PageInfo.Builder(595, 842, pageNumber.element).create()
        )
        page.element = nextPage
        canvas.element = nextPage.canvas
        y.element = 56f
    }

    /**
     * Monospace takes precedence over bold. This is also used for filled rectangles, where the 1pt
     * text size has no effect.
     */
    private fun createPaint(color: Int, textSize: Float, bold: Boolean = false, mono: Boolean = false): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
            this.typeface = when {
                mono -> Typeface.MONOSPACE
                bold -> Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                else -> Typeface.SANS_SERIF
            }
        }
    }

    /**
     * Works on a copy, so the base paint is never changed. Code runs get monospace and a fixed
     * darker color, and their bold or italic flags are ignored. An unstyled run keeps the base
     * typeface's style.
     */
    private fun stylePaint(base: Paint, bold: Boolean, italic: Boolean, mono: Boolean): Paint {
        return Paint(base).apply {
            if (mono) {
                typeface = Typeface.MONOSPACE
                color = 0xFF3A372F.toInt()
            } else {
                val style = when {
                    bold && italic -> Typeface.BOLD_ITALIC
                    bold -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> base.typeface?.style ?: Typeface.NORMAL
                }
                typeface = Typeface.create(base.typeface ?: Typeface.SANS_SERIF, style)
            }
        }
    }

    /**
     * The font's ascent-to-descent height plus 18 percent extra spacing.
     */
    private fun lineHeight(paint: Paint): Float = (paint.descent() - paint.ascent()) * 1.18f

    /**
     * y is the top of the line and the baseline is y plus textSize, matching the drawText calls.
     * The box spans the glyph ascent and descent, padded by a tenth of textSize, which is 1.1
     * points for an 11pt paint.
     */
    private fun drawHighlight(canvas: Canvas, x: Float, y: Float, width: Float, paint: Paint, color: Int) {
        val extend = paint.textSize * 0.1f
        val top = y + paint.textSize + paint.ascent() - extend
        val bottom = y + paint.textSize + paint.descent() + extend
        canvas.drawRect(x, top, x + width, bottom, createPaint(color, 1f))
    }

    /**
     * Uses greedy word wrapping. Text with break tags is split and each piece is drawn as its own
     * line. Monospace text skips inline parsing, so markers show literally. Words are split on
     * single spaces, and each span's first word gets no leading space, so adjacent spans join with
     * no gap.
     */
    private fun drawWrappedText(
        canvas: () -> Canvas,
        text: String,
        paint: Paint,
        startX: Float,
        setLineHeight: (Float) -> Unit,
        getY: () -> Float,
        setY: (Float) -> Unit
    ) {
        val physicalLines = InlineTagParser.splitOnBreakTags(text)
        if (physicalLines.size > 1) {
            physicalLines.forEach { instance.drawWrappedText(canvas, it, paint, startX, setLineHeight, getY, setY) }
            return
        }
        val spans = if (paint.typeface == Typeface.MONOSPACE) listOf(Span(text, false, false, false)) else parseInlineRuns(text)
        var cursorX = startX
        // The right limit works out to 539 whatever startX is.
        val rightLimit = startX + (539f - startX)
        val lineHeight = lineHeight(paint)
        setLineHeight(lineHeight)

        var y = getY()
        spans.forEach { span ->
            val spanPaint = stylePaint(paint, span.bold, span.italic, span.code)
            val words = span.text.split(" ")
            words.forEachIndexed { index, word ->
                val token = if (index == 0) word else " $word"
                val tokenWidth = spanPaint.measureText(token)
                // A wrap happens only when the cursor is past the line start, so a single word
                // wider than the line is drawn past the right edge instead of wrapping forever.
                if (cursorX + tokenWidth > rightLimit && cursorX > startX) {
                    // getY is the lambda from text(), which checks space first, so a wrap can
                    // start a new page, and y then reads 56.
                    setY(getY() + lineHeight)
                    getY()
                    setLineHeight(lineHeight)
                    y = getY()
                    cursorX = startX
                    // The space that joined the word is dropped at the start of the new line.
                    val clean = token.trimStart()
                    val cleanW = spanPaint.measureText(clean)
                    span.highlight?.let { if (clean.isNotEmpty()) drawHighlight(canvas(), cursorX, y, cleanW, paint, it) }
                    canvas().drawText(clean, cursorX, y + paint.textSize, spanPaint)
                    cursorX += cleanW
                } else {
                    span.highlight?.let { if (token.isNotEmpty()) drawHighlight(canvas(), cursorX, y, tokenWidth, paint, it) }
                    canvas().drawText(token, cursorX, y + paint.textSize, spanPaint)
                    cursorX += tokenWidth
                }
            }
        }
        // Moves y below the last line so the next block starts underneath.
        setY(getY() + lineHeight)
    }

    /**
     * Draws one table row. Each cell line is flattened to plain text, and if any run in it is bold
     * or italic, the whole line is drawn that way. For example, "**Name** x" is drawn fully bold.
     * Code and highlight styling inside cells is not drawn.
     */
    private fun drawTable(
        columns: Int,
        ensureSpace: (Float) -> Unit,
        getY: () -> Float,
        newPage: () -> Unit,
        canvas: () -> Canvas,
        colWidth: Float,
        linePaint: Paint,
        setY: (Float) -> Unit,
        cells: List<String>,
        paint: Paint,
        highlight: Int?
    ) {
        // Each cell is split into physical lines, each parsed into inline runs.
        val cellLineRuns = (0 until columns).map { col ->
            InlineTagParser.splitOnBreakTags(cells.getOrElse(col) { "" }).map { parseInlineRuns(it) }
        }
        val cellPadding = 6f
        val lineHeight = lineHeight(paint)

        val cellWrappedLines = cellLineRuns.map { cellLines ->
            cellLines.flatMap { cellRuns ->
                val cellText = cellRuns.joinToString("") { it.text }
                val isHeaderCell = cellRuns.any { it.bold }
                val hasItalic = cellRuns.any { it.italic }
                // The wrap width is the column minus padding on both sides. For three columns,
                // that is 161 minus 12, giving 149.
                val wrappedLines = wrapText(cellText, paint, colWidth - cellPadding * 2)
                wrappedLines.map { line ->
                    Triple(line, isHeaderCell, hasItalic)
                }
            }
        }
        // The tallest cell sets the row height. For example, three wrapped lines give 12 plus 3
        // line heights.
        val maxLines = cellWrappedLines.maxOf { it.size }.coerceAtLeast(1)
        val rowHeight = cellPadding * 2 + maxLines * lineHeight

        // Space is reserved before rowTop is read, so the whole row lands on one page.
        ensureSpace(rowHeight)
        if (getY() + rowHeight > 786f) {
            newPage()
        }

        val rowTop = getY()
        highlight?.let { canvas().drawRect(56f, rowTop, 539f, rowTop + rowHeight, createPaint(it, 1f)) }
        for (col in 0 until columns) {
            // Column x is the left margin plus col times colWidth plus padding. Column 1 of 2
            // starts at 56 + 241.5 + 6 = 303.5.
            val baseX = col * colWidth + 56f + cellPadding
            var lineY = rowTop + cellPadding
            cellWrappedLines[col].forEach { (line, bold, italic) ->
                val stylePaint = stylePaint(paint, bold, italic, false)
                canvas().drawText(line, baseX, lineY + stylePaint.textSize, stylePaint)
                lineY += lineHeight
            }
        }
        // Each row gets only a rule along its bottom edge, with no vertical lines.
        canvas().drawLine(56f, rowTop + rowHeight, 539f, rowTop + rowHeight, linePaint)

        setY(rowTop + rowHeight)
    }

    /**
     * Uses greedy wrapping on single spaces. A word wider than maxWidth is cut into character
     * chunks, and its last chunk stays as the current line, so the next word can join it. Empty
     * text still gives one empty line, so the cell occupies a line.
     */
    private fun wrapText(text: String, paint: Paint, maxWidth: Float): List<String> {
        if (text.isEmpty()) return listOf("")
        val words = text.split(" ")
        val result = mutableListOf<String>()
        var current = StringBuilder()

        words.forEach { word ->
            val candidate = if (current.isEmpty()) word else "$current $word"
            if (paint.measureText(candidate) <= maxWidth) {
                current = StringBuilder(candidate)
            } else {
                if (current.isNotEmpty()) result.add(current.toString())
                if (paint.measureText(word) > maxWidth) {
                    var chunk = StringBuilder()
                    word.forEach { ch ->
                        val test = "$chunk$ch"
                        if (paint.measureText(test) > maxWidth) {
                            result.add(chunk.toString())
                            chunk = StringBuilder()
                        }
                        chunk.append(ch)
                    }
                    current = chunk
                } else {
                    current = StringBuilder(word)
                }
            }
        }
        if (current.isNotEmpty()) result.add(current.toString())
        return result
    }

    /**
     * The ClipData with the URI, together with the read-grant flag, lets the receiving app open
     * the content URI. The chooser gets FLAG_ACTIVITY_NEW_TASK so it can start from a non-Activity
     * context. Any exception while saving or starting shows errorText.
     */
    fun shareBitmap(
        context: Context,
        bitmap: Bitmap,
        fileNamePrefix: String,
        chooserTitle: String,
        errorText: String,
        shareText: String?
    ) {
        runCatching {
            val uri = saveBitmapToCache(context, bitmap, fileNamePrefix)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                if (shareText != null) putExtra(Intent.EXTRA_TEXT, shareText)
                clipData = ClipData.newRawUri("", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(shareIntent, chooserTitle)
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }.onFailure {
            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Characters other than letters, digits, spaces, underscores and hyphens are removed, so
     * "Notes: 5/6" becomes "Notes 56". A blank result falls back to a fixed name, and the name is
     * capped at 60 characters. Saving again under the same name overwrites the earlier file.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, fileName: String): Uri {
        val dir = File(context.cacheDir, "exports")
        dir.mkdirs()
        val safeName = fileName.replace(Regex("[^\\p{L}\\p{N} _-]"), "").trim().ifBlank { "grove-summary" }.take(60)
        val file = File(dir, "$safeName.png")
        // PNG is lossless, so the quality value of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The URI comes from FileProvider, using the package name plus ".fileprovider" as the
        // authority.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    companion object {
        internal val instance: PdfExporter = PdfExporter()
    }
}
