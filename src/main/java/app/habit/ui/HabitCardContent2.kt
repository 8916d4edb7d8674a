/*
 * Draws the body of one habit card: an optional accent strip, an emoji badge, the title with a
 * status line, streak and counter text, optional action buttons, and a trailing progress widget.
 * Every value is read from the habit and its progress snapshot. Callers pass in the tap actions,
 * so the card holds no state of its own.
 */
package app.habit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.ProgressType
import app.widgets.HabitProgressBar
import app.widgets.ProgressCounter

/**
 * Callers must pass accentColor as a Compose packed color value, since it is converted with
 * toULong() into Color's raw constructor. The two content lambdas are used only as button click
 * handlers.
 */
@Composable
fun ColumnScope.HabitCardContent2(
    showOverlay: Boolean,
    accentColor: Long,
    progress: HabitWithProgress,
    meditationContent: () -> Unit,
    pomodoroContent: () -> Unit,
    onWaterTap: () -> Unit,
    onSportTap: () -> Unit,
) {
    val habit      = progress.habit
    // This single accent is reused at 70% alpha for the strip and at 25% alpha for the emoji
    // badge.
    val accent     = Color(accentColor.toULong())
    val showBg     = showOverlay
    val kind       = habit.kind
    val emoji      = habit.emoji
    val title      = habit.title
    val isComplete = progress.isCompletedToday
    val streak     = progress.streak
    val progType   = habit.progressType
    val todayCount = progress.todayCount
    val target     = progress.target
    val note       = habit.note

    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {

        // Indicator strip
        if (showBg) {
            // The strip appears only when showOverlay is true, so the card's layout is narrower by
            // the strip and its padding when the overlay is shown.
            Box(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .width(4.dp)
                    .height(44.dp)
                    .background(accent.copy(alpha = 0.7f), CircleShape)
            )
        }

        // Weight 1 lets this row take all the width that the optional strip leaves.
        Row(
            modifier = Modifier.weight(1f, fill = true).fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(accent.copy(alpha = 0.25f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = emoji, fontSize = 22.sp)
            }

            Spacer(Modifier.width(12.dp))

            // Weighting the text column lets it shrink between the fixed 44dp badge and the
            // trailing buttons and widget.
            Column(modifier = Modifier.weight(1f, fill = true)) {

                // Completed habits get a muted title colour, so done items recede visually.
                Text(
                    text = title,
                    color = if (isComplete) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.titleMedium,
                )

                // Once the habit is complete, a kind-specific message replaces the note. This when
                // must cover every HabitKind, so adding a kind requires a new string branch here.
                if (isComplete) {
                    val toast = when (kind) {
                        HabitKind.MEDITATION -> stringResource(R.string.today_toast_meditation)
                        HabitKind.READING    -> stringResource(R.string.today_toast_reading)
                        HabitKind.SPORT      -> stringResource(R.string.today_toast_sport)
                        HabitKind.WATER      -> stringResource(R.string.today_toast_water)
                        HabitKind.GENERIC    -> stringResource(R.string.today_toast_generic)
                    }
                    Text(
                        text = toast,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else if (note.isNotBlank()) {
                    // The note shows only for incomplete habits with non-blank text, and it is cut
                    // to one line.
                    Text(
                        text = note,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Row {
                    // A zero streak hides the text entirely rather than showing 0.
                    if (streak > 0) {
                        Text(
                            text = "🌿 $streak",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    // Текстовый счётчик
                    if (target > 1 && kind != HabitKind.WATER) {
                        // The gap appears only when the streak text precedes the counter. The
                        // counter is skipped for targets of 1 and for water, which has its own
                        // counter widget. For example, a Pomodoro habit with 2 of 4 shows "2/4"
                        // followed by the minutes unit.
                        if (streak > 0) Spacer(Modifier.width(8.dp))
                        val suffix = if (progType is ProgressType.Pomodoro) {
                            " " + stringResource(R.string.unit_min)
                        } else {
                            ""
                        }
                        Text(
                            text = "$todayCount/$target$suffix",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            // The meditation and Pomodoro buttons are checked independently, so both can appear on
            // the same card.
            if (kind == HabitKind.MEDITATION) {
                IconButton(onClick = meditationContent) {
                    HabitCardIcon(0, accent)
                }
            }

            if (progType is ProgressType.Pomodoro) {
                IconButton(onClick = pomodoroContent) {
                    HabitCardIcon(1, accent)
                }
            }

            when {
                // Only incomplete sport habits with exercises route taps to onSportTap. Every
                // other kind, including completed sport, falls through to a progress bar wired to
                // onWaterTap.
                kind == HabitKind.WATER -> ProgressCounter(todayCount, target, habit.glassMl, accent, onWaterTap)

                kind == HabitKind.SPORT && !isComplete && habit.exercises.isNotEmpty() -> HabitProgressBar(progress, accent, onSportTap)

                else -> HabitProgressBar(progress, accent, onWaterTap)
            }
        }
    }
}
