package app.notes.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitNoteLoad(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val actionLabel: String,
    private val viewModel: NotesViewModel,
    private val noteState: MutableState<DeletedNote?>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Nothing is shown when no deleted note is pending.
        if (noteState.value == null) return

        // showSnackbar suspends until the snackbar times out, is dismissed, or its action is
        // tapped.
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Short,
        )

        // Undo restores the deleted note if tapped; otherwise the pending undo is dropped.
        val buffer = viewModel.deletedBuffer
        if (result == SnackbarResult.ActionPerformed) {
            // The gate reads noteState, but the note comes from buffer.state; if that is null,
            // nothing is saved.
            buffer.state.value?.let { deleted ->
                viewModel.viewModelScope.launch { PersistAndCloseSuspend(viewModel, deleted).invoke() }
            }
        } else {
            buffer._stateFlow.value = null
        }
    }
}
