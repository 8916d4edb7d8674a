package app.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.UiActionHandler
import app.schedule.StateActionTask
import kotlinx.coroutines.CoroutineScope

/** Content of a single onboarding pager page, chosen by the page's item. */
class PagerPageContent(
        private val items: List<StateResult>,
        private val title: String,
        private val onItemClick: (String) -> Unit,
    private val onSelect: CoroutineScope,
    val pagerState: PagerState,
    private val onDelete: (Any?) -> Unit,
    val onRetry: () -> Unit,
) {
    @Composable
    fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into items, or this throws.
        when (val item = items[page]) {
            is LanguageChooser -> LanguageChooserScreen()
            is DeadlineAlarm -> {
                // The skip action is remembered per page, pager state and scope, so it is rebuilt
                // only when one of these changes.
                NameInputScreen(
                    onSkip = remember(onSelect, pagerState, page) {
                        StateActionTask(
                            currentPage = page,
                            pagerState = pagerState,
                            onSelect = onSelect,
                        )
                    },
                    onNameChange = onItemClick,
                    name = title,
                )
            }
            is FeatureList -> FeatureListCard(features = item.features)
            is TaskScheduler -> TaskSchedulerScreen()
            is TickLauncher -> TickLauncherScreen()
            is StatusBanner -> StatusBannerScreen()
            is ChangeResult -> ChangeResultScreen()
            else -> PresetPickerScreen(
                onSelect = onRetry,
                onPresetLongPress = remember(onDelete, onRetry) {
                    // The handler is rebuilt only when onDelete or onRetry changes. The 9 is
                    // passed as-is.
                    UiActionHandler(
                        init = 9,
                        captureLocation = onDelete,
                        historyViewModel = onRetry,
                    )
                },
            )
        }
    }
}
