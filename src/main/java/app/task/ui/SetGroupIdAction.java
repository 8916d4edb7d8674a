/*
 * Acts as a callback that copies the id of the captured RemoteGroup into a MutableState, so the
 * state holds the id String rather than the group itself. Both $value branches store the same id.
 */
package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.RemoteGroup;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stores the id of [group] in the captured state, returning Unit. */
public final class SetGroupIdAction implements Function0 {
    public SetGroupIdAction(RemoteGroup $group, MutableState $groupId$delegate, int $value) {
        this.$value = $value;
        this.$group = $group;
        this.$groupId$delegate = $groupId$delegate;
    }

    public final int $value;
    public final RemoteGroup $group;
    public final MutableState $groupId$delegate;

    @Override
    public final Object invoke() {
        switch ($value) {
            case 0:
                MutableState groupIdState = $groupId$delegate;
                RemoteGroup group = $group;
                // getId is called when the action runs, not when it is built, and a null $group
                // would throw NullPointerException here before the state is touched.
                String id = group.getId();
                groupIdState.setValue(id);
                return Unit.INSTANCE;
            default:
                // Same result as case 0: the group's id ends up in the state.
                RemoteGroup group2 = $group;
                MutableState groupId = $groupId$delegate;
                String id2 = group2.getId();
                List emojis = HabitFormKt.emojis;
                groupId.setValue(id2);
                return Unit.INSTANCE;
        }
    }
}
