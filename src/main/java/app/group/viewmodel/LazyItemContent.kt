package app.group.viewmodel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Wraps plain composable content as a lazy list item.
internal fun lazyItemContent(content: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit = {
  content()
}
