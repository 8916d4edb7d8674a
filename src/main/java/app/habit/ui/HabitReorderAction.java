package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

public final class HabitReorderAction implements L5.c_2 {
    public final g0.q_2 items;
    public final g0.t_2 positions;
    public final float itemHeight;
    public final float spacing;
    public final W.X_2 offsetState;
    public final W.a0_2 dragOffset;

    public HabitReorderAction(g0.q_2 items, g0.t_2 positions, float itemHeight, float spacing, W.X_2 offsetState, W.a0_2 dragOffset) {
        this.items = items;
        this.positions = positions;
        this.itemHeight = itemHeight;
        this.spacing = spacing;
        this.offsetState = offsetState;
        this.dragOffset = dragOffset;
    }

    @Override
    public final Object invoke(Object value) {
        float delta = ((Number) value).floatValue();
        W.X_2 offsetState = this.offsetState;
        Integer draggedIndex = (Integer) offsetState.getValue();
        // With no item being dragged, the delta is ignored.
        if (draggedIndex != null) {
            int currentIndex = draggedIndex;
            W.a0_2 dragOffset = this.dragOffset;
            dragOffset.i(dragOffset.h() + delta);
            g0.q_2 items = this.items;
            int lastIndex = z5.m_2.W(items);
            // swap with the next item once dragged past half of its height
            if (currentIndex < lastIndex) {
                int nextIndex = currentIndex + 1;
                Float measured = (Float) positions.get(((HabitWithProgress) items.get(nextIndex)).getHabit().getId());
                // Uses the measured item height when known, else the fixed height, plus spacing.
                // Example: 48 + 8 = 56.
                float distance = (measured != null ? measured.floatValue() : itemHeight) + spacing;
                // Swaps once the drag passes half that distance, 28 in the example. The offset
                // then drops by 56, so the item stays under the pointer.
                if (dragOffset.h() > distance / 2) {
                    items.add(nextIndex, items.remove(currentIndex));
                    offsetState.setValue(nextIndex);
                    dragOffset.i(dragOffset.h() - distance);
                    // At most one swap per call. A forward swap skips the backward check.
                    return y5.z_2.a;
                }
            }
            // swap with the previous item once dragged past half of its height
            if (currentIndex > 0) {
                int previousIndex = currentIndex - 1;
                Float measured = (Float) positions.get(((HabitWithProgress) items.get(previousIndex)).getHabit().getId());
                float distance = (measured != null ? measured.floatValue() : itemHeight) + spacing;
                // The backward swap mirrors the forward one: the offset must be below minus half
                // the distance, and the distance is added back.
                if (dragOffset.h() < -distance / 2) {
                    items.add(previousIndex, items.remove(currentIndex));
                    offsetState.setValue(previousIndex);
                    dragOffset.i(dragOffset.h() + distance);
                }
            }
        }

        return y5.z_2.a;
    }
}
