package app.timer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.StateAction
import app.onboarding.SelectFunction
import app.timer.PencilLabelContent

/**
 * Renders one chip per entry in items, plus an optional trailing chip for a value outside the
 * list.
 */
class FlowRowSelectionContent(
    val items: List<Int>,
    val hasTrailing: Boolean,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val scope: MutableState<Int>,
) {

    @Composable
    operator fun invoke(rowScope: FlowRowScope) {
        for (item in items) {
            // selectedIndex is compared with the item's value, not its position in items.
            val selected = selectedIndex == item
            // Keyed on onSelect and item, so the click action is rebuilt when either changes.
            val onSelectClick = remember(onSelect, item) { SelectFunction(item, 1, onSelect) }
            FilterChip(
                selected = selected,
                onClick = onSelectClick,
                label = PencilLabelContent(item, 6),
            )
        }

        if (hasTrailing) {
            // The trailing chip is selected when the current value is not one of the listed items.
            val trailingSelected = items.none { it == selectedIndex }
            // Unkeyed remember builds this action once and keeps the scope it saw first.
            val onSelectClick = remember { StateAction(scope, 10) }
            FilterChip(
                selected = trailingSelected,
                onClick = onSelectClick,
                label = FlowRowSelectionContentTrailing(selectedIndex, trailingSelected),
            )
        }
    }
}
