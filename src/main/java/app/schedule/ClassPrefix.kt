/*
 * Holds a parsed number, an optional word and the remaining text.
 */
package app.schedule

data class ClassPrefix(
    val number: Int,
    val word: String?,
    val rest: String,
)
