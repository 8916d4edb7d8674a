package app.onboarding

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page before the current one. */
suspend fun scrollToPreviousPage(pagerState: PagerState) {
    // The target is one less than the pager's current page, so from page 0 it is -1.
    pagerState.animateScrollToPage(page = pagerState.currentPage - 1)
}
