package app.habit.ui;

import java.util.List;

/**
 * Fills the habit form from a template in one call: the name comes from the name argument and
 * every other field from source.
 */
public final class HabitFormUpdater implements L5.a_2 {

    public final String name;
    public final HabitTemplate source;
    public final W.X_2 nameState;
    public final W.X_2 descState;
    public final W.X_2 colorState;
    public final W.X_2 treeState;
    public final W.b0_2 reminderState;
    public final W.b0_2 scheduleState;
    public final W.X_2 kindState;
    public HabitFormUpdater(
            String name,
            HabitTemplate source,
            W.X_2 nameState,
            W.X_2 descState,
            W.X_2 colorState,
            W.X_2 treeState,
            W.b0_2 reminderState,
            W.b0_2 scheduleState,
            W.X_2 kindState) {

        super();
        this.name = name;
        this.source = source;
        this.nameState = nameState;
        this.descState = descState;
        this.colorState = colorState;
        this.treeState = treeState;
        this.reminderState = reminderState;
        this.scheduleState = scheduleState;
        this.kindState = kindState;
    }

    @Override
    public Object invoke() {
        List list = HabitFormKt.emojis;
        this.nameState.setValue(this.name);

        // descState receives the template's emoji. A null source throws here, after nameState has
        // already changed.
        this.descState.setValue(this.source.emoji);
        this.colorState.setValue(this.source.color);
        this.treeState.setValue(this.source.tree);
        this.reminderState.i(this.source.progressKind);

        // The target goes through HabitFormKt.setCounter rather than a plain set, the same path
        // ResetStateAction uses.
        HabitFormKt.setCounter(
                this.scheduleState, this.source.target);
        this.kindState.setValue(this.source.kind);
        return y5.z_2.a;
    }
}
