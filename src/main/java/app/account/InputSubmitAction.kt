package app.account

import androidx.compose.runtime.MutableState

/**
 * Submits the text of one input field: [onSubmit] gets the trimmed text held in [state]. Kind 0 is
 * the profile-name dialog, kind 2 the single-field dialogs; both behave the same.
 */
@Suppress("UNCHECKED_CAST")
internal class InputSubmitAction(
    private val kind: Int,
    private val onSubmit: Function1<*, *>,
    private val state: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        (onSubmit as (String) -> Any?).invoke((state.value as String).trim())
    }
}
