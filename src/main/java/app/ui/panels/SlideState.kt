package app.ui.panels

/** How far a sliding element has moved ([fraction] of its distance) and its vertical offset [y] in pixels. */
data class SlideState(val fraction: Float, val y: Int)
