/*
 * Supplier over a ScrollState that reports the scroll extent on demand. Kind 0 returns only the
 * maximum, and any other kind returns a Pair of the current value and the maximum.
 */
package app.notes.ui;

import androidx.compose.foundation.ScrollState;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final ScrollState holder;
    
    public ValueSupplier(ScrollState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                // Values are read on each invoke, so callers see the current scroll position
                // rather than one captured at construction.
                return this.holder.getMaxValue();
            case 1:
                {
                    ScrollState holder = this.holder;
                    Integer first = holder.getValue();
                    Integer second = holder.getMaxValue();
                    // For example, 120 pixels scrolled out of 480 returns Pair(120, 480). That is
                    // the (done, total) shape ProgressCollector reads, and it gives 0.25.
                    return new Pair(first, second);
                }
            default:
                {
                    ScrollState holder = this.holder;
                    Integer first = holder.getValue();
                    Integer second = holder.getMaxValue();
                    return new Pair(first, second);
                }
        }
    }
}
