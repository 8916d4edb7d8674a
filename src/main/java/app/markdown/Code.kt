/*
 * Wraps a single code text string as an immutable Block value.
 */
package app.markdown

data class Code(val text: String) : Block
