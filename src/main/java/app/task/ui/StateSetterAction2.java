/*
 * A zero-argument action that writes a fixed value into a MutableState: false, true, null or a
 * RepeatMode constant, chosen by the field number given at construction. Case 20 instead reads the
 * state as a String and returns a new MutableState holding whether it is non-empty, without
 * writing. Several cases first read ScheduleDialogs.getScheduleSamples() or ReminderEditor's
 * DEFAULT_REMINDER_TIMES and discard the list, so those getters still run before the write.
 */
package app.task.ui;

import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateSetterAction2 implements Function0 {
    /**
     * Case 20 casts this state's value to String, so an instance built with 20 needs a state
     * holding a String. The other cases store a value without checking the type.
     */
    public final MutableState state;
    /**
     * Branch selector from 0 to 28. Any other value, including a negative one, falls to the
     * default, which stores true.
     */
    public final int field;

    public StateSetterAction2(MutableState state, int field) {
        this.field = field;
        this.state = state;
    }

    /**
     * Every case except 20 writes and then returns Unit.INSTANCE. field is final, so a given instance
     * always takes the same branch.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.field) {
            case 0: {
                state.setValue(false);
                return unit;
            }
            case 1: {
                // The samples list is fetched and discarded; only the setValue call changes state.
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(true);
                return unit;
            }
            case 2: {
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(true);
                return unit;
            }
            case 3: {
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue((Object) null);
                return unit;
            }
            case 4: {
                // Cases 4 to 7 store EVERY_WEEK, ODD, EVEN and THIS_WEEK in that order. The
                // constant is read before the samples getter runs.
                RepeatMode mode = RepeatMode.EVERY_WEEK;
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(mode);
                return unit;
            }
            case 5: {
                RepeatMode mode = RepeatMode.ODD;
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(mode);
                return unit;
            }
            case 6: {
                RepeatMode mode = RepeatMode.EVEN;
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(mode);
                return unit;
            }
            case 7: {
                RepeatMode mode = RepeatMode.THIS_WEEK;
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(mode);
                return unit;
            }
            case 8: {
                state.setValue(false);
                return unit;
            }
            case 9: {
                state.setValue(false);
                return unit;
            }
            case 10: {
                // Cases 10 to 15 read the default reminder times and discard them before storing:
                // false for 10 and 15, true for 11 to 14.
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(false);
                return unit;
            }
            case 11: {
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(true);
                return unit;
            }
            case 12: {
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(true);
                return unit;
            }
            case 13: {
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(true);
                return unit;
            }
            case 14: {
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(true);
                return unit;
            }
            case 15: {
                List times = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                state.setValue(false);
                return unit;
            }
            case 16: {
                state.setValue(false);
                return unit;
            }
            case 17: {
                state.setValue(false);
                return unit;
            }
            case 18: {
                state.setValue(false);
                return unit;
            }
            case 19: {
                state.setValue(false);
                return unit;
            }
            case 20: {
                // Builds a fresh state with structural equality. For example, "abc" gives a state
                // holding true and an empty string gives one holding false; the source state is
                // only read. A null value makes length() throw NullPointerException.
                return SnapshotStateKt.mutableStateOf(((String) state.getValue()).length() > 0, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 21: {
                state.setValue(false);
                return unit;
            }
            case 22: {
                state.setValue(false);
                return unit;
            }
            case 23: {
                state.setValue(false);
                return unit;
            }
            case 24: {
                state.setValue(false);
                return unit;
            }
            case 25: {
                state.setValue(true);
                return unit;
            }
            case 26: {
                state.setValue(false);
                return unit;
            }
            case 27: {
                state.setValue(false);
                return unit;
            }
            case 28: {
                state.setValue(true);
                return unit;
            }
            // Reached for values of 29 and above or below 0. It stores true, like cases 25 and 28.
            default: {
                state.setValue(true);
                return unit;
            }
        }
    }
}
