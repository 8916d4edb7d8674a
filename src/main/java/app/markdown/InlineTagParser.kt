/*
 * Recognizes simple inline HTML-style tags within a line of text. One method maps an opening tag
 * to a style and finds its matching close tag. The other two measure break tags and split text on
 * them, so callers can cut at line breaks and wrap content spans.
 */
package app.markdown

internal object InlineTagParser {
    private val tagStyles: Map<String, TextStyle2> = listOf(
        "b" to TextStyle2.BOLD,
        "strong" to TextStyle2.BOLD,
        "i" to TextStyle2.ITALIC,
        "em" to TextStyle2.ITALIC,
        "s" to TextStyle2.STRIKE,
        "del" to TextStyle2.STRIKE,
        "strike" to TextStyle2.STRIKE,
        "u" to TextStyle2.UNDERLINE,
        "code" to TextStyle2.CODE
    ).associate { (tag, style) -> tag to style }

    /**
     * Returns the style, the tag's start, the content's start and end, and the index just past the
     * close tag. For example, "a<b>x</b>" at index 1 gives BOLD, 1, 4, 5, 9. Tags with attributes,
     * such as "<b class=x>", are not found in the map and return null.
     */
    fun parseStyleTag(index: Int, line: String): TagPair? {
        if (index >= line.length || line[index] != '<') return null
        if (line.startsWith("</", index)) return null
        val gt = line.indexOf('>', index)
        if (gt < 0) return null
        val inner = line.substring(index + 1, gt).trim().lowercase()
        val style = tagStyles[inner] ?: return null
        val closeTag = "</$inner>"
        val contentStart = gt + 1
        // The first matching close tag after the content is used, ignoring case, so nested tags of
        // the same name end early.
        val contentEnd = line.indexOf(closeTag, contentStart, ignoreCase = true)
        if (contentEnd < 0) return null
        if (contentEnd == contentStart) return null
        return TagPair(style, index, contentStart, contentEnd, contentEnd + closeTag.length)
    }

    // Length of a <br> / <br/> tag starting at index, or 0 if there is none.
    fun skipBreakTag(index: Int, line: String): Int {
        if (index >= line.length || line[index] != '<') return 0
        val gt = line.indexOf('>', index)
        if (gt < 0) return 0
        val inner = line.substring(index + 1, gt).trim().lowercase()
        // "<br/>" trims to "br" and gives 5, and "<br />" gives 6.
        return if (inner.removeSuffix("/").trim() == "br") gt - index + 1 else 0
    }

    /**
     * The result always has one more element than the number of breaks. "a<br>b" gives ["a","b"],
     * and an empty string gives [""].
     */
    fun splitOnBreakTags(text: String): List<String> {
        val result = mutableListOf<String>()
        val cur = StringBuilder()
        var i = 0
        while (i < text.length) {
            val skip = skipBreakTag(i, text)
            if (skip > 0) { result.add(cur.toString()); cur.setLength(0); i += skip }
            else { cur.append(text[i]); i++ }
        }
        result.add(cur.toString())
        return result
    }
}
