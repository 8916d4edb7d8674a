/*
 * Flow collector that turns each (done, total) pair into a float fraction and writes it to a
 * MutableState. Both kind branches do the same work.
 */
package app.notes.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressCollector implements FlowCollector {
    public final int kind;
    public final MutableState progress;
    
    public ProgressCollector(MutableState progress, int kind) {
        this.kind = kind;
        this.progress = progress;
    }
    
    @java.lang.Override()
    public final java.lang.Object emit(java.lang.Object value, Continuation completion) {
        switch (kind) {
            case 0:
                {
                    Pair pair = (Pair) value;
                    // Both components may be any Number and are narrowed with intValue.
                    int done = ((Number) pair.getFirst()).intValue();
                    int total = ((Number) pair.getSecond()).intValue();
                    // A total of 0 or below leaves the state at its last value instead of
                    // dividing. For example, (3, 4) stores 0.75, while (3, 0) stores nothing.
                    if (total > 0) {
                        // The float cast makes the division fractional, and the result is not
                        // limited to 1, so (5, 4) stores 1.25.
                        Float fraction = (float) done / total;
                        progress.setValue(fraction);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Pair pair = (Pair) value;
                    int done = ((Number) pair.getFirst()).intValue();
                    int total = ((Number) pair.getSecond()).intValue();
                    if (total > 0) {
                        Float fraction = (float) done / total;
                        progress.setValue(fraction);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
