/*
 * CalendarSource built on java.time. It converts epoch milliseconds to CalendarDate and
 * CalendarMonth values in UTC and lays out months relative to the locale's first weekday. The
 * constructor fixes firstDayOfWeek and a list of (full, narrow) weekday name pairs from the
 * locale. monthFromMillis truncates to the first of the month and delegates to monthFor, which
 * uses firstDayOfWeek for the leading offset.
 */
package calendar;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.Pair;

public final class CalendarModel extends calendar.CalendarSource {
    /**
     * Shared UTC zone for all conversions here, so results do not depend on the device zone.
     */
    public static final java.time.ZoneId UTC_ZONE = ZoneId.of("UTC");
    public final int firstDayOfWeek;
    public final java.util.ArrayList weekDayNames;
    
    public CalendarModel(java.util.Locale locale) {
        // DayOfWeek values run from 1 (Monday) to 7 (Sunday). For example, Locale.US gives 7 and
        // Locale.FRANCE gives 1.
        firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
        DayOfWeek[] days = DayOfWeek.values();
        ArrayList names = new ArrayList<>(days.length);
        // DayOfWeek.values() runs Monday to Sunday, so index 0 is always Monday whatever the
        // locale's first day.
        for (DayOfWeek day : days) {
            String fullName = day.getDisplayName(TextStyle.FULL, locale);
            String narrowName = day.getDisplayName(TextStyle.NARROW, locale);
            names.add(new Pair(fullName, narrowName));
        }
        weekDayNames = names;
    }
    
    @java.lang.Override()
    public final calendar.CalendarDate dateFromMillis(long timeMillis) {
        // The day is taken in UTC, and the stored millis are that day's UTC midnight. For example,
        // millis 90000000 fall one day after the epoch and store 86400000.
        LocalDate date = Instant.ofEpochMilli(timeMillis).atZone(UTC_ZONE).toLocalDate();
        return new CalendarDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth(),
                date.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000);
    }
    
    @java.lang.Override()
    public final calendar.CalendarMonth monthFromMillis(long timeMillis) {
        // The month is found in UTC and truncated to day 1 before the layout is built.
        return monthFor(Instant.ofEpochMilli(timeMillis).atZone(UTC_ZONE).withDayOfMonth(1).toLocalDate());
    }
    
    @java.lang.Override()
    public final calendar.CalendarDate today() {
        // The date is read in the system default zone and its start is then expressed as UTC
        // midnight, so the millis line up with dateFromMillis values for the same date.
        LocalDate date = LocalDate.now();
        return new CalendarDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth(),
                date.atTime(LocalTime.MIDNIGHT).atZone(UTC_ZONE).toInstant().toEpochMilli());
    }
    
    public final calendar.CalendarMonth monthFor(java.time.LocalDate startOfMonth) {
        // Days between the locale's first day of the week and the first of the month, wrapped into 0..6.
        int offset = startOfMonth.getDayOfWeek().getValue() - firstDayOfWeek;
        // For example, a Sunday start (7) and a month beginning on Wednesday (3) give 3 - 7 = -4,
        // which becomes 3 leading cells.
        int daysFromStartOfWeek = offset < 0 ? offset + 7 : offset;
        // UTC midnight of day 1 is the month's first millisecond, and CalendarMonth derives its
        // end from it.
        long startMillis = startOfMonth.atTime(LocalTime.MIDNIGHT).atZone(UTC_ZONE).toInstant().toEpochMilli();
        return new CalendarMonth(startOfMonth.getYear(), startOfMonth.getMonthValue(), startOfMonth.lengthOfMonth(),
                daysFromStartOfWeek, startMillis);
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "CalendarModel";
    }
}
