package app.notes.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Input handlers: the lower half of a packed size value (kind 0), a minutes input (digits only,
 * first four, capped at 1440) and a number input (digits only, first three).
 */
class InputHandler(
    private val stateHolder: MutableIntState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val size = p1 as IntSize
                // Keeps the height, the low 32 bits of the packed size; for example, 0x0000000A00000014 gives 20.
                val value = size.height
                stateHolder.intValue = value
            }

            1 -> {
                val s = p1 as String
                val digits = StringBuilder()
                for (element in s) {
                    if (element.isDigit()) {
                        digits.append(element)
                    }
                }
                // "12a34" becomes 1234. "99999" becomes 9999, which is then capped at 1440. Input
                // with no digits gives 0.
                val value = digits.toString().take(4).toIntOrNull() ?: 0
                stateHolder.intValue = if (value > 1440) 1440 else value
            }

            else -> {
                val s = p1 as String
                val digits = StringBuilder()
                for (element in s) {
                    if (element.isDigit()) {
                        digits.append(element)
                    }
                }
                // Taking three digits keeps the value at 999 or less; for example, "1,250" gives
                // 125.
                val value = digits.toString().take(3).toIntOrNull() ?: 0
                stateHolder.intValue = value
            }
        }
    }
}
