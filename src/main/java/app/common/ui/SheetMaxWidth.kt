package app.common.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.schedule.LayoutDefaults

/** The widest a bottom sheet's content grows on large screens. */
val SheetMaxWidth: Dp = LayoutDefaults.SheetMaxWidth.dp
