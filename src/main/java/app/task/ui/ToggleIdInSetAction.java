/*
 * Flips one id's membership in a snapshot list. If the captured flag says expanded, the id is
 * removed; otherwise it is added. The flag is fixed at construction, so invoking the same instance
 * twice adds the id twice.
 */
package app.task.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleIdInSetAction implements Function0 {
    public final boolean $isExpanded;
    public final SnapshotStateList $expandedIds;
    public final int $id;

    public ToggleIdInSetAction(boolean $isExpanded, SnapshotStateList $expandedIds, int $id) {
        this.$isExpanded = $isExpanded;
        this.$expandedIds = $expandedIds;
        this.$id = $id;
    }

    @Override
    public Object invoke() {
        boolean isExpanded = this.$isExpanded;
        if (isExpanded) {
            // Integer.valueOf selects the remove-by-element overload. Passing the plain int would
            // remove by index instead.
            this.$expandedIds.remove(Integer.valueOf(this.$id));
        } else {
            this.$expandedIds.add(Integer.valueOf(this.$id));
        }

        return Unit.INSTANCE;
    }
}
