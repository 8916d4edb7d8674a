package app.group.viewmodel

import androidx.compose.runtime.MutableState

/**
 * What a group form's confirm button hands its inputs to: the name and detail texts, the picked
 * option, date and time, and the dialog flag that the form closes through.
 */
fun interface GroupFormViewModel {
    fun submit(
        name: MutableState<String>,
        detail: MutableState<String>,
        option: MutableState<*>,
        date: MutableState<*>,
        time: MutableState<*>,
        dialogVisible: MutableState<*>,
    )
}
