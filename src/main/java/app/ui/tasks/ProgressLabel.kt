@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * While [visible], a dialog holding [label] beside a switch that shows [enabled] and hands each
 * flip to [onCheckedChange]; Done and a tap outside call [onDismiss]. Hidden, it shows nothing.
 */
@Composable
fun ProgressLabel(
    visible: Boolean,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_done)) } },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(label, Modifier.weight(1f))
                Switch(checked = enabled, onCheckedChange = onCheckedChange)
            }
        },
    )
}
