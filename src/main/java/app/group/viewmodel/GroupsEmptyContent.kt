/*
 * Draws small fixed pieces of the groups screens, with kind picking which one. Some kinds fill
 * buttons: cancel, scan QR code and login. Others fill list rows: a loading spinner, an
 * empty-groups note, an invite-not-found error and a generic error. The scope argument only marks
 * where the content goes. Nothing in the body reads it, so the caller must pick the kind that fits
 * that place.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCodeScanner
import app.util.appendVpnHint
import com.calrotix.app.R

class GroupsEmptyContent(
    private val kind:Int
) {

    // Kinds 0, 1 and 6 are button contents (RowScope); kinds 2 to 5 are lazy list items.
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind outside 0 to 5 falls to the login label, 6 included.
        when (kind) {
            0 -> Text(stringResource(R.string.common_cancel))
            1 -> {
                // The icon has no content description, so screen readers get the meaning from the
                // label after it.
                Icon(
                    Icons.Rounded.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 6.dp),
                )
                
                Text(stringResource(R.string.grp_scan_qr))
            }

            // The box fills the width and centers the spinner, with 24dp of padding around it.
            2 -> {
                Box(
                    Modifier.fillMaxWidth().padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            // Uses the muted onSurfaceVariant color to set the empty note apart from the error
            // rows below.
            3 -> {
                Text(
                    stringResource(R.string.grp_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Both error kinds use the error color in the small body style, so they look the same.
            4 -> {
                Text(
                    stringResource(R.string.grp_invite_not_found),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The generic error string goes through appendVpnHint before it is shown.
            5 -> {
                Text(
                    appendVpnHint(stringResource(R.string.grp_error_generic)),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            else -> {
                Text(stringResource(R.string.grp_login_button))
            }
        }
    }
}
