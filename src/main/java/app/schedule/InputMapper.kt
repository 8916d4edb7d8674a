/*
 * Converts an input before handing it to a callback; kind fixes both the conversion and the
 * expected input type, and a mismatched input throws ClassCastException. Text kinds keep only
 * trailing digits, two of them bounded to 1..1440. Number and boolean kinds wrap the value in
 * settings update objects. Another kind adds a header to a lazy list, and the rest turn a layout
 * size into a float.
 */
package app.schedule

import app.timer.PreferenceToggleUpdater
import app.timer.SettingsDurationUpdater
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.panels.HeaderItem

// Converts an input value for the callback; kind selects the conversion.
class InputMapper(private val kind: Int, private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    /**
     * Defaults to kind 1, the lazy-list header wrapper.
     */
    constructor(callback: (Any?) -> Unit) : this(1, callback)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val raw = (p1 as String).filter { it.isDigit() }.takeLast(4)
                // "2h 90" keeps 290, which passes unchanged; "0" becomes 1; text with no digits
                // gives null.
                callback(raw.toIntOrNull()?.coerceIn(1, 24 * 60))
            }
            1 -> {
                val scope = p1 as LazyListScope
                // The header is added before the callback gets the scope, so anything it adds
                // follows the header.
                scope.item("grove-header") { HeaderItem() }
                callback(scope)
            }
            2 -> {
                // Passes the digit string, not a number, so leading zeros survive: "x007" gives
                // "007".
                val raw = (p1 as String).filter { it.isDigit() }.takeLast(5)
                callback(raw)
            }
            3 -> {
                val raw = (p1 as String).filter { it.isDigit() }.takeLast(3)
                callback(raw)
            }
            4 -> {
                // Kinds 4 to 7 pass the integer with selectors 0 to 3 in order, and kinds 8 to 11
                // map to toggle selectors 3, 0, 2, 1.
                callback(SettingsDurationUpdater(p1 as Int, 0))
            }
            5 -> {
                callback(SettingsDurationUpdater(p1 as Int, 1))
            }
            6 -> {
                callback(SettingsDurationUpdater(p1 as Int, 2))
            }
            7 -> {
                callback(SettingsDurationUpdater(p1 as Int, 3))
            }
            8 -> {
                callback(PreferenceToggleUpdater(3, p1 as Boolean))
            }
            9 -> {
                callback(PreferenceToggleUpdater(0, p1 as Boolean))
            }
            10 -> {
                callback(PreferenceToggleUpdater(2, p1 as Boolean))
            }
            11 -> {
                callback(PreferenceToggleUpdater(1, p1 as Boolean))
            }
            12 -> {
                val raw = (p1 as String).filter { it.isDigit() }.takeLast(4)
                callback(raw.toIntOrNull()?.coerceIn(1, 24 * 60))
            }
            else -> {
                val packed = (p1 as LayoutCoordinates).size
                // Keeps the low 32 bits of the packed size (its height) and converts them as a
                // number, not as float bits: 0x5_0000_0003 → 3 → 3.0f.
                val low = packed.height
                callback(low.toFloat())
            }
        }
    }
}
