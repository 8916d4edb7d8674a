package app.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Scrolls the pager to the page after [currentPage]. */
suspend fun scrollToPage(
    pagerState: PagerState,
    currentPage: Int,
) {
    // The target comes from the passed page, not pagerState.currentPage; for example, page 2
    // scrolls to 3.
    pagerState.animateScrollToPage(page = currentPage + 1)
}

/**
 * [scrollToPage] as a coroutine body to launch: scrolls [pagerState] to the page after
 * [currentPage]. [completion] is unused; it is kept for callers that pass one.
 */
class PagerScrollToPage(
    private val pagerState: PagerState,
    private val currentPage: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToPage(pagerState, currentPage)
}
