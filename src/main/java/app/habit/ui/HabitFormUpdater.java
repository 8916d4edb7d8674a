/*
 * Fills the habit form's Compose states from a HabitTemplate in one action. The name comes from
 * the separate name argument; emoji, color, tree, progress kind, target and kind come from the
 * template. Invoking it overwrites whatever those fields held before.
 */
package app.habit.ui;

import java.util.List;

public final class HabitFormUpdater implements kotlin.jvm.functions.Function0 {

    public final String name;
    public final HabitTemplate source;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState descState;
    public final androidx.compose.runtime.MutableState colorState;
    public final androidx.compose.runtime.MutableState treeState;
    public final androidx.compose.runtime.MutableIntState reminderState;
    public final androidx.compose.runtime.MutableIntState scheduleState;
    public final androidx.compose.runtime.MutableState kindState;
    public HabitFormUpdater(
            String name,
            HabitTemplate source,
            androidx.compose.runtime.MutableState nameState,
            androidx.compose.runtime.MutableState descState,
            androidx.compose.runtime.MutableState colorState,
            androidx.compose.runtime.MutableState treeState,
            androidx.compose.runtime.MutableIntState reminderState,
            androidx.compose.runtime.MutableIntState scheduleState,
            androidx.compose.runtime.MutableState kindState) {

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
        // The name is taken from the name argument, not from source.
        this.nameState.setValue(this.name);

        // descState receives the template's emoji.
        this.descState.setValue(this.source.getEmoji());
        this.colorState.setValue(this.source.getColor());
        this.treeState.setValue(this.source.getTree());
        // reminderState is an int state and receives the template's progress kind.
        this.reminderState.setIntValue(this.source.getProgressKind());

        // The target goes through HabitFormKt.setCounter instead of a direct setIntValue on
        // scheduleState.
        HabitFormKt.setCounter(
                this.scheduleState, this.source.getTarget());
        this.kindState.setValue(this.source.getKind());
        return kotlin.Unit.INSTANCE;
    }
}
