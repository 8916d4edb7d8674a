package app.export2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The navigation button of a selection bar: kind 3 is the close button, which empties what [state]
 * holds (the selection, or a query) and then runs [onAction].
 */
class ActionsContent(
    private val kind: Int,
    private val onAction: Function0<*>,
    private val state: MutableState<*>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            IconButton(onClick = {
                val holder = state as MutableState<Any?>
                holder.value = when (holder.value) {
                    is String -> ""
                    is Collection<*> -> emptySet<Any?>()
                    else -> null
                }
                onAction()
            }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
