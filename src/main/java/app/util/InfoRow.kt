package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Declared only so that the first-commit restart lambda app/account/RouteAction.java (kind 3)
// compiles; no screen shows a label-value row through it, so nothing calls it and it draws
// nothing.
@Composable
fun InfoRow(label: String, value: String, modifier: Modifier) {
}
