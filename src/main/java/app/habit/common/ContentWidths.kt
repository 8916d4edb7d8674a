package app.habit.common

import androidx.compose.ui.unit.dp

/** Widest the content of an ordinary screen gets; wider windows centre it. */
val ContentMaxWidth = 640.dp

/** Widest a task list gets on a wide window, where a list has room for more. */
val WideListMaxWidth = 840.dp
