/*
 * Leading margin span that takes no margin space. When it draws the margin for the layout's last
 * line and that line is ellipsized, it translates the canvas right by the measured text width plus
 * the ellipsis width.
 */
package app.ui.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
        // Without a layout or paint there is nothing to measure, so nothing is drawn.
        if (layout == null || paint == null) return
        val lines = layout.getLineForOffset(start)
        // Acts only on the last line, and only when that line has at least one ellipsized
        // character.
        if (lines != layout.lineCount - 1) return
        if (layout.getEllipsisCount(lines) <= 0) return
        val textWidth = EllipsisHelper.measureText(layout, lines, paint)
        val ellipsisWidth = EllipsisHelper.ellipsisWidth(layout, lines, paint)
        val end = textWidth + ellipsisWidth
        // A total width of zero means there is nothing to shift.
        if (end == 0.0f) return
        // Shift drawing on the ellipsized last line by the measured widths
        canvas!!.translate(end, 0.0f)
    }
}
