package app.ui.theme

import androidx.compose.ui.unit.dp

/** The widest a screen's content column grows on wide screens; it is centred beyond that. */
val MaxContentWidth = 600.dp
