package app.home

import androidx.compose.runtime.Composable

// Declared only so that the first-commit restart lambda app/account/ScheduleAction.java (kind 1)
// compiles. No screen offers a pasted-text import, so nothing calls it and it draws nothing.
@Composable
fun ImportSection(onImport: (String) -> Unit) {
}
