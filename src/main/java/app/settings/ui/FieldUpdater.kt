/*
 * Turns a raw input callback into a write on one shared MutableState, picking by the integer
 * [extra] which cast, digit filter or length cap to apply. Case 9 merges the old and new text
 * values, and case 18 runs the function held in the state instead of writing. Each instance is
 * used as a plain (Any?) -> Unit handler, so the caller must pair each extra with a state and
 * input of the matching types, or the cast throws ClassCastException.
 */
package app.settings.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.ListContinuation
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.Visibility
import java.time.LocalTime

// Writes a field's new input into [state]; [extra] picks how the input is cleaned up first.
class FieldUpdater(
    val state: MutableState<Any?>,
    val extra: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (extra) {
            0 -> { state.value = p1 as Uri? }
            1 -> { state.value = p1 as TextFieldValue }
            // Keeps only digits, at most four of them: "12a345" becomes "1234".
            2 -> { state.value = (p1 as String).filter(Char::isDigit).take(4) }
            3 -> { state.value = (p1 as String).filter(Char::isDigit).take(4) }
            4 -> { state.value = p1 as Int? }
            // The input is minutes since midnight, so 605 gives 10:05. A value of 1440 or more, or
            // a negative one, makes LocalTime.of throw.
            5 -> { state.value = LocalTime.of(p1 as Int / 60, p1 % 60) }
            6 -> { state.value = p1 as Visibility }
            // Keeps digits, dots and commas, turns commas into dots and caps the result at six
            // characters: "3,5kg" becomes "3.5".
            7 -> { state.value = (p1 as String).filter { it.isDigit() || it == '.' || it == ',' }.replace(',', '.').take(6) }
            8 -> { state.value = p1 as String }
            // Reads the previous value before overwriting it. When restoreListPrefix returns null,
            // the new value is stored unchanged.
            9 -> { state.value = ListContinuation.restoreListPrefix(state.value as TextFieldValue, p1 as TextFieldValue) ?: p1 }
            10 -> { state.value = p1 as TextFieldValue }
            11 -> { state.value = (p1 as String).filter(Char::isDigit).take(9) }
            12 -> { state.value = (p1 as String).take(12) }
            13 -> { state.value = (p1 as String).filter(Char::isDigit).take(4) }
            14 -> { state.value = p1 as Boolean }
            15 -> { state.value = (p1 as String).filter(Char::isDigit).take(3) }
            16 -> { state.value = p1 as Task }
            17 -> { state.value = (p1 as String).filter(Char::isDigit).take(9) }
            // Ignores p1 and leaves the state as it is. The state must hold a () -> Unit here.
            18 -> { (state.value as () -> Unit).invoke() }
            19 -> { state.value = (p1 as String).filter(Char::isDigit).take(4) }
            20 -> { state.value = (p1 as String).filter(Char::isDigit).take(4) }
            21 -> { state.value = p1 as String }
            22 -> { state.value = p1 as String }
            23 -> { state.value = p1 as String }
            24 -> { state.value = p1 as String }
            25 -> { state.value = p1 as Int? }
            26 -> { state.value = p1 as Visibility }
            27 -> { state.value = p1 as Int? }
            28 -> { state.value = LocalTime.of(p1 as Int / 60, p1 % 60) }
            else -> { state.value = p1 as String }
        }
    }
}
