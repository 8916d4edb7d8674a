package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * The returned callback replaces the state with each new string.
 */
internal fun valueSetter(state: MutableState<String>): (String) -> Unit = { state.value = it }

// Runs whatever action the state currently holds; the tap position is ignored.
internal fun tapAction(action: MutableState<() -> Unit>): (Offset) -> Unit = { action.value() }
