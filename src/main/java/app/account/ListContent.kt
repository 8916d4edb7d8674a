package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Title content of a selection bar over a list of [items]: kind 10 shows how many of the items are
 * selected, where [state] holds the selected ones (a collection) and the bar's actions share it.
 */
internal class ListContent(
    private val kind: Int,
    private val items: List<*>,
    private val state: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            val selected = (state.value as? Collection<*>)?.size ?: 0
            Text("$selected / ${items.size}")
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
