/*
 * Draws the label of one timer action button inside a Compose row, picked by the integer variant.
 * The companion holds one shared instance for each variant 0–19, so callers can pass a ready
 * lambda instead of building a new one. Each call to invoke either skips its group when the
 * composer allows it, or builds a content lambda that shows a string resource or the plant icon.
 * That lambda then runs with the same composer.
 */
package app.timer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Park
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

internal class TimerActionButtons(@JvmField val variant: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * Some variants share a string. Variants 5, 8 and 19 all show common_done, 2 and 9 show
     * timer_add_five, and 6 and 12 show common_cancel.
     */
    companion object {
        @JvmField val stopButton = TimerActionButtons(0)
        @JvmField val resumeButton = TimerActionButtons(1)
        @JvmField val addFiveButton = TimerActionButtons(2)
        @JvmField val retryButton = TimerActionButtons(3)
        @JvmField val backButton = TimerActionButtons(4)
        @JvmField val doneButton = TimerActionButtons(5)
        @JvmField val cancelButton = TimerActionButtons(6)
        @JvmField val oneMoreButton = TimerActionButtons(7)
        @JvmField val doneShortButton = TimerActionButtons(8)
        @JvmField val addFiveShortButton = TimerActionButtons(9)
        @JvmField val addCustomButton = TimerActionButtons(10)
        @JvmField val addConfirmButton = TimerActionButtons(11)
        @JvmField val cancelDialogButton = TimerActionButtons(12)
        @JvmField val openNotesButton = TimerActionButtons(13)
        @JvmField val minimizeButton = TimerActionButtons(14)
        @JvmField val giveUpButton = TimerActionButtons(15)
        @JvmField val skipBreakButton = TimerActionButtons(16)
        @JvmField val stopShortButton = TimerActionButtons(17)
        @JvmField val plantButton = TimerActionButtons(18)
        @JvmField val doneFallbackButton = TimerActionButtons(19)
    }

    /**
     * changed carries the caller's change bits, and only the 0x01 and 0x10 bits are tested here.
     */
    override fun invoke(scope: RowScope, c: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this content
        if ((changed and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        // The lambda is only built here and draws nothing until it is invoked after the when
        // block. Any variant other than 0–18 reaches the else branch and shows common_done,
        // including 19 and values the companion does not define.
        val content: @Composable () -> Unit = { when (variant) {
            0 -> Text(stringResource(R.string.timer_stop))
            1 -> Text(stringResource(R.string.timer_resume))
            2 -> Text(stringResource(R.string.timer_add_five))
            3 -> Text(stringResource(R.string.timer_retry))
            4 -> Text(stringResource(R.string.common_back))
            5 -> Text(stringResource(R.string.common_done))
            6 -> Text(stringResource(R.string.common_cancel))
            7 -> Text(stringResource(R.string.timer_one_more))
            8 -> Text(stringResource(R.string.common_done))
            9 -> Text(stringResource(R.string.timer_add_five))
            10 -> Text(stringResource(R.string.timer_add_custom))
            11 -> Text(stringResource(R.string.timer_add_confirm))
            12 -> Text(stringResource(R.string.common_cancel))
            13 -> Text(stringResource(R.string.timer_open_notes))
            14 -> Text(stringResource(R.string.timer_minimize))
            15 -> Text(stringResource(R.string.timer_give_up))
            16 -> Text(stringResource(R.string.timer_skip_break))
            17 -> Text(stringResource(R.string.timer_stop_short))
            // Variant 18 is the only one that draws an icon, the Park icon, sized 44dp,
            // instead of plain text. Its label is the icon's content description rather than shown text.
            18 -> Icon(Icons.Rounded.Park, stringResource(R.string.timer_plant), Modifier.size(44.dp))
            else -> Text(stringResource(R.string.common_done))
        } }
        (content as (Composer, Int) -> Unit)(c, 0)
    }
}
