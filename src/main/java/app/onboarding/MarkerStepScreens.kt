package app.onboarding

import androidx.compose.runtime.Composable

// Pages of the onboarding pager's marker steps, which follow tutorial pages 0, 1, 3 and 5. As in
// OnboardingPager, a marker step renders nothing.

/** The page of [AfterFirstPageStep]. */
@Composable
internal fun TaskSchedulerScreen() {
}

/** The page of [AfterSecondPageStep]. */
@Composable
internal fun TickLauncherScreen() {
}

/** The page of [AfterFourthPageStep]. */
@Composable
internal fun StatusBannerScreen() {
}

/** The page of [AfterSixthPageStep]. */
@Composable
internal fun ChangeResultScreen() {
}
