/*
 * Describes one sheet action with a label, an optional icon, a destructive flag and a click
 * handler.
 */
package app.schedule

import androidx.compose.ui.graphics.vector.ImageVector

data class SheetAction(
    val label: String,
    val icon: ImageVector?,
    val destructive: Boolean,
    val onClick: () -> Unit
) {
    /**
     * Builds a non-destructive action by passing false for destructive.
     */
    constructor(label: String, icon: ImageVector?, onClick: () -> Unit) :
            this(label, icon, false, onClick)
}
