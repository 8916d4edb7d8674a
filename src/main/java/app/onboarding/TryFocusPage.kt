/*
 * Draws a focus trial page: a growing plant emoji, a progress bar, a start button and, on Android
 * 12 or later, a prompt to allow exact alarms. TryFocusPage runs no timer itself; timer and
 * running are shared mutable states that ToggleFocusAction changes, and recomposition reads them
 * back for the label and the button's enabled state. done switches the page to its finished look,
 * while emojiScale and height arrive already computed by the caller.
 */
package app.onboarding

import android.app.AlarmManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

internal class TryFocusPage(
    private val done: Boolean,
    private val emojiScale: State<Float>,
    private val height: Float,
    private val running: MutableState<Boolean>,
    private val timer: MutableIntState
) {

    @Composable
    operator fun invoke() {
        val typography = MaterialTheme.typography
        val colorScheme = MaterialTheme.colorScheme
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Once done the tree emoji stays at scale 1.2; before that the seedling follows
            // emojiScale, so reading its value here recomposes as it changes.
            Text(
                text = if (done) "🌳" else "🌱",
                modifier = Modifier.scale(if (done) 1.20f else emojiScale.value),
                style = typography.displayMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Progress track with the filled part drawn on top
            Box(
                Modifier.fillMaxWidth().height(8.dp).clip(CircleShape)
                    .background(colorScheme.surfaceVariant)
            ) {
                // height is used as the filled share of the track width, e.g. 0.25 fills a quarter
                // of the grey bar.
                Box(
                    Modifier.fillMaxWidth(height).height(8.dp).clip(CircleShape)
                        .background(colorScheme.primary)
                )
            }
            Spacer(Modifier.height(14.dp))
            // done takes priority, then a running timer shown as its current value with the
            // seconds unit, otherwise the start prompt.
            val label = if (done) stringResource(R.string.onb_try_focus_done)
            else if (running.value) "${timer.intValue} ${stringResource(R.string.onb_try_focus_sec)}"
            else stringResource(R.string.onb_try_focus_start)

            // Keyed on done, so a new action is built only when done changes; the same timer and
            // running state objects go in each time.
            val onToggleClick = remember(done) {
                ToggleFocusAction(done, timer, running, 1)
            }

            // Disabled while running is true, so a second tap can't start the timer again until
            // running goes back to false.
            Button(
                onClick = onToggleClick,
                enabled = !running.value,
            ) {
                Text(label)
            }
            val context = LocalContext.current
            // Exact alarms need the user's permission from Android 12 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                // A missing AlarmManager is treated as not allowed, so the permission prompt still
                // shows.
                val canSchedule = alarmManager?.canScheduleExactAlarms() ?: false
                if (!canSchedule) {
                    Spacer(Modifier.height(20.dp))
                    HorizontalDivider()
                    Spacer(Modifier.height(12.dp))
                    Text(stringResource(R.string.exact_alarm_title), style = typography.titleSmall)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.exact_alarm_explain),
                        style = typography.bodySmall,
                        color = colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // Keyed on context, so recompositions reuse the same action unless the context
                    // changes.
                    val onEnableClick = remember(context) {
                        ExactAlarmAction(context, 0)
                    }
                    OutlinedButton(
                        onClick = onEnableClick,
                    ) {
                        Text(stringResource(R.string.exact_alarm_enable))
                    }
                }
            }
        }
    }
}
