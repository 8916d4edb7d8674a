package app.task.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * Label of the toggle-all button over a checklist: "Clear all" while every index of [items] is in
 * [selection] (the button then clears it), "Select all" otherwise. As in the toggle itself, only
 * the sizes are compared. [kind] is the caller's content id (3 for the sport session's sets).
 */
class TodayFilterContent(
    private val items: List<*>,
    private val selection: MutableState<Set<Int>>,
    private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val allSelected = selection.value.size == items.size
            (@Composable { Text(stringResource(if (allSelected) R.string.toggle_all_clear else R.string.toggle_all_select)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
