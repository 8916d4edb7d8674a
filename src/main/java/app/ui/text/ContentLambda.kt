@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.text

import T.e6_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.glance.GlanceModifier
import androidx.glance.text.TextStyle
import app.ui.compose.LayoutNodes

// Re-invokes a composable with its captured arguments when its scope recomposes.
@OptIn(ExperimentalMaterial3Api::class)
class ContentLambda private constructor(
    private val kind: Int,
    private val content: Any?,
    private val flags: Int,
    private val target: Any?,
    private val changed: Int,
    private val extra: Any?,
    private val extraFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 1 holds the arguments for material3's private TimeSelector.
     */
    constructor(modifier: Modifier, flags: Int, target: TimePickerState, changed: Int, extra: TimePickerColors, extraFlags: Int) :
        this(1, modifier, flags, target, changed, extra, extraFlags)

    /**
     * Kind 0 holds the arguments for Glance's Text. The modifier goes into target and the
     * style into extra.
     */
    constructor(text: String, modifier: GlanceModifier, style: TextStyle, flags: Int, changed: Int, extraFlags: Int) :
        this(0, text, flags, modifier, changed, style, extraFlags)

    /**
     * The changedFlags argument is ignored. Each branch replays its own captured flags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // Bit 1 is forced on when the call is replayed: on changed for kind 0, and on
            // extraFlags for kind 1.
            0 -> LayoutNodes.glanceText(content as String, target as GlanceModifier, extra as TextStyle, flags, composer, changed or 1, extraFlags)
            else -> e6_2.o(content as Modifier, flags, target as TimePickerState, changed, extra as TimePickerColors, composer, updateChangedFlags(extraFlags or 1))
        }
    }
}
