package app.habit.ui

import app.state.Composer
import app.state.SlotComposer
import app.ui.compose.AppText
import app.ui.layout.ButtonScope

class MinutesLabelContent(private val minutes: Int) : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(it: ButtonScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && (composer as SlotComposer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Below 60 the number is shown with a suffix. From 60 up it shows as hours and
            // minutes, so 90 gives "1:30" and 120 gives "2:00".
            AppText.text(
                if (minutes < 60) "$minutes\u0441" else "${minutes / 60}:" + String.format("%02d", minutes % 60),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
