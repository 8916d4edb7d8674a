package app.notes.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Editor actions: save and then report done (kind 0), or run the commit job that reports done
 * (other kinds).
 */
class ActionRunner(
    private val viewModel: EditorViewModel,
    private val onDone: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Saving is called here and onDone runs right after it.
                viewModel.save()
                onDone()
            }

            else -> {
                // Here onDone goes to the committer instead of being called directly.
                viewModel.viewModelScope.launch {
                    NoteCommitter(viewModel, onDone).run()
                }
            }
        }
    }
}
