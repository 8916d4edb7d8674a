/*
 * Applies a color or visibility choice to the view model's state right away. It then persists the
 * choice in a coroutine on the view model's scope.
 */
package app.notes.ui

import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Visibility
import kotlinx.coroutines.launch

/**
 * Selection handlers: picks the note's color (kind 0) or its visibility (other kinds) and persists
 * the choice.
 */
class SelectionHandler(
    private val viewModel: EditorViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 must match the kind, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val color = p1 as HabitColor
                // State is set before the launch, so the UI shows the choice before it is
                // persisted.
                viewModel.colorState.value = color
                viewModel.viewModelScope.launch {
                    viewModel.updateNoteColor(color)
                }
            }

            else -> {
                // Any kind other than 0 is treated as a visibility choice.
                val visibility = p1 as Visibility
                viewModel.visibilityState.value = visibility
                viewModel.viewModelScope.launch {
                    viewModel.updateNoteVisibility(visibility)
                }
            }
        }
    }
}
