package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.CircularProgressIndicator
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
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitWithProgress

/** A round tap target filled by the day's progress toward the target, checked once complete. */
@Composable
fun HabitProgressBar(progress: HabitWithProgress, accent: Color, onTap: () -> Unit) {
    val fraction = if (progress.target > 0) (progress.todayCount.toFloat() / progress.target).coerceIn(0f, 1f) else 0f
    Box(Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onTap), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = { fraction }, modifier = Modifier.fillMaxSize(), color = accent, trackColor = accent.copy(alpha = 0.2f))
        if (progress.isCompletedToday) Icon(Icons.Rounded.Check, contentDescription = null, tint = accent)
    }
}

/** Glasses of water drunk today against the day's goal, with the amount; a tap adds a glass. */
@Composable
fun ProgressCounter(count: Int, target: Int, glassMl: Int, accent: Color, onTap: () -> Unit) {
    TextButton(onClick = onTap) {
        Text(stringResource(R.string.habit_water_progress, count, target, count * glassMl), color = accent)
    }
}
