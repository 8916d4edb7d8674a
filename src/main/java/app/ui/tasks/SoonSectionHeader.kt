@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.task.ui.Horizon

/**
 * Header of one "soon" section of the planner: the horizon's name and its task count, e.g.
 * "This week (3)". With [onToggle] the header also gets a button that expands a collapsed section
 * or collapses an open one; without it the section cannot be collapsed.
 */
@Composable
fun TasksSoonSection(section: Horizon, count: Int, collapsed: Boolean, onToggle: (() -> Unit)?) {
    // THIS_WEEK reads "This week".
    val name = section.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        CaptionText("$name ($count)")
        if (onToggle != null) {
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onToggle) {
                Icon(if (collapsed) Icons.Filled.ExpandMore else Icons.Filled.ExpandLess, contentDescription = null)
            }
        }
    }
}
