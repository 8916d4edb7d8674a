package app.habit.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SelfImprovement
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The icon of a habit card's extra button: 0 opens a meditation, any other kind a focus timer. */
@Composable
fun HabitCardIcon(kind: Int, accent: Color) {
    Icon(if (kind == 0) Icons.Rounded.SelfImprovement else Icons.Rounded.Timer, contentDescription = null, tint = accent)
}
