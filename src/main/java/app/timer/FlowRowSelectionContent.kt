/*
 * Renders one FilterChip per listed value and, when hasTrailing is set, a trailing chip for a
 * value outside the list. A listed chip is selected when selectedIndex equals that item's value,
 * not its position, and its click calls onSelect with that value. The trailing chip instead runs a
 * FlagResetAction on the shared scope state.
 */
package app.timer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.notes.ui.FlagResetAction
import app.schedule.DurationLabelContent

class FlowRowSelectionContent(
    val items: List<Int>,
    val hasTrailing: Boolean,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val scope: MutableState<Boolean>,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(rowScope: FlowRowScope) {
        // For items 5, 10 and 25 with selectedIndex 10, only the chip for 10 is selected; with
        // selectedIndex 7, none of them is, and the trailing chip is.
        for (item in items) {
            val selected = selectedIndex == item
            val onSelectClick = remember(onSelect, item) { { onSelect(item) } }
            FilterChip(
                selected = selected,
                onClick = onSelectClick,
                label = DurationLabelContent(item, 6) as @Composable () -> Unit,
            )
        }

        if (hasTrailing) {
            // The trailing chip is selected when the current value is not one of the listed items.
            val trailingSelected = items.none { it == selectedIndex }
            val onSelectClick = remember { FlagResetAction(scope, 10) as () -> Unit }
            FilterChip(
                selected = trailingSelected,
                onClick = onSelectClick,
                label = PencilLabelContent(selectedIndex, trailingSelected) as @Composable () -> Unit,
            )
        }
    }
}
