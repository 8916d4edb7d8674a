package app.widget

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The version that the widget content's loader (ScreenContent's widget branch) is keyed on. */
object WidgetUpdates {
    private val counter = MutableStateFlow(0L)
    val version: StateFlow<Long> = counter.asStateFlow()
}
