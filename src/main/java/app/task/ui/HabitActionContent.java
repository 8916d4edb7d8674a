package app.task.ui;

import com.calrotix.app.domain.model.Habit;
import app.ui.tasks.TaskComposablesKt;
import f5.HabitTransferUiKt;

/**
 * kind is fixed by the constructor used and decides the runtime types held in habit and state.
 * invoke casts them by kind, so each constructor must keep its pairing.
 */
public final class HabitActionContent implements L5.e_2 {
    public final int kind;
    public final Object habit;
    public final int index;
    public final Object state;
    public final boolean flag;
    

    public final int flags;

    /**
     * Sets kind 1: habit holds a Habit and state holds an i0.q_2.
     */
    public HabitActionContent(Habit habit, i0.q_2 state, boolean done, int index, int flags) {
    	this.kind=1;
        this.habit = habit;
        this.state = state;
        this.flag = done;
        this.flags = flags;
        this.index = index;
    }

    /**
     * Sets kind 0: habit holds a TaskSection and state holds the onToggle action.
     */
    public HabitActionContent(TaskSection habit, int index, boolean expanded, L5.a_2 onToggle, int flags) {
    	this.kind=0;
        this.habit = habit;
        this.index = index;
        this.flag = expanded;
        this.state = onToggle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        W.m_2 composer;
        int changed;
        switch (this.kind) {
            case 0: {
                TaskSection section = (TaskSection)this.habit;
                int index = this.index;
                boolean expanded = this.flag;
                L5.a_2 onToggle = (L5.a_2)this.state;
				((Number)changedValue).intValue();
                composer = (W.m_2)composerValue;
                changed = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.TasksSoonSection(section, index, expanded, onToggle, composer, changed);
                return y5.z_2.a;
            }
            default: {
                Habit habit = (Habit)this.habit;
                i0.q_2 modifier = (i0.q_2)this.state;
                boolean done = this.flag;
                int defaults = this.flags;
                ((Number)changedValue).intValue();
                composer = (W.m_2)composerValue;
                // In this branch index, not flags, goes through h0 with bit 0 set. flags is passed
                // unchanged as HabitCard's last argument.
                changed = W.d_2.h0(this.index | 1);
                HabitTransferUiKt.HabitCard(habit, modifier, done, composer, changed, defaults);
                return y5.z_2.a;
            }
        }
    }
}
