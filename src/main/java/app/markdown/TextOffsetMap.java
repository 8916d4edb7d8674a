package app.markdown;

import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.ranges.RangesKt;
import java.util.List;

/**
 * OffsetMapping between the full text and the rendered text, which is the full text
 * with the given spans removed. The spans must be sorted by position and non-overlapping.
 */
public final class TextOffsetMap implements OffsetMapping {
    /**
     * outputLength is the full text's length and inputLength the rendered length. Each method
     * clamps to one and returns within the other.
     */
    public final int outputLength;
    public final int inputLength;
    public final int[] startShifts;
    public final int[] cumulativeShifts;
    public final List<Span> spans;


    public TextOffsetMap(int outputLength, int inputLength, List<Span> spans) {
        this.outputLength = outputLength;
        this.inputLength = inputLength;
        this.spans = spans;
        int[] cumShift = new int[spans.size() + 1]; // cumShift[k] = hidden chars in spans 0..k-1
        int k = 0;
        for (Span span : spans) {
            // For spans [2,5) and [7,8), cumShift is [0,3,4].
            cumShift[k + 1] = cumShift[k] + (span.end - span.start);
            k++;
        }
        this.cumulativeShifts = cumShift;
        // position of each span's start in the rendered text
        int[] starts = new int[spans.size()];
        for (int i = 0; i < spans.size(); i++) {
            // For the same spans, this gives [2,4].
            starts[i] = spans.get(i).start - cumulativeShifts[i];
        }
        this.startShifts = starts;
    }

    @Override
    public final int transformedToOriginal(int inputOffset) {
        int o = RangesKt.coerceIn(inputOffset, 0, inputLength);
        // first span whose rendered start lies after o
        int lo = 0, hi = startShifts.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            // Using <= sends a rendered offset equal to a span's rendered start past the hidden
            // range. For the spans above, 2 maps to 5 and 3 maps to 6.
            if (startShifts[mid] <= o) lo = mid + 1;
            else hi = mid;
        }
        return RangesKt.coerceIn(o + cumulativeShifts[lo], 0, outputLength);
    }

    @Override
    public final int originalToTransformed(int outputOffset) {
        int o = RangesKt.coerceIn(outputOffset, 0, outputLength);
        List<Span> spans = this.spans;
        // first span that ends after o
        int lo = 0, hi = spans.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (spans.get(mid).end <= o) lo = mid + 1;
            else hi = mid;
        }
        int result = o;
        // Offsets inside a hidden span snap to that span's start. For the spans above, original 3
        // gives 2 and original 5 gives 2.
        if (lo < spans.size() && spans.get(lo).start < o) result = spans.get(lo).start;
        return RangesKt.coerceIn(result - cumulativeShifts[lo], 0, inputLength);
    }
}
