package app.notes.ui

import androidx.compose.runtime.MutableState

internal class ClearingCallback<T : Any?>(
    private val kind: Int,
    private val callback: (T) -> Unit,
    private val state: MutableState<Boolean>
) : (T) -> Unit {
    override fun invoke(input: T) {
        when (kind) {
            0 -> {
                val key = input as String
                state.value = false
                (callback as (String) -> Unit).invoke(key)
            }
            1 -> {
                val sampleText = input as String
                state.value = false
                (callback as (String) -> Unit).invoke(sampleText)
            }
            else -> {
                // Any kind other than 0 or 1 expects an Int and clears the flag only after the
                // callback returns.
                val value = input as Int
                (callback as (Int) -> Unit).invoke(value)
                state.value = false
            }
        }
    }
}
