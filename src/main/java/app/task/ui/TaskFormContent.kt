package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui.compose.AppSurface
import app.ui.compose.AppText
import app.ui.compose.InputState
import app.ui.compose.LocalAppColors
import app.ui.compose.LocalTypography
import app.markdown.StringCallbackAction
import app.ui.compose.SectionState
import app.group.viewmodel.ChallengeSubmitAction
import kotlinx.coroutines.CoroutineScope

/**
 * Shows isQuit's label and hint, lock in monospace, and two empty surfaces whose clicks run the
 * remembered actions.
 */
@Composable
fun TaskFormContent(
    isQuit: ScheduleSampleStyle,
    lock: String,
    onSelect: (String) -> Unit,
    otherTaskOptions: InputState,
    noteFilter: String,
    label: String,
    noticeOnAvailable: CoroutineScope,
    labelHintBase: String,
    onOtherNameChange: SectionState,
) {
    // Typography and colours come from the enclosing composition locals.
    val typography = LocalTypography.current
    val palette = LocalAppColors.current

    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppText(stringResource(isQuit.labelRes), style = typography.title)
        AppText(stringResource(isQuit.hintRes), style = typography.subtitle, color = palette.secondaryText)

        Spacer(modifier = Modifier.height(8.dp))

        AppText(lock, style = typography.subtitle, fontFamily = FontFamily.Monospace)

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Rebuilt only when onSelect or lock changes; 2 is passed as it stands.
            val noop0 = remember(onSelect, lock) {
                StringCallbackAction(2, lock, onSelect)
            }
            // The surface has no content; it only carries the click.
            AppSurface(
                onClick = noop0
            ) {

            }

            // Remembered so recomposition reuses the same action until one of these keys changes.
            val noop1 = remember(otherTaskOptions, noteFilter, label, lock, noticeOnAvailable, labelHintBase) {
                ChallengeSubmitAction(
                    otherTaskOptions, noteFilter, label, lock, noticeOnAvailable, onOtherNameChange, labelHintBase,
                    1,
                )
            }
            AppSurface(
                onClick = noop1
            ) {

            }
        }
    }
}
