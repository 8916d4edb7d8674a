package share

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.export.PdfExporter
import com.calrotix.app.R

/** Share-image and copy-link buttons of a QR dialog; sharing waits until the image is there. */
@Composable
fun ShareActions(canShare: Boolean, onShare: () -> Unit, onCopy: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onShare, enabled = canShare) { Text(stringResource(R.string.grp_qr_share)) }
        TextButton(onClick = onCopy) { Icon(Icons.Filled.ContentCopy, contentDescription = null) }
    }
}

/**
 * Shares the QR card in [qrState] as a PNG named after [fileName], with [link] as its text, under
 * the chooser [title]; [errorText] is shown when no app can take it. Nothing happens before the
 * card is rendered.
 */
fun shareQrImage(qrState: State<Bitmap?>, context: Context, link: String, fileName: String, title: String, errorText: String) {
    val bitmap = qrState.value ?: return
    PdfExporter().shareBitmap(context, bitmap, fileName, title, errorText, link)
}

/** Puts [link] on the clipboard and confirms with [message]. */
fun copyToClipboard(clipboardManager: ClipboardManager, link: String, context: Context, message: String) {
    clipboardManager.setText(AnnotatedString(link))
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
