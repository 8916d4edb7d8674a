/*
 * Holds one bullet item's text and its indent as a Block value.
 */
package app.markdown

data class Bullet(val text: String, val indent: Int) : Block
