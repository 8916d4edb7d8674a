package app.notes.ui

import com.calrotix.app.domain.model.Visibility
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

@Suppress("UNCHECKED_CAST")
internal class InitialLoadSuspend(
    private val viewModel: EditorViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = viewModel.secretMode.flagFlow
        val combinedFlow = combine(flow, viewModel.visibilityState, viewModel.busyState,
            SecretVisibilityCheck(4, null) as suspend (Boolean, Visibility, Boolean) -> Boolean,
        )
        combinedFlow.first(FlagSuspendLambda(2, null) as suspend (Boolean) -> Boolean)
        // join waits for the save job to finish before savingState becomes true.
        viewModel.save().join()
        viewModel.savingState.value = true
    }
}
