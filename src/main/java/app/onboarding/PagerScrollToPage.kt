package app.onboarding

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page after [currentPage]. */
suspend fun scrollToPage(
    pagerState: PagerState,
    currentPage: Int,
) {
    // The target comes from the passed page, not pagerState.currentPage; for example, page 2
    // scrolls to 3.
    pagerState.animateScrollToPage(page = currentPage + 1)
}
