package app.sound

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.onboarding.ColorPickerSection
import kotlinx.coroutines.CoroutineScope

/**
 * Confirms a custom rest length typed by the user: closes the custom input ([inputOpen] set to
 * false) and starts the countdown of the given seconds as a preset button does.
 * [kind] is the caller's action id (6 for the sport session's custom rest).
 */
class ActionLambda(
    private val inputOpen: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val seconds: MutableState<Int>,
    private val timer: MutableIntState,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        inputOpen.value = false
        ColorPickerSection.applyCounter(value, seconds, timer, scope)
    }
}
