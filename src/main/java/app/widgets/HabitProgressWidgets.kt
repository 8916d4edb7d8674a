/*
 * Draws two habit controls on Compose canvases: a round progress button and a water-glass counter.
 * Each turns its numbers into a fraction and hands a draw lambda from ProgressRingDraw or
 * LeafProgressDraw to Canvas as onDraw. Neither remembers any state, so each recomposition redraws
 * from the arguments passed, and taps go straight to the caller's callback.
 */
package app.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.habit.ui.HabitPalette
import app.habit.ui.LeafProgressDraw
import app.habit.ui.ProgressRingDraw
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitWithProgress

/**
 * A round tap target: the day's progress toward the target as a ring ([ProgressRingDraw]), checked
 * once complete.
 */
@Composable
fun HabitProgressBar(progress: HabitWithProgress, accent: Color, onTap: () -> Unit) {
    // The share is clamped to 0..1, so a count above the target still draws a full ring: 3 of 2
    // gives 1.0, and 1 of 4 gives 0.25. A target of 0 gives an empty ring instead of a division by
    // zero.
    val fraction = if (progress.target > 0) (progress.todayCount.toFloat() / progress.target).coerceIn(0f, 1f) else 0f
    // The track is the accent at 20% alpha, and the progress is drawn with the palette built from
    // the same accent.
    val ring = ProgressRingDraw(accent.copy(alpha = 0.2f), HabitPalette(accent), fraction)
    // Clipping before clickable makes the 40dp tap area and its ripple round.
    Box(Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onTap), contentAlignment = Alignment.Center) {
        // The 4dp inset keeps the ring's stroke inside the circular clip.
        Canvas(Modifier.fillMaxSize().padding(4.dp), onDraw = ring)
        // The check follows isCompletedToday rather than the fraction, so it shows only when the
        // model flags the day complete.
        if (progress.isCompletedToday) Icon(Icons.Rounded.Check, contentDescription = null, tint = accent)
    }
}

/**
 * Glasses of water drunk today against the day's goal: a glass filled to the share drunk
 * ([LeafProgressDraw]) and the amount; a tap adds a glass.
 */
@Composable
fun ProgressCounter(count: Int, target: Int, glassMl: Int, accent: Color, onTap: () -> Unit) {
    // Unlike the ring, this share is not clamped: 10 glasses of 8 pass 1.25, and a target of 0
    // passes 0.
    val glass = LeafProgressDraw(if (target > 0) count.toFloat() / target else 0f, accent)
    TextButton(onClick = onTap) {
        Canvas(Modifier.size(20.dp, 26.dp), onDraw = glass)
        Spacer(Modifier.width(6.dp))
        // The amount argument is count times glass size, e.g. 3 glasses of 250 ml give 750.
        Text(stringResource(R.string.habit_water_progress, count, target, count * glassMl), color = accent)
    }
}
