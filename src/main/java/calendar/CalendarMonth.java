/*
 * Immutable description of one month for a grid: its size, its leading offset from the week start
 * and its UTC millisecond span. endUtcTimeMillis is derived in the constructor and left out of
 * equals, hashCode and toString. That is consistent, because it depends only on numberOfDays and
 * startUtcTimeMillis.
 */
package calendar;

import app.util.HashUtils;

public final class CalendarMonth {
    public final int year;
    public final int month;
    public final int numberOfDays;
    /**
     * Blank cells before day 1; CalendarModel.monthFor always yields 0 to 6.
     */
    public final int daysFromStartOfWeekToFirstOfMonth;
    public final long startUtcTimeMillis;
    /**
     * The end is inclusive: a millisecond m lies in the month when start <= m <= end.
     */
    public final long endUtcTimeMillis;
    
    public CalendarMonth(int year, int month, int numberOfDays, int daysFromStartOfWeekToFirstOfMonth, long startUtcTimeMillis) {
        this.year = year;
        this.month = month;
        this.numberOfDays = numberOfDays;
        this.daysFromStartOfWeekToFirstOfMonth = daysFromStartOfWeekToFirstOfMonth;
        // For example, a 30-day month starting at 0 ends at 30 * 86400000 - 1 = 2591999999. The
        // long literal keeps 31 days (2678400000) from overflowing int.
        this.startUtcTimeMillis = startUtcTimeMillis;
        // Last millisecond of the month.
        endUtcTimeMillis = numberOfDays * 86400000L + startUtcTimeMillis - 1L;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth calendarMonth = (CalendarMonth) other;
        int otherYear = calendarMonth.year;
        if (this.year != otherYear) {
            return false;
        }
        if (month != calendarMonth.month) {
            return false;
        }
        if (numberOfDays != calendarMonth.numberOfDays) {
            return false;
        }
        if (daysFromStartOfWeekToFirstOfMonth != calendarMonth.daysFromStartOfWeekToFirstOfMonth) {
            return false;
        }
        return startUtcTimeMillis == calendarMonth.startUtcTimeMillis;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Same 31-multiplier chain as CalendarDate, over exactly the fields that equals compares.
        int hash = Integer.hashCode(this.year) * 31;
        int withMonth = HashUtils.combine(month, hash, 31);
        int withDays = HashUtils.combine(numberOfDays, withMonth, 31);
        int withOffset = HashUtils.combine(daysFromStartOfWeekToFirstOfMonth, withDays, 31);
        return Long.hashCode(startUtcTimeMillis) + withOffset;
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "CalendarMonth(year=" + year + ", month=" + month + ", numberOfDays=" + numberOfDays
                + ", daysFromStartOfWeekToFirstOfMonth=" + daysFromStartOfWeekToFirstOfMonth + ", startUtcTimeMillis=" + startUtcTimeMillis + ")";
    }
}
