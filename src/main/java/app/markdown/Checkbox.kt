/*
 * Holds a checkbox's checked flag, text and line index as a Block.
 */
package app.markdown

data class Checkbox(val checked: Boolean, val text: String, val lineIndex: Int) : Block
