package app.task.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of the task sheet's small icon buttons. */
object TaskIcons {
    /** Switches the field next to it between showing and editing. */
    @JvmField
    val toggleIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Edit, contentDescription = null) }

    /** Copies the field's text. */
    @JvmField
    val copyIcon: @Composable () -> Unit = { Icon(Icons.Outlined.ContentCopy, contentDescription = null) }
}
