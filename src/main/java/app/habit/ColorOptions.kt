/*
 * Draws the swatches of a colour picker by implementing the FlowRow content function type
 * directly. invoke runs the swatch loop as a composable lambda called with the given Composer and
 * a changed value of 0, so the incoming changed bits are not passed on.
 */
package app.habit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calrotix.app.domain.model.HabitColor

/**
 * Content of a colour picker's FlowRow: one swatch per HabitColor, the current [color] ringed. A tap
 * hands the colour to [onSelect] and then calls [onDone].
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
class ColorOptions(
    private val color: HabitColor,
    private val onSelect: Function1<*, *>,
    private val onDone: Function0<*>,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        (@Composable {
            // Swatches follow the declaration order of HabitColor.entries.
            HabitColor.entries.forEach { option ->
                val ring = if (option == color) MaterialTheme.colorScheme.onSurface else Color.Transparent
                // Unselected swatches still get the 3 dp border, only transparent, so the ring
                // colour is the only difference.
                Box(
                    Modifier.size(36.dp).clip(CircleShape).background(Color(option.hex)).border(3.dp, ring, CircleShape)
                        .clickable {
                            (onSelect as (HabitColor) -> Any?).invoke(option)
                            // onSelect is cast without a check, so a callback with another
                            // parameter type fails only when it runs, at the tap.
                            onDone()
                        },
                )
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
