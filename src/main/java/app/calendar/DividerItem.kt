package app.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object DividerItem {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        B.t_2.a(
            modifier = androidx.compose.foundation.layout.a_2.d(Modifier, 1f)
        )
    }
}
