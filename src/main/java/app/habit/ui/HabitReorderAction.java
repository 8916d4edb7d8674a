/*
 * Handles vertical drag deltas while a habit row is being reordered. offsetState holds the dragged
 * row's index, or null when no drag is active. dragOffset accumulates the movement. When the
 * offset passes half the neighbouring row's height plus spacing, the rows are swapped in items and
 * the offset is reduced by that distance, so the row stays under the pointer.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

public final class HabitReorderAction implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList items;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap positions;
    public final float itemHeight;
    public final float spacing;
    public final androidx.compose.runtime.MutableState offsetState;
    public final androidx.compose.runtime.MutableFloatState dragOffset;

    public HabitReorderAction(androidx.compose.runtime.snapshots.SnapshotStateList items, androidx.compose.runtime.snapshots.SnapshotStateMap positions, float itemHeight, float spacing, androidx.compose.runtime.MutableState offsetState, androidx.compose.runtime.MutableFloatState dragOffset) {
        this.items = items;
        this.positions = positions;
        this.itemHeight = itemHeight;
        this.spacing = spacing;
        this.offsetState = offsetState;
        this.dragOffset = dragOffset;
    }

    @Override
    public final Object invoke(Object value) {
        // The delta is signed: positive values move down the list, negative values move up.
        float delta = ((Number) value).floatValue();
        androidx.compose.runtime.MutableState offsetState = this.offsetState;
        Integer draggedIndex = (Integer) offsetState.getValue();
        // A null index means no drag is active, so the delta is dropped and dragOffset is not
        // touched.
        if (draggedIndex != null) {
            int currentIndex = draggedIndex;
            androidx.compose.runtime.MutableFloatState dragOffset = this.dragOffset;
            dragOffset.setFloatValue(dragOffset.getFloatValue() + delta);
            androidx.compose.runtime.snapshots.SnapshotStateList items = this.items;
            // For an empty list lastIndex is -1, and for a single item it is 0; in both cases
            // neither swap branch can run.
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(items);
            // swap with the next item once dragged past half of its height
            if (currentIndex < lastIndex) {
                int nextIndex = currentIndex + 1;
                Float measured = (Float) positions.get(((HabitWithProgress) items.get(nextIndex)).getHabit().getId());
                // Uses the neighbour's measured height, looked up by habit id, and falls back to
                // itemHeight when it has not been measured. With 80 measured and spacing 8,
                // distance is 88, so the swap happens past an offset of 44.
                float distance = (measured != null ? measured.floatValue() : itemHeight) + spacing;
                if (dragOffset.getFloatValue() > distance / 2) {
                    // Removing first and then inserting at nextIndex moves the dragged row down by
                    // one position.
                    items.add(nextIndex, items.remove(currentIndex));
                    offsetState.setValue(nextIndex);
                    // Reducing by the full distance keeps the row under the pointer: an offset of
                    // 50 becomes 50 - 88 = -38.
                    dragOffset.setFloatValue(dragOffset.getFloatValue() - distance);
                    // Returning here allows at most one swap per delta, so a downward swap never
                    // also triggers the upward check.
                    return kotlin.Unit.INSTANCE;
                }
            }
            // swap with the previous item once dragged past half of its height
            if (currentIndex > 0) {
                int previousIndex = currentIndex - 1;
                Float measured = (Float) positions.get(((HabitWithProgress) items.get(previousIndex)).getHabit().getId());
                float distance = (measured != null ? measured.floatValue() : itemHeight) + spacing;
                if (dragOffset.getFloatValue() < -distance / 2) {
                    // Inserting at previousIndex moves the dragged row up one position; adding the
                    // distance then brings the offset back toward zero.
                    items.add(previousIndex, items.remove(currentIndex));
                    offsetState.setValue(previousIndex);
                    dragOffset.setFloatValue(dragOffset.getFloatValue() + distance);
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
