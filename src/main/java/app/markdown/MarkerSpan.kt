package app.markdown

import androidx.compose.ui.text.SpanStyle

/** A matched inline-marker pair: [marker] opens at start, inner content spans
 *  [innerStart, innerEnd), and the closing marker ends at innerEnd + marker.length. */
data class MarkerSpan(
    val marker: String,
    val style: SpanStyle,
    val innerStart: Int,
    val innerEnd: Int
) {
    /**
     * Prints as Marker(...); the style part uses SpanStyle's own toString.
     */
    override fun toString(): String =
        "Marker(marker=$marker, style=$style, innerStart=$innerStart, innerEnd=$innerEnd)"
}
