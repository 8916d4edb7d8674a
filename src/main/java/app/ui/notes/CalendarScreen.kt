/*
 * Draws a header row (back, previous month, the month's name, next month) above a seven-column
 * grid. The grid holds the weekday headings, then blank cells, then the day cells from
 * calendarDayItems. Month buttons write a new month into viewModel.yearMonth. Everything
 * displayed, including which month, is read back from uiState.
 */
package app.ui.notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.CalendarViewModel
import app.calendar.calendarDayItems
import com.calrotix.app.R
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The month grid: each day is marked when all or some of its scheduled habits were done. Picking
 * a day selects it for the today board and goes back to it.
 */
@Composable
fun CalendarScreen(onBack: () -> Unit, viewModel: CalendarViewModel = viewModel()) {
    // Kept as a State rather than unwrapped, because calendarDayItems takes the State itself.
    val state = viewModel.uiState.collectAsState()
    val month = state.value.yearMonth
    val locale = Locale.getDefault()
    // Weekday headings start on the day the settings start the week with.
    val firstDay = if (state.value.weekStartMonday) DayOfWeek.MONDAY else DayOfWeek.SUNDAY
    // Seven narrow names starting at firstDay; plus wraps past the week's end, so with a Monday
    // start index 6 gives Sunday, and with a Sunday start index 1 gives Monday.
    val weekdays = (0L until 7L).map { firstDay.plus(it).getDisplayName(TextStyle.NARROW, locale) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = stringResource(R.string.common_back))
            }
            // Steps from the month shown in uiState, not from yearMonth's own value; minusMonths
            // crosses years, so from January it goes to December of the year before.
            IconButton(onClick = { viewModel.yearMonth.value = month.minusMonths(1) }) {
                Icon(Icons.Rounded.ChevronLeft, contentDescription = null)
            }
            // LLLL is the standalone month name, which some locales spell differently from the
            // form used inside a date. weight(1f) gives the title all the width left between the
            // buttons.
            Text(
                month.format(DateTimeFormatter.ofPattern("LLLL yyyy", locale)),
                Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            IconButton(onClick = { viewModel.yearMonth.value = month.plusMonths(1) }) {
                Icon(Icons.Rounded.ChevronRight, contentDescription = null)
            }
        }
        // Fixed(7) gives one column per weekday, so every seventh cell starts a new row and the
        // headings, blanks and days line up in one sequence.
        LazyVerticalGrid(
            GridCells.Fixed(7),
            Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            items(weekdays) { name ->
                Text(name, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            }
            // Each blank is one empty cell, shifting the first day that many columns to the right.
            items(state.value.leadingBlanks) { Spacer(Modifier) }
            // The day cells get the view model, onBack and the State itself rather than values
            // read here.
            calendarDayItems(state.value.days, viewModel, onBack, state)
        }
    }
}
