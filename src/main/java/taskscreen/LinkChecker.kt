package taskscreen

import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder

object AddressChecker {
    val TASKS_ROUTE = Pair("/t", "tasks")
    const val LINK_VERSION = 3

    /** Reads task transfer links. */
    val parser get() = app.transfer.TransferLinks.codec
    fun isSupportedLink(
        link: String
    ): Boolean {
        return try {
            // The check needs a successful QR encoding at most 117 modules wide (version 25).
            // Only WriterException maps to false.
            Encoder.encode(link, ErrorCorrectionLevel.forBits(LINK_VERSION)).matrix.width <= 117
        }catch (e: WriterException) {
            false
        }
    }
}
