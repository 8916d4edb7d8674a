package app.markdown

/**
 * Represents a [Block] of a heading of a certain [level], e.g. "## Analytics", a level-2 heading
 * block.
 */
data class HeadingBlock(val level: Int, val text: String, val anchor: String) : Block {
    /**
     * Prints as Heading(...) instead of the generated HeadingBlock(...) form.
     */
    override fun toString(): String = "Heading(level=$level, text=$text, anchor=$anchor)"
}
