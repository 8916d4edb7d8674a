/*
 * Chooses an import button's text from kind and the item count: 0 shows an empty message or a
 * plural add message, 1 an add message, and any other value a show-QR message.
 */
package app.task.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.calrotix.app.R

internal class ImportButtonLabel(
    private val kind: Int,
    private val items: List<*>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        when (this.kind) {
            0 -> {
                Text(if (this.items.isEmpty()) {
                    stringResource(R.string.schedule_import_empty)
                } else {
                    // The count goes in twice: once to pick the plural form and once as the
                    // printed number.
                    pluralStringResource(R.plurals.schedule_import_add, this.items.size, this.items.size)
                })
            }

            1 -> {
                Text(stringResource(R.string.xfer_import_add, this.items.size))
            }

            else -> {
                Text(stringResource(R.string.xfer_show_qr, this.items.size))
            }
        }
    }
}
