package app.widget

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A counter that moves whenever the widget's data changed, so widget content reloads on each step. */
object WidgetUpdates {
    private val counter = MutableStateFlow(0L)
    val version: StateFlow<Long> = counter.asStateFlow()

    /** Tells the widget content that its data changed. */
    fun bump() {
        counter.value = counter.value + 1
    }
}
