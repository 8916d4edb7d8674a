package app.habit.ui

import androidx.compose.ui.graphics.Color

/** The colours a habit is drawn with; [accent] fills its progress. */
data class HabitPalette(val accent: Color)
