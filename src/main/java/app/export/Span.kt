package app.export

/**
 * Inline style run for text rendering.
 */
internal data class Span(
    val text: String,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val code: Boolean = false,
    /** Optional highlight color. */
    val highlight: Int? = null,
)
