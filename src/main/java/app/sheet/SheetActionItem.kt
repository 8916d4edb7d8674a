package app.sheet

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.schedule.SheetAction

/**
 * One item of a sheet's overflow menu, as SheetHeader draws them: the label (and icon) in the
 * error colour for a destructive action; a tap runs [onDismiss] first, then the action.
 */
@Composable
fun SheetActionItem(action: SheetAction, onDismiss: () -> Unit) {
    val color = if (action.destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
    DropdownMenuItem(
        text = { Text(action.label, color = color) },
        leadingIcon = action.icon?.let { icon -> { Icon(icon, contentDescription = null, tint = color) } },
        onClick = {
            onDismiss()
            action.onClick()
        },
    )
}
