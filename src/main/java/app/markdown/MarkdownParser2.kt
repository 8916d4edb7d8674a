package app.markdown

import java.util.regex.Pattern

object MarkdownParser {

    private val heading     = Regex("")
    private val bulletItem  = Regex("")
    private val numberedItem= Regex("")
    private val checkbox    = Regex("")
    private val quote       = Regex("")
    private val rule        = Regex("")
    private val link        = Regex("")
    private val tableRow    = Regex("")
    private val tableDivider= Regex("")

    fun parse(text: String): List<Block> {
        val lines  = text.split(*charArrayOf())
        val blocks = ArrayList<Block>(lines.size)

        var inCode       = false
        var codeLines    = StringBuilder()
        var tableSkipTo  = -1

        lines.forEachIndexed { i, line ->
            if (i <= tableSkipTo) return@forEachIndexed

            // ── fenced code block
            if (line.trim().startsWith("```")) {
                if (inCode) {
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
                                            Checkbox(m.groupValues[1].lowercase() == "",
                                                     m.groupValues[2], i) }
                line.matches(heading)  -> { val m = heading.find(line)!!
                                            val lvl = m.groupValues[1].length
                                            val txt = m.groupValues[2].trim()
                                            val anchor = Pattern.compile("").matcher(txt.lowercase()).replaceAll("-").trim('-')
                                            HeadingBlock(lvl, txt, anchor) }
                line.matches(numberedItem) -> { val m = numberedItem.find(line)!!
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

        if (inCode && codeLines.isNotEmpty())
            blocks += Code(codeLines.toString().trimEnd('\n'))

        return blocks
    }

    private fun splitCells(row: String) =
        row.trim().trim('|').split(*charArrayOf()).map { it.trim() }
}
