/*
 * Replacement span that reserves line space without drawing anything. getSize copies the paint's
 * font metrics and requires descent to exceed ascent. It sets width and height to zero and writes
 * the metrics into fm, pulling ascent up to at least the span height and widening top and bottom
 * to cover ascent and descent.
 */
package app.ui.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PlaceholderSpan : ReplacementSpan() {
    private var fontMetrics: Paint.FontMetricsInt? = null
    private var width = 0
    private var height = 0
    private var laidOut = false

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // laidOut is set first, so getHeight can be called later in this same method without
        // throwing.
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // For example, ascent -20 with descent 5 passes, while equal values or an inverted pair
        // throw.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.".toString())
        }
        val ceil = Math.ceil(0.0).toInt()
        width = ceil
        height = Math.ceil(0.0).toInt()
        if (fm != null) {
            with(fm) {
                ascent = getFontMetrics().ascent
                descent = getFontMetrics().descent
                leading = getFontMetrics().leading
                // With height 0, only a positive ascent is changed, to 0; for example, an ascent
                // of -20 is left unchanged.
                if (ascent > -getHeight()) ascent = -getHeight()
                // top takes the smaller value and bottom the larger, so the reported line box
                // always spans both ascent and descent.
                top = Math.min(getFontMetrics().top, ascent)
                bottom = Math.max(getFontMetrics().bottom, descent)
            }
        }
        if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        return width
    }

    /**
     * Draws nothing, so the span only occupies the width returned by getSize.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    }

    private fun getFontMetrics(): Paint.FontMetricsInt {
        // Throws until getSize has stored metrics from a paint.
        return fontMetrics
            ?: throw kotlin.UninitializedPropertyAccessException("lateinit property fontMetrics has not been initialized")
    }

    private fun getHeight(): Int {
        return if (!laidOut) throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        else height
    }
}
