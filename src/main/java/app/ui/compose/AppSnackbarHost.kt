package app.ui.compose

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.panels.AppSnackbar

/** Shows the snackbars of [hostState] where [modifier] places them, in the app's colours ([AppSnackbar]). */
@Composable
fun AppSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState = hostState, modifier = modifier) { AppSnackbar(it) }
}
