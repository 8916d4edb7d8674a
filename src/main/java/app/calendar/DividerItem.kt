/*
 * Provides a lazy-list item composable that draws one horizontal divider stretched across the full
 * width of the item.
 */
package app.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object DividerItem {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(1f)
        )
    }
}
