package app.onboarding

import androidx.compose.runtime.Composable

// Declared only so that the first-commit restart lambda app/account/RouteAction.java (kind 13)
// compiles; its one caller is the excluded ComposableBlock, so nothing calls it and it draws
// nothing.
@Composable
fun GuideActions(onOpenGuide: () -> Unit, onSkip: () -> Unit, onLookAround: () -> Unit) {
}
