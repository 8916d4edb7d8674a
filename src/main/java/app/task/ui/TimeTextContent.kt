/*
 * Renders a LocalTime as text, picking the format by kind.
 */
package app.task.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalTime

internal class TimeTextContent(private val kind: Int, private val time: LocalTime) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 uses ReminderEditor.formatTime. Any other kind zero-pads the hour and minute, so
        // 9:05 becomes "09:05".
        when (kind) {
            0 -> Text(
                text = ReminderEditor.formatTime(time),
            )
            else -> Text(
                text = "%02d:%02d".format(time.hour, time.minute),
            )
        }
    }
}
