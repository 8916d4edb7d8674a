/*
 * Builds the body of a share dialog: a rounded surface holding an unavailable message, the QR
 * bitmap or a progress placeholder, then share and copy actions, an optional footer and a close
 * button. The bitmap comes from qrState, so the dialog recomposes whenever that state is set
 * elsewhere. The share action reads the same state when it runs. Sharing and clipboard copying are
 * handed to shareQrImage and copyToClipboard, with the context and strings passed straight
 * through.
 */
package taskscreen

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import share.ShareActions
import share.copyToClipboard
import share.shareQrImage

@Composable
fun DialogContent(
    enabled: Boolean,
    unavailableText: String,
    imageDescription: String,
    qrState: State<Bitmap?>,
    context: Context,
    shareQrUrl: String,
    qrFileDescription: String,
    title: String,
    message: String,
    clipboardManager: ClipboardManager,
    link: String,
    clipBoardLabel: String,
    footerText: String?,
    onDismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.padding(16.dp).widthIn(max = 440.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        // Scrolls vertically so content taller than the screen stays reachable; children are
        // centered and spaced 12 dp apart.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read once per composition, so the image branch and the flag passed to ShareActions
            // see the same bitmap.
            val bitmap = qrState.value
            // Disabled takes priority: when enabled is false the text is shown even if qrState
            // already holds an image.
            if (!enabled) {
                Text(
                    text = unavailableText,
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            } else if (bitmap != null) {
                // The aspect ratio follows the bitmap, so the image fills the width without
                // distortion; for example, a 600 by 1000 bitmap gives 0.6.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = imageDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(bitmap.width.toFloat() / bitmap.height)
                        .clip(RoundedCornerShape(20.dp))
                )
            } else {
                // Placeholder while the image is still being rendered
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.62f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            // Actions are hidden entirely when disabled. When enabled they appear before the
            // bitmap is ready, and the first argument tells ShareActions whether an image exists
            // yet.
            if (enabled) {
                // The share lambda passes qrState rather than bitmap, so it uses whatever the
                // state holds at click time.
                ShareActions(
                    bitmap != null,
                    { shareQrImage(qrState, context, shareQrUrl, qrFileDescription, title, message) },
                    { copyToClipboard(clipboardManager, link, context, clipBoardLabel) }
                )
            }
            // A null footer adds no row and no extra spacing.
            if (footerText != null) {
                Text(
                    text = footerText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Close is shown in every state, including while loading, so the dialog can always be
            // dismissed.
            TextButton(onClick = onDismiss, content = TextButtonContent.CLOSE_FIRST)
        }
    }
}
