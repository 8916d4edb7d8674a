package app.timer

import T.F5_2
import T.J2_2
import com.calrotix.app.R

/**
 * One class draws every timer button's content. The variant chooses what invoke renders, so each
 * button is one shared instance rather than its own type.
 */
internal class TimerActionButtons(@JvmField val variant: Int) : (B.z0_2, W.m_2, Int) -> Unit {
    /**
     * One instance per variant is built once here and reused, so callers always pass the same
     * object for the same button.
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

    override fun invoke(scope: B.z0_2, c: W.m_2, changed: Int) {
        // Nothing changed and the composer may skip: jump over this content
        if ((changed and 0x11) == 16 && (c as W.q_2).C()) {
            c.P()
            return
        }
        // Several variants show the same label: 5, 8 and 19 show common_done, 2 and 9 show
        // timer_add_five, and 6 and 12 show common_cancel. Any variant outside 0..18, including
        // negatives, falls to else and shows common_done.
        when (variant) {
            // The text variants differ only in the string resource. Every other argument is
            // identical, so changing the styling means editing each branch.
            0 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_stop), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            1 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_resume), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            2 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_add_five), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            3 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_retry), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            4 -> F5_2.b(app.util.K_2.e0(c, R.string.common_back), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            5 -> F5_2.b(app.util.K_2.e0(c, R.string.common_done), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            6 -> F5_2.b(app.util.K_2.e0(c, R.string.common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            7 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_one_more), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            8 -> F5_2.b(app.util.K_2.e0(c, R.string.common_done), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            9 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_add_five), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            10 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_add_custom), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            11 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_add_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            12 -> F5_2.b(app.util.K_2.e0(c, R.string.common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            13 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_open_notes), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            14 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_minimize), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            15 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_give_up), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            16 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_skip_break), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            17 -> F5_2.b(app.util.K_2.e0(c, R.string.timer_stop_short), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
            // Variant 18 is the only one that draws an icon, TimerMenuIconSmall, sized 44f,
            // instead of plain text. Its label is passed to J2_2.a rather than shown as text.
            18 -> J2_2.a(TimerMenuIconSmall(), app.util.K_2.e0(c, R.string.timer_plant), androidx.compose.foundation.layout.c_2.n(i0.n_2.a, 44f), 0L, c, 384, 8)
            else -> F5_2.b(app.util.K_2.e0(c, R.string.common_done), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
        }
    }
}
