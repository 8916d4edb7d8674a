package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material 3 Icon for callers in lowered form (Java), which pass the composer themselves: Icon's
 * compiled name can't be written in Java. The tint comes packed; a parameter whose bit is set in
 * [default] (bit 2 for modifier, bit 3 for tint) takes Icon's default instead.
 */
object IconRowItem {
    @JvmStatic
    @JvmName("iconRow")
    fun iconRow(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (default and 4 == 0) modifier ?: Modifier else Modifier,
                tint = if (default and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
