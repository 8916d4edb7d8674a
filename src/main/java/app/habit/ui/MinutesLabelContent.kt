/*
 * Draws the label of a rest preset button: values below 60 show as the number with a suffix,
 * others as the quotient by 60 and a two-digit remainder, e.g. 90 gives 1:30 and 120 gives 2:00.
 */
package app.habit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class MinutesLabelContent(private val minutes: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(it: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable { Text(
                if (minutes < 60) "$minutes\u0441" else "${minutes / 60}:" + String.format("%02d", minutes % 60),
            ) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
