/*
 * Draws the invite card with the code, the rendered QR bitmap or a spinner, share and copy
 * actions, and a cancel button. The bitmap arrives through a MutableState filled elsewhere;
 * reading it here recomposes the card once it is set. Sharing stays disabled until the bitmap
 * exists. The two action callbacks are remembered against their inputs, so they are rebuilt only
 * when those inputs change.
 */
package app.invite.join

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ClipboardManager
import com.calrotix.app.R
import app.account.ViewActionTask
import share.ShareActions
import share.copyToClipboard

@Composable
fun JoinScreenContent(
    code: String?,
    qrBitmap: MutableState<Bitmap?>,
    context: android.content.Context,
    title: String,
    subtitle: String,
    message: String,
    sheetState: ClipboardManager,
    host: String,
    joinUrl: String,
    onBack: () -> Unit,
) {
    val p = MaterialTheme.colorScheme.surface
    Surface(
        modifier = Modifier
            .padding(16.dp)
            .widthIn(max = 440.dp),
        shape = RoundedCornerShape(28.dp),
        color = p,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null code shows no heading, and the rest of the card is still drawn.
            code?.let { Text(text = it, style = MaterialTheme.typography.titleLarge) }

            // Read once so the image branch and canShare below use the same snapshot.
            val b = qrBitmap.value
            if (b != null) {
                Image(
                    bitmap = b.asImageBitmap(),
                    contentDescription = stringResource(R.string.grp_qr_show),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(b.width.toFloat() / b.height)
                        .clip(RoundedCornerShape(20.dp)),
                )
            } else {
                // Reserves a fixed-ratio area while the bitmap is missing, so the layout does not
                // jump much when it arrives.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.62f), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            // Keyed on every input, so a changed title or bitmap holder builds a new
            // ViewActionTask.
            val onCopy = remember(qrBitmap, context, title, subtitle, message) { ViewActionTask(qrBitmap, context, title, subtitle, message) }
            // The clipboard manager is passed in as sheetState and handed on to copyToClipboard
            // with the join URL.
            val onShare = remember(sheetState, host, context, joinUrl) { { copyToClipboard(sheetState, host, context, joinUrl) } }
            // The ViewActionTask value goes to the onShare slot and the clipboard lambda to
            // onCopy.
            ShareActions(
                canShare = b != null,
                onShare = onCopy,
                onCopy = onShare,
            )

            // The label comes from the platform's own cancel string.
            TextButton(onClick = onBack) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }
}
