package app.notes.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class CollectSearchResults(
    private val scrollState: ScrollState,
    private val progressState: MutableState<Float>
) : suspend () -> Unit {
    /**
     * Runs until cancelled. Differs from CollectPagingFlow only in the reader and collector kind
     * arguments.
     */
    override suspend operator fun invoke() {
        val scrollFlow = snapshotFlow(ValueSupplier(scrollState, 2))
        scrollFlow.collect(ProgressCollector(progressState, 1))
    }
}
