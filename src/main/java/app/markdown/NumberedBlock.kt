package app.markdown

/**
 * A [Block] representing a numbered item in a list.
 *
 * @param number the item number.
 * @param indent the indent level.
 */
class NumberedBlock(val number: Int, val indent: Int, val text: String) : Block {

    /**
     * Equality covers all three properties: number, text and indent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberedBlock) return false
        return number == other.number && text == other.text && indent == other.indent
    }

    /**
     * Hashes exactly the fields equals compares, so equal blocks always share a hash code.
     */
    override fun hashCode(): Int = (number.hashCode() * 31 + text.hashCode()) * 31 + indent.hashCode()

    override fun toString(): String = "Numbered(number=$number, text=$text, indent=$indent)"
}
