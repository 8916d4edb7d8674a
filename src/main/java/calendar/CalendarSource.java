/*
 * Abstract source of calendar values. It declares three conversions for subclasses and gives each
 * instance its own insertion-ordered LinkedHashMap cache.
 */
package calendar;

import java.util.LinkedHashMap;

public abstract class CalendarSource {
    public final java.util.LinkedHashMap cache = new LinkedHashMap<>();
    
    public CalendarSource() {
        super();
    }
    
    public abstract calendar.CalendarDate dateFromMillis(long timeMillis);
    
    public abstract calendar.CalendarMonth monthFromMillis(long timeMillis);
    
    public abstract calendar.CalendarDate today();
}
