/*
 * Bundles small no-argument actions over two MutableState values, chosen by kind, and each action
 * writes both states in a fixed way. Most kinds set the first state to false and the second to
 * true. The others clear states to null, toggle the second, or conditionally adjust a TaskUnit
 * value or a TaskType and TaskScope pair. Every path returns Unit.
 */
package app.notes.ui;

import app.habit.ui.HabitFormKt;
import androidx.compose.runtime.MutableState;
import app.task.ui.TaskUnit;
import com.calrotix.app.domain.model.TaskScope;
import com.calrotix.app.domain.model.TaskType;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterResetAction implements Function0 {

    public final int kind;
    public final MutableState flag;
    public final MutableState secondFlag;

    public FilterResetAction(MutableState flag, MutableState secondFlag, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState secondFlag = this.secondFlag;
        MutableState flag = this.flag;
        switch (kind) {
            case 0:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 1:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 2:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 3:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 4:
                flag.setValue(Boolean.FALSE);
                // Kind 4 flips the second state, which must hold a non-null Boolean; the first is
                // still set to false.
                secondFlag.setValue(!(Boolean) secondFlag.getValue());
                return unit;
            case 5:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 6:
                // Kind 6 moves the first state from TaskUnit.NONE to TaskUnit.DAY, leaves any
                // other unit as it is, and then sets the second to true.
                if (flag.getValue() == TaskUnit.NONE) {
                    flag.setValue(TaskUnit.DAY);
                }
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 7:
                flag.setValue(Boolean.FALSE);
                // Kinds 7 and 12 clear the second state, kinds 9, 13 and 14 clear the first, and
                // the default clears both, so those states must accept null.
                secondFlag.setValue(null);
                return unit;
            case 8:
                // Kind 8 is the only kind that sets both states to true.
                flag.setValue(Boolean.TRUE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 9:
                flag.setValue(null);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Kind 10 sets the type to CONTAINER and widens a DAY scope to WEEK. A WEEK or any
                // other scope is left unchanged, so running it twice gives the same result.
                flag.setValue(TaskType.CONTAINER);
                if (secondFlag.getValue() == TaskScope.DAY) {
                    secondFlag.setValue(TaskScope.WEEK);
                }
                return unit;
            case 11:
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 12:
                List emojis = HabitFormKt.emojis;
                flag.setValue(Boolean.FALSE);
                secondFlag.setValue(null);
                return unit;
            case 13:
                List emojis1 = HabitFormKt.emojis;
                flag.setValue(null);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            case 14:
                List emojis2 = HabitFormKt.emojis;
                flag.setValue(null);
                secondFlag.setValue(Boolean.TRUE);
                return unit;
            default:
                List emojis3 = HabitFormKt.emojis;
                flag.setValue(null);
                secondFlag.setValue(null);
                return unit;
        }
    }
}
