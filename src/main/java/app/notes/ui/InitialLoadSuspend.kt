package app.notes.ui

import com.calrotix.app.domain.model.Visibility
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

internal class InitialLoadSuspend(
    private val viewModel: EditorViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = viewModel.secretMode.flagFlow
        val combinedFlow = combine(flow, viewModel.visibilityState, viewModel.busyState,
        ) { secretOn, visibility, loaded -> loaded && visibility == Visibility.SECRET && !secretOn }
        // Waits for the first matching combined value. savingState becomes true only after save
        // completes.
        combinedFlow.first { it }
        viewModel.save().join()
        viewModel.savingState.value = true
    }
}
