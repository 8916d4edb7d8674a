package app.task.ui

import T.J1_2
import T.L1_2

// Date picker dialog content; every kind shows the same picker.
class DatePickerContent2(val pickerState: L1_2, val kind: Int) : (B.D_2, W.m_2, Int) -> Unit {
    /**
     * kind is never read. The picker is skipped when the 0x11 bits of changed equal 16 and the
     * composer allows skipping.
     */
    override fun invoke(scope: B.D_2, composer: W.m_2, changed: Int) { if ((changed and 0x11) == 16 && (composer as W.q_2).C()) { composer.P() } else { J1_2.b(this.pickerState, null, null, null, null, false, null, composer, 0) } }
}
