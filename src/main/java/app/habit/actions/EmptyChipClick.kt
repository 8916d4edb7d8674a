package app.habit.actions

import androidx.compose.runtime.MutableState

/**
 * The "no duration" chip of the duration picker: it leaves the automatic duration ([autoState]
 * false) and reports no value. Every kind does the same.
 */
class EmptyChipClick(
    private val kind: Int,
    private val onSelect: (Int?) -> Unit,
    private val autoState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        autoState.value = false
        onSelect(null)
    }
}
