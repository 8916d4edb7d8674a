/*
 * Lays out one sample in a padded column: its label and hint, the lock text, then a row of two
 * text buttons. Each button's click action is created under remember, so recompositions reuse it
 * until one of its keys changes. TaskSheetSlot supplies each button's content by index.
 */
package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.markdown.StringCallbackAction
import app.group.viewmodel.ChallengeSubmitAction
import kotlinx.coroutines.CoroutineScope

/**
 * Shows isQuit's label and hint, lock in monospace, and two buttons (insert the example, copy the
 * AI prompt) whose clicks run the remembered actions.
 */
@Composable
fun TaskFormContent(
    isQuit: SampleUi,
    lock: String,
    onSelect: (String) -> Unit,
    otherTaskOptions: ClipboardManager,
    noteFilter: String,
    label: String,
    noticeOnAvailable: CoroutineScope,
    labelHintBase: String,
    onOtherNameChange: SnackbarHostState,
) {
    // Typography and colour scheme are read once from the theme and shared by every text below.
    val typography = MaterialTheme.typography
    val palette = MaterialTheme.colorScheme

    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(isQuit.labelRes), style = typography.titleSmall)
        // The hint uses the onSurfaceVariant colour, so it reads as secondary to the label above.
        Text(stringResource(isQuit.hintRes), style = typography.bodySmall, color = palette.onSurfaceVariant)

        Spacer(modifier = Modifier.height(8.dp))

        // The lock string is set in monospace, apart from the surrounding body text.
        Text(lock, style = typography.bodySmall, fontFamily = FontFamily.Monospace)

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keyed on onSelect and lock, so a new action is made only when either changes.
            val noop0 = remember(onSelect, lock) {
                StringCallbackAction(2, lock, onSelect)
            }
            // The insert-example button.
            TextButton(
                onClick = noop0 as () -> Unit
            ) {
                // The slot index picks the button's content, which runs in the button's RowScope.
                TaskSheetSlot(0)(this)
            }

            // Rebuilt only when one of these six keys changes; the action also receives the
            // snackbar host and kind 1.
            val noop1 = remember(otherTaskOptions, noteFilter, label, lock, noticeOnAvailable, labelHintBase) {
                ChallengeSubmitAction(
                    otherTaskOptions, noteFilter, label, lock, noticeOnAvailable, onOtherNameChange, labelHintBase,
                    1,
                )
            }
            // The copy-prompt button.
            TextButton(
                onClick = noop1
            ) {
                TaskSheetSlot(1)(this)
            }
        }
    }
}
