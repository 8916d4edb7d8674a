package app.habit.ui

import com.calrotix.app.R

/** Which schedules the habit list shows. */
enum class HabitScheduleFilter { daily, weekly, monthly }

/** Order of the habit list. */
enum class HabitSortTab { index, urgency, consistency, performance, alphabet }

/** Sections the habit list is split into. */
enum class HabitGroupTab { none, frequency, category }

/** One chip of the habit list's filter row, with its label. */
enum class HabitFilterTab(val nameRes: Int) {
    all(R.string.filter_all),
    daily(R.string.filter_daily),
    weekly(R.string.filter_weekly),
    monthly(R.string.filter_monthly),
    index(R.string.sort_default_order),
    urgency(R.string.sort_urgency),
    consistency(R.string.sort_consistency),
    performance(R.string.sort_success_rate),
    alphabet(R.string.sort_alfabet),
    none(R.string.group_none),
    frequency(R.string.group_frequency),
    category(R.string.group_category),
    perf(R.string.filter_perf),
    shared(R.string.filter_shared),
    nearbys(R.string.filter_nearbys),
    archived(R.string.filter_archived),
}

/** The chips of the filter row, in the order they are shown. */
val HabitFilterOptions: List<HabitFilterTab> = HabitFilterTab.entries
