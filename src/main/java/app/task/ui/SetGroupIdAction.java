package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.RemoteGroup;
import java.util.List;

/** Stores the id of [group] in the captured state, returning Unit. */
public final class SetGroupIdAction implements L5.a_2 {
    public SetGroupIdAction(RemoteGroup $group, W.X_2 $groupId$delegate, int $value) {
        this.$value = $value;
        this.$group = $group;
        this.$groupId$delegate = $groupId$delegate;
    }

    public final int $value;
    public final RemoteGroup $group;
    public final W.X_2 $groupId$delegate;

    @Override
    public final Object invoke() {
        // Both paths store group.getId(). A null $group throws NullPointerException before the
        // state is written, so the stored id stays unchanged.
        switch ($value) {
            case 0:
                W.X_2 groupIdState = $groupId$delegate;
                RemoteGroup group = $group;
                String id = group.getId();
                groupIdState.setValue(id);
                return y5.z_2.a;
            default:
                RemoteGroup group2 = $group;
                W.X_2 groupId = $groupId$delegate;
                String id2 = group2.getId();
                List emojis = HabitFormKt.emojis;
                groupId.setValue(id2);
                return y5.z_2.a;
        }
    }
}
