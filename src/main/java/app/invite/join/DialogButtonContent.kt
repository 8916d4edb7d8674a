/*
 * Supplies the inner content of dialog buttons as a fixed set of shared instances, each drawing a
 * localized label or an icon followed by a padded label in the button's row.
 */
package app.invite.join

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Share
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * The private constructor means the seven companion constants are the only instances.
 */
internal class DialogButtonContent private constructor(private val kind: Int) {
    @Composable
    fun invoke(scope: RowScope) {
        // Kinds 0 to 4 draw only a text label, kind 5 draws the share icon and label, and any
        // other kind draws the copy-link icon and label.
        when (kind) {
            0 -> Text(stringResource(R.string.common_cancel))
            1 -> Text(stringResource(R.string.grp_join))
            2 -> Text(stringResource(R.string.account_login))
            3 -> Text(stringResource(R.string.common_ok))
            4 -> Text(stringResource(R.string.common_close))
            5 -> {
                Icon(Icons.Rounded.Share, null)
                // The 6 dp start padding puts space between the icon and the label that follows
                // it.
                Text(stringResource(R.string.grp_qr_share), Modifier.padding(start = 6.dp))
            }
            else -> {
                Icon(Icons.Rounded.ContentCopy, null)
                Text(stringResource(R.string.grp_qr_copy_link), Modifier.padding(start = 6.dp))
            }
        }
    }

    companion object {
        val CANCEL = DialogButtonContent(0)
        val JOIN_GROUP = DialogButtonContent(1)
        val LOGIN = DialogButtonContent(2)
        val OK = DialogButtonContent(3)
        val CLOSE = DialogButtonContent(4)
        val SHARE_QR = DialogButtonContent(5)
        val COPY_LINK = DialogButtonContent(6)
    }
}
