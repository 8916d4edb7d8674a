package app.markdown

/**
 * A [Block] representing a single paragraph of text.
 */
data class ParagraphBlock(val text: String) : Block {
    /**
     * Prints as Paragraph(text=...) instead of the generated ParagraphBlock(...) form.
     */
    override fun toString(): String = "Paragraph(text=$text)"
}
