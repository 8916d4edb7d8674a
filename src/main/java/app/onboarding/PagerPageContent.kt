/*
 * Renders one onboarding pager page by matching the item at the page index against step objects
 * and showing that step's screen. The name step gets its next action from a StateActionTask built
 * from the page, pager state and coroutine scope. The preset picker gets its pick action from a
 * UiActionHandler built from the delete and retry callbacks. Both actions are wrapped in remember,
 * keyed on their inputs, so recomposition reuses them until an input changes.
 */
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
        private val items: List<Any>,
        private val title: String,
        private val onItemClick: (String) -> Unit,
    private val onSelect: CoroutineScope,
    val pagerState: PagerState,
    private val onDelete: (Any?) -> Unit,
    val onRetry: () -> Unit,
) {
    @Composable
    fun invoke(scope: PagerScope, page: Int) {
        // items[page] throws if page is outside the list, and any item that matches no branch
        // shows the preset picker.
        when (val item = items[page]) {
            LanguageStep -> LanguageChooserScreen()
            NameStep -> {
                NameInputScreen(
                    onNext = remember(onSelect, pagerState, page) {
                        StateActionTask(
                            page,
                            pagerState,
                            onSelect,
                        ) as () -> Unit
                    },
                    onNameChange = onItemClick,
                    name = title,
                )
            }
            is TutorialStep -> TutorialPageContent(page = item.page)
            AfterFirstPageStep -> TaskSchedulerScreen()
            AfterSecondPageStep -> TickLauncherScreen()
            AfterFourthPageStep -> StatusBannerScreen()
            AfterSixthPageStep -> ChangeResultScreen()
            else -> PresetPickerScreen(
                onCustom = onRetry,
                onPick = remember(onDelete, onRetry) {
                    UiActionHandler<Preset>(
                        kind = 9,
                        owner = onDelete,
                        state = onRetry,
                    ) as (Preset) -> Unit
                },
            )
        }
    }
}
