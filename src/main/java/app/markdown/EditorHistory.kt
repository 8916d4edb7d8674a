package app.markdown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Undo/redo history of [TextFieldValue] snapshots for the markdown editor.
 *
 * At most [maxHistory] entries are kept on the undo stack.
 */
class EditorHistory {

    @JvmField val undoStack = SnapshotStateList<TextFieldValue>()
    @JvmField val redoStack = SnapshotStateList<TextFieldValue>()

    private val maxHistory = 100

    /**
     * Null until the first push, so the first value never lands on the undo stack.
     */
    @JvmField val state: MutableState<TextFieldValue?> = mutableStateOf(null)

    fun canUndo(): Boolean = !undoStack.isEmpty()
    fun canRedo(): Boolean = !redoStack.isEmpty()

    /**
     * Records [value] as the current state. If the text is unchanged, only the
     * current state is replaced; otherwise the previous state is pushed to the
     * undo stack and the redo stack is cleared.
     */
    fun pushState(value: TextFieldValue) {
        val s = state.value
        // Only the text is compared: cursor or selection changes overwrite the current value
        // without adding an undo entry.
        if (s != null && s.annotatedString.text == value.annotatedString.text) {
            // Text hasn't changed — just update current state
            state.value = value
            return
        }

        val curr = state.value
        if (curr != null) {
            undoStack.add(curr)
            if (undoStack.size > maxHistory) {
                // Drops the oldest entry, keeping at most 100.
                undoStack.removeAt(0)
            }
        }
        // A new text edit discards everything that could be redone.
        redoStack.clear()
        state.value = value
    }

    /** Starts the history over from [value]: both stacks are emptied and [value] becomes current. */
    fun reset(value: TextFieldValue) {
        undoStack.clear()
        redoStack.clear()
        state.value = value
    }
}
