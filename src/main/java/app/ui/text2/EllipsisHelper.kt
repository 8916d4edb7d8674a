package app.ui.text2

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

/**
 * Corrections for an ellipsized line that the platform positions wrongly when the paragraph is
 * aligned against its direction. Both are 0 for any other line.
 */
internal object EllipsisHelper {
    private const val ELLIPSIS = "\u2026"

    /** Positive shift for a left-to-right line that starts left of the layout. */
    fun measureText(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || left >= 0f) return 0f
        val ellipsisAt = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = ellipsisAt - left + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return abs(left) + if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }

    /** Negative shift for a right-to-left line that ends right of the layout. */
    fun ellipsisWidth(layout: Layout, line: Int, paint: Paint): Float {
        val right = layout.getLineRight(line)
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || right <= layout.width) return 0f
        val ellipsisAt = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        val length = right - ellipsisAt + paint.measureText(ELLIPSIS)
        val free = layout.width - length
        return layout.width - right - if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) free / 2f else free
    }
}
