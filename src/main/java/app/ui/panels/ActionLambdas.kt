/*
 * Small composables fill shared UI slots: Done and Cancel labels for button rows, a themed
 * snackbar, an empty row slot and a list header item. The labels are read from string resources
 * each time they are composed.
 */
package app.ui.panels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

@Composable
fun RowScope.DoneLabel() = Text(stringResource(R.string.common_done))

@Composable
fun RowScope.CancelLabel() = Text(stringResource(R.string.common_cancel))

@Composable
fun AppSnackbar(data: SnackbarData) {
    val colors = MaterialTheme.colorScheme
    // The body uses the secondary container color pair, while the action button stands out in the
    // primary color.
    Snackbar(
        snackbarData = data,
        containerColor = colors.secondaryContainer,
        contentColor = colors.onSecondaryContainer,
        actionColor = colors.primary,
        dismissActionContentColor = colors.onSecondaryContainer
    )
}

// Slot content that draws nothing.
@Composable
fun RowScope.NoActions() {
}

@Composable
fun LazyItemScope.HeaderItem() {
    listHeader()
}
