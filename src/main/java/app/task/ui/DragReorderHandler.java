/*
 * Drag callback for a reorderable list. Each call adds the pointer delta to an accumulated offset,
 * and when that offset passes half an item height, the dragged item moves one slot in the
 * SnapshotStateList. indexState tracks where the dragged item now sits and offsetState its
 * remaining displacement, so both change together with the list.
 */
package app.task.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DragReorderHandler implements Function1 {
    public final float itemHeight;
    public final SnapshotStateList items;
    public final MutableFloatState offsetState;
    public final MutableState indexState;

    public DragReorderHandler(float itemHeight, SnapshotStateList items, MutableFloatState offsetState, MutableState indexState) {
        this.itemHeight = itemHeight;
        this.items = items;
        this.offsetState = offsetState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj) {
        float delta = ((Number) obj).floatValue();
        offsetState.setFloatValue(offsetState.getFloatValue() + delta);
        Integer i = (Integer) indexState.getValue();
        // A null index means no item is being dragged, but the offset still accumulates.
        if (i != null) {
            int index = i;
            // Move the dragged item once it has crossed half of a neighbour's height.
            if (offsetState.getFloatValue() > itemHeight / 2 && index < CollectionsKt.getLastIndex(items)) {
                // Example with itemHeight 100: index 2 with offset 60 moves the item to index 3
                // and leaves offset -40. At most one move happens per call, even when the offset
                // exceeds 150.
                int target = index + 1;
                items.add(target, items.remove(index));
                indexState.setValue(target);
                offsetState.setFloatValue(offsetState.getFloatValue() - itemHeight);
            } else if (offsetState.getFloatValue() < -itemHeight / 2 && index > 0) {
                int target = index - 1;
                items.add(target, items.remove(index));
                indexState.setValue(target);
                offsetState.setFloatValue(offsetState.getFloatValue() + itemHeight);
            }
        }
        return Unit.INSTANCE;
    }
}
