package app.task.ui;

public final class DragReorderHandler implements L5.c_2 {
    public final float itemHeight;
    public final g0.q_2 items;
    public final W.a0_2 offsetState;
    public final W.X_2 indexState;

    public DragReorderHandler(float itemHeight, g0.q_2 items, W.a0_2 offsetState, W.X_2 indexState) {
        this.itemHeight = itemHeight;
        this.items = items;
        this.offsetState = offsetState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The delta accumulates into the offset even while no index is held.
        float delta = ((Number) obj).floatValue();
        offsetState.i(offsetState.h() + delta);
        Integer i = (Integer) indexState.getValue();
        if (i != null) {
            int index = i;
            // Move the dragged item once it has crossed half of a neighbour's height.
            if (offsetState.h() > itemHeight / 2 && index < z5.m_2.W(items)) {
                int target = index + 1;
                items.add(target, items.remove(index));
                indexState.setValue(target);
                offsetState.i(offsetState.h() - itemHeight);
            } else if (offsetState.h() < -itemHeight / 2 && index > 0) {
                int target = index - 1;
                items.add(target, items.remove(index));
                indexState.setValue(target);
                offsetState.i(offsetState.h() + itemHeight);
            }
        }
        return y5.z_2.a;
    }
}
