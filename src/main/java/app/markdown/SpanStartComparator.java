/*
 * Orders spans by start offset only. Spans that share a start compare as equal, whatever their
 * ends.
 */
package app.markdown;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class SpanStartComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Span span = (Span) first;
        return ComparisonsKt.compareValues(span.start, ((Span) second).start);
    }
}
