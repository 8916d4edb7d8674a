package app.calendar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import java.time.LocalDate

/**
 * Grid item content for the day at an index of [days]: the CalendarDay cell, selecting through
 * [viewModel] and then running [onDaySelected]. [kind] is the caller's content id.
 */
class CalendarDayCell(
    private val days: List<LocalDate>,
    private val viewModel: CalendarViewModel,
    private val onDaySelected: () -> Any?,
    private val state: State<CalendarUiState>,
    private val kind: Int,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        val day = days[index]
        (@Composable { CalendarDay(day, viewModel, { onDaySelected() }, state) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Fixed items of the month grid. */
object CalendarComposableSingletons {
    /** The grid's first item, ahead of the day cells: an empty cell. */
    val gridHeader: @Composable LazyGridItemScope.() -> Unit = { Spacer(Modifier) }
}
