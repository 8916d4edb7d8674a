package app.notes.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class CollectPagingFlow(
    private val scrollState: ScrollState,
    private val progressState: MutableState<Float>
) : suspend () -> Unit {
    /**
     * Never returns normally: snapshotFlow does not complete, so this runs until its coroutine is
     * cancelled.
     */
    override suspend operator fun invoke() {
        val scrollFlow = snapshotFlow(ValueSupplier(scrollState, 1))
        scrollFlow.collect(ProgressCollector(progressState, 0))
    }
}
