package app.notes.ui

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

internal class InitialLoadSuspend(
    private val viewModel: EditorViewModel,
) : SuspendFunction {
    override suspend operator fun invoke() {
        val flow = viewModel.secretMode.flow
        val combinedFlow = combine(flow, viewModel.visibilityState, viewModel.busyState,
            FocusRefreshAction(4, null),
        )
        // Waits for the first matching combined value. savingState becomes true only after save
        // completes.
        combinedFlow.first(TimerWorkStart(2, null))
        viewModel.save().join()
        viewModel.savingState.value = true
    }
}
