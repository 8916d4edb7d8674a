/*
 * No-argument callback that sets one Compose MutableState according to a mode fixed at
 * construction. Most modes write a constant: true, false, null, or a TaskScope, TaskUnit or
 * TaskType value. Modes 2 and 26 flip a boolean, and modes 27 and 28 call the Function0 stored in
 * the state.
 */
package app.task.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.calrotix.app.domain.model.TaskScope;
import com.calrotix.app.domain.model.TaskType;

/**
 * Writes a fixed value into the backing {@link MutableState}, toggles its boolean value, or invokes the
 * action it holds, depending on the mode.
 */
public final class FilterStateAction implements Function0 {
    /**
     * Modes 2, 26, 27 and 28 cast what this holds, so it must then contain a non-null Boolean or a
     * Function0 respectively.
     */
    public final MutableState stateHolder;
    /**
     * Values 0 to 28 select a case. Any other value, negative ones included, reaches the write of
     * true after the switch.
     */
    public final int mode;

    public FilterStateAction(MutableState stateHolder, int mode) {
        this.stateHolder = stateHolder;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Several modes write the same constant. True comes from 0, 9, 18 and 19. False
                // comes from 1, 7, 8, 13, 15 and 20 to 25. Null comes from 6, 14, 16 and 17.
                Boolean value = Boolean.TRUE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 2: {
                // Unboxing throws NullPointerException if the state holds null and
                // ClassCastException if it holds something other than a Boolean. Otherwise false
                // becomes true and true becomes false.
                stateHolder.setValue(!(Boolean) stateHolder.getValue());
                return (Object) Unit.INSTANCE;
            }
            case 3: {
                // Modes 3 and 4 pick the WEEK or MONTH scope.
                TaskScope scope = TaskScope.WEEK;
                stateHolder.setValue(scope);
                return (Object) Unit.INSTANCE;
            }
            case 4: {
                TaskScope scope = TaskScope.MONTH;
                stateHolder.setValue(scope);
                return (Object) Unit.INSTANCE;
            }
            case 5: {
                // Mode 5 resets the unit to TaskUnit.NONE rather than to null.
                TaskUnit unit = TaskUnit.NONE;
                stateHolder.setValue(unit);
                return (Object) Unit.INSTANCE;
            }
            case 6: {
                stateHolder.setValue(null);
                return (Object) Unit.INSTANCE;
            }
            case 7: {
                Boolean value = Boolean.FALSE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 8: {
                Boolean value = Boolean.FALSE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 9: {
                Boolean value = Boolean.TRUE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 10: {
                // Modes 10 to 12 select the task type CHECK, ACCUMULATE or DEBT, in that order.
                TaskType type = TaskType.CHECK;
                stateHolder.setValue(type);
                return (Object) Unit.INSTANCE;
            }
            case 11: {
                TaskType type = TaskType.ACCUMULATE;
                stateHolder.setValue(type);
                return (Object) Unit.INSTANCE;
            }
            case 12: {
                TaskType type = TaskType.DEBT;
                stateHolder.setValue(type);
                return (Object) Unit.INSTANCE;
            }
            case 13: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 14: {
                stateHolder.setValue(null);
                return (Object) Unit.INSTANCE;
            }
            case 15: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 16: {
                stateHolder.setValue(null);
                return (Object) Unit.INSTANCE;
            }
            case 17: {
                stateHolder.setValue(null);
                return (Object) Unit.INSTANCE;
            }
            case 18: {
                Boolean value = Boolean.TRUE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 19: {
                Boolean value = Boolean.TRUE;
                stateHolder.setValue(value);
                return (Object) Unit.INSTANCE;
            }
            case 20: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 21: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 22: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 23: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 24: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 25: {
                stateHolder.setValue(Boolean.FALSE);
                return (Object) Unit.INSTANCE;
            }
            case 26: {
                stateHolder.setValue(!(Boolean) stateHolder.getValue());
                return (Object) Unit.INSTANCE;
            }
            // Modes 27 and 28 expect the holder to contain an Function0 and call it. They never
            // change the stored value.
            case 27: {
                ((Function0) stateHolder.getValue()).invoke();
                return (Object) Unit.INSTANCE;
            }
            case 28: {
                ((Function0) stateHolder.getValue()).invoke();
                return (Object) Unit.INSTANCE;
            }
        }
        // Only modes outside 0 to 28 get here, since every case returns. Like mode 0, they write
        // true.
        Boolean value = Boolean.TRUE;
        stateHolder.setValue(value);
        return (Object) Unit.INSTANCE;
    }
}
