package app.export2

import com.calrotix.app.R

/** The span of focus sessions the forest and its counters show; segments appear in this order. */
enum class StatsPeriod(val labelRes: Int) {
    TODAY(R.string.stats_period_today),
    WEEK(R.string.stats_period_week),
    MONTH(R.string.stats_period_month),
    ALL(R.string.stats_period_all),
}
