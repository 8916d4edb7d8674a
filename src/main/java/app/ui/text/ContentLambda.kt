package app.ui.text

import T.K5_2
import T.e6_2
import T.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose.ModifierNode

// Re-invokes a composable with its captured arguments when its scope recomposes.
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
     * Kind 1 holds the arguments for e6_2.o.
     */
    constructor(modifier: Modifier, flags: Int, target: o_2, changed: Int, extra: K5_2, extraFlags: Int) :
        this(1, modifier, flags, target, changed, extra, extraFlags)

    /**
     * Kind 0 holds the arguments for ListScreenKt.Text. The modifier goes into target and the
     * style into extra.
     */
    constructor(text: String, modifier: ModifierNode, style: TextStyle2, flags: Int, changed: Int, extraFlags: Int) :
        this(0, text, flags, modifier, changed, style, extraFlags)

    /**
     * The changedFlags argument is ignored. Each branch replays its own captured flags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // Bit 1 is forced on when the call is replayed: on changed for kind 0, and on
            // extraFlags for kind 1.
            0 -> ListScreenKt.Text(content as String, target as ModifierNode, extra as TextStyle2, flags, composer, changed or 1, extraFlags)
            else -> e6_2.o(content as Modifier, flags, target as o_2, changed, extra as K5_2, composer, updateChangedFlags(extraFlags or 1))
        }
    }
}
