package app.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Declared only so that the first-commit restart lambda app/account/RouteAction.java (kind 2)
// compiles; no screen shows a list section through it, so nothing calls it and it draws nothing.
@Composable
fun ListSection(title: String, items: List<*>, modifier: Modifier) {
}
