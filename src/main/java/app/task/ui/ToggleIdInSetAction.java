package app.task.ui;

public final class ToggleIdInSetAction implements L5.a_2 {
    public final boolean $isExpanded;
    public final g0.q_2 $expandedIds;
    public final int $id;

    public ToggleIdInSetAction(boolean $isExpanded, g0.q_2 $expandedIds, int $id) {
        this.$isExpanded = $isExpanded;
        this.$expandedIds = $expandedIds;
        this.$id = $id;
    }

    @Override
    public Object invoke() {
        // The flag is captured when the action is built. Invoking the same instance twice repeats
        // the same remove or add instead of switching back.
        boolean isExpanded = this.$isExpanded;
        if (isExpanded) {
            this.$expandedIds.remove(Integer.valueOf(this.$id));
        } else {
            this.$expandedIds.add(Integer.valueOf(this.$id));
        }

        return y5.z_2.a;
    }
}
