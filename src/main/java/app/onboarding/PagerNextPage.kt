package app.onboarding

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page after the current one. */
suspend fun scrollToNextPage(pagerState: PagerState) {
    // The target is one more than the pager's current page, read at the time of the call.
    pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
}
