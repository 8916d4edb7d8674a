package image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder

/**
 * Renders the share card: [title], [subtitle] and a [preview] line above the QR code of [link]
 * (with a quiet zone of [quietZone] modules around it), with [footer] below it. Sizes follow the
 * screen density of [resources]. Throws WriterException when the link doesn't fit a QR code.
 */
fun renderShareImage(
    resources: Resources,
    title: String,
    subtitle: String,
    preview: String,
    footer: String,
    link: String,
    quietZone: Int,
): Bitmap {
    val density = resources.displayMetrics.density.coerceAtLeast(1f)
    val width = (360 * density).toInt()
    val margin = 24 * density
    val matrix = Encoder.encode(link, ErrorCorrectionLevel.M).matrix
    val qrSize = width - 2 * margin
    val module = qrSize / (matrix.width + 2 * quietZone)
    val height = (qrSize + 200 * density).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    var y = margin + 20 * density
    fun line(value: String, size: Float, bold: Boolean) {
        if (value.isEmpty()) return
        text.textSize = size * density
        text.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        canvas.drawText(value.take(40), margin, y, text)
        y += size * density * 1.4f
    }
    line(title, 20f, true)
    line(subtitle, 14f, false)
    line(preview, 12f, false)
    val top = y
    val dark = Paint().apply { color = Color.BLACK }
    for (row in 0 until matrix.height) for (col in 0 until matrix.width) {
        if (matrix.get(col, row).toInt() == 1) {
            val left = margin + (col + quietZone) * module
            val upper = top + (row + quietZone) * module
            canvas.drawRect(left, upper, left + module, upper + module, dark)
        }
    }
    y = top + qrSize + 24 * density
    line(footer, 12f, false)
    return bitmap
}
