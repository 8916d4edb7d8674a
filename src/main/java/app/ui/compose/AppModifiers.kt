package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Modifier factories for callers in lowered form (Java), whose compiled names can't be written in
 * Java because they take a Dp or a Role. Sizes come as plain dp values.
 */
object AppModifiers {
    /** Modifier.size([size].dp). */
    @JvmStatic
    @JvmName("size")
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /**
     * Modifier.clickable with clickable's arguments; a parameter whose bit is set in [default]
     * (bit 0 for enabled, bit 1 for onClickLabel) takes clickable's default instead.
     */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, default: Int): Modifier =
        modifier.clickable(
            enabled = if (default and 1 == 0) enabled else true,
            onClickLabel = if (default and 2 == 0) onClickLabel else null,
            onClick = onClick,
        )

    /**
     * Modifier.padding(start, top, end, bottom), each in dp; a side whose bit is set in [default]
     * (bit 0 start, bit 1 top, bit 2 end, bit 3 bottom) takes padding's default of 0.dp instead.
     */
    @JvmStatic
    @JvmName("padding")
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            start = if (default and 1 == 0) start.dp else 0.dp,
            top = if (default and 2 == 0) top.dp else 0.dp,
            end = if (default and 4 == 0) end.dp else 0.dp,
            bottom = if (default and 8 == 0) bottom.dp else 0.dp,
        )
}
