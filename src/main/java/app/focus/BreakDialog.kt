package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timer.FocusEngineViewModel

// Declared only so that the first-commit restart lambda app/account/RouteAction.java (kind 16)
// compiles. The timer shows app/dialog/BreakDialog.kt, so nothing calls this one and it draws
// nothing.
@Composable
fun BreakDialog(onDismiss: () -> Unit, modifier: Modifier, viewModel: FocusEngineViewModel) {
}
