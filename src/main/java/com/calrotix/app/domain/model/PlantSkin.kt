package com.calrotix.app.domain.model

import java.time.LocalDate
import java.time.Month
import java.time.MonthDay

/**
 * Plant-sprite variant chosen by calendar date.
 *
 * Date ranges (inclusive):
 *   - `NEW_YEAR`: Dec 25 → Jan 8 (wrapping the calendar year)
 *   - `WINTER`: Nov 28 → end of February, outside the `NEW_YEAR` range
 *   - `AUTUMN`: Sep 15 → Nov 27
 *   - `STANDARD`: Mar 01 → Sep 14
 */
enum class PlantSkin {
    /**
     * Entry names are the stored values read by fromStorage, so renaming one breaks persisted
     * data.
     */
    STANDARD,
    AUTUMN,
    WINTER,
    NEW_YEAR;

    companion object {
        private val autumnStart = MonthDay.of(Month.SEPTEMBER, 15)
        private val winterStart = MonthDay.of(Month.NOVEMBER, 28)
        private val springStart = MonthDay.of(Month.MARCH, 1)
        private val newYearStart = MonthDay.of(Month.DECEMBER, 25)
        private val newYearEnd = MonthDay.of(Month.JANUARY, 8)

        /**
         * Resolves the [PlantSkin] for [date]. NEW_YEAR is checked first so it
         * takes precedence over WINTER.
         */
        fun forAward(date: LocalDate): PlantSkin {
            val md = MonthDay.from(date)
            return when {
                // OR, not AND, because the range wraps past Dec 31.
                md >= newYearStart || md <= newYearEnd -> NEW_YEAR
                // Mar 1 to Nov 27. The rest (Nov 28 to Dec 24, Jan 9 to Feb 29) is WINTER.
                md < winterStart && md >= springStart -> {
                    if (md >= autumnStart) AUTUMN else STANDARD
                }
                else -> WINTER
            }
        }

        /**
         * Null or unknown text, or a case mismatch, returns null.
         */
        fun fromStorage(s: String?): PlantSkin? = entries.firstOrNull { it.name == s }
    }
}
