package app.habit.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import java.time.LocalDate

@Suppress("UNCHECKED_CAST")
internal suspend fun HabitViewModel.sync() {
        // Without an auth store there is no session, so a single null stands in for it.
        val session = authStore?.session ?: flowOf(null)
        // Only a changed date or session triggers a reload. collectLatest cancels an unfinished
        // load when a newer pair arrives.
        combine(dateStore.selectedDate, session) { date, current -> date to current }
            .distinctUntilChanged()
            .onEach(ViewModelResetEffect(this, null) as suspend (Pair<LocalDate, Any?>) -> Unit)
            .collectLatest { (date, _) -> loadDay(date) }
}
