package app.onboarding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.task.ui.DayTaskItem

/** Rows that lowered screen code draws with the composer it runs in. */
object ColorPicker {
    /**
     * A planner row: the check box ([checked]) runs [onFirst], the title, and a delete button that
     * runs [onSecond]. [changed] is the caller's change mask; the row always redraws.
     */
    fun ColorPickerSection(
        item: DayTaskItem,
        checked: Boolean,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = checked, onCheckedChange = { onFirst() })
                Text(
                    item.task.title,
                    modifier = Modifier.weight(1f),
                    textDecoration = if (checked) TextDecoration.LineThrough else null,
                )
                IconButton(onClick = { onSecond() }) {
                    Icon(Icons.Outlined.Delete, contentDescription = null)
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
