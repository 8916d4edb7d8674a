/*
 * Holds a mutable flow of the current date plus its read-only view, beside two collaborators.
 */
package app.schedule

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.widget.WidgetRefresher
import java.time.LocalDate

class DateState(
    val selectedDateStore: SelectedDateState,
    val widgetRefresher: WidgetRefresher,
) {
    /**
     * Seeded with today at construction; EventReceiver advances it when the day changes.
     */
    val dateFlow: MutableStateFlow<LocalDate> = MutableStateFlow(LocalDate.now())
    val dateFlowState = dateFlow.asStateFlow()
}
