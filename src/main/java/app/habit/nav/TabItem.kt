package app.habit.nav

import androidx.compose.ui.graphics.vector.ImageVector

/** One tab of the bottom bar and the rail: its route, the string id of its title and its icon. */
class TabItem(
    @JvmField val route: String,
    @JvmField val titleRes: Int,
    @JvmField val icon: ImageVector,
)
