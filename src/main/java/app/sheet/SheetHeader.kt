package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.challenges.ContentLambda
import app.schedule.SheetAction

/**
 * A sheet's title row; the overflow menu shows only when there are [actions]. The menu's items are
 * ContentLambda kind 1: the actions in order, the destructive ones after a divider, each closing
 * the menu when tapped.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun SheetHeader(title: String, actions: List<SheetAction>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
        if (actions.isNotEmpty()) {
            val expanded = remember { mutableStateOf<Any?>(false) }
            Box {
                IconButton(onClick = { expanded.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                DropdownMenu(
                    expanded = expanded.value == true,
                    onDismissRequest = { expanded.value = false },
                    content = ContentLambda(1, actions, expanded) as @Composable ColumnScope.() -> Unit,
                )
            }
        }
    }
}
