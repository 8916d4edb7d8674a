/*
 * Holds the text of one quoted line.
 */
package app.markdown

data class QuoteBlock(val text: String) : Block {
    override fun toString(): String = "Quote(text=$text)"
}
