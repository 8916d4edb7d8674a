/*
 * Immutable value for one calendar day: year, month, day of month and a UTC millisecond. Ordering
 * uses only utcTimeMillis, while equals and hashCode compare all four fields. Two dates with equal
 * millis but different fields therefore compare as 0 yet are not equal.
 */
package calendar;

import app.util.HashUtils;

public final class CalendarDate implements java.lang.Comparable {
    public final int year;
    public final int month;
    public final int dayOfMonth;
    public final long utcTimeMillis;
    
    public CalendarDate(int year, int month, int dayOfMonth, long utcTimeMillis) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.utcTimeMillis = utcTimeMillis;
    }
    
    @java.lang.Override()
    public final int compareTo(java.lang.Object other) {
        // A non-CalendarDate argument throws ClassCastException.
        long otherMillis = ((CalendarDate) other).utcTimeMillis;
        long millis = this.utcTimeMillis;
        // Explicit comparisons keep the long difference from overflowing an int result. For
        // example, 1000 against 2000 gives -1.
        return millis < otherMillis ? -1 : millis == otherMillis ? 0 : 1;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarDate)) {
            return false;
        }
        CalendarDate date = (CalendarDate) other;
        int otherYear = date.year;
        if (this.year != otherYear) {
            return false;
        }
        if (month != date.month) {
            return false;
        }
        if (dayOfMonth != date.dayOfMonth) {
            return false;
        }
        return utcTimeMillis == date.utcTimeMillis;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The year is multiplied by 31, then month and day are folded in through HashUtils.combine
        // and the millis hash is added last. These are the same fields that equals compares.
        int hash = Integer.hashCode(this.year) * 31;
        int withMonth = HashUtils.combine(month, hash, 31);
        int withDay = HashUtils.combine(dayOfMonth, withMonth, 31);
        return Long.hashCode(utcTimeMillis) + withDay;
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "CalendarDate(year=" + year + ", month=" + month + ", dayOfMonth=" + dayOfMonth + ", utcTimeMillis=" + utcTimeMillis + ")";
    }
}
