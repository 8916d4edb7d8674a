package app.schedule

import a6.Q
import a6.W_2
import a6.j0_2
import app.widget.WidgetRefresher
import java.time.LocalDate

class DateState(
    val selectedDateStore: SelectedDateState,
    val widgetRefresher: WidgetRefresher,
) {
    /**
     * Starts at today's date; EventReceiver kind 0 advances it when the day changes.
     */
    val dateFlow: j0_2 = W_2.c(LocalDate.now())
    val dateFlowState = Q(dateFlow)
}
