/*
 * Restart lambda that calls LayoutNodes.Switch again with the same captured arguments when its
 * group recomposes. The changed value it receives is ignored. Instead, the stored flags with the
 * low bit set go through updateChangedFlags, and flags2 is passed on unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Fields are held in the order Switch expects: interaction carries the SwitchColors and padding
 * carries the MutableInteractionSource.
 */
internal class ButtonLambda(private val enabled: Boolean, private val onClick: Function1<*, *>, private val modifier: Modifier, private val content: Function2<*, *, *>, private val selected: Boolean, private val interaction: SwitchColors, private val padding: MutableInteractionSource, private val flags: Int, private val flags2: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(flags or 1)
        val sel = selected
        val flagsTwo = flags2
        LayoutNodes.Switch(enabled, onClick, modifier, content, sel, interaction, padding, composer, updated, flagsTwo)
    }
}
