/*
 * A zero-argument action that updates a MutableState using a stored int, with kind choosing how.
 * It stores the int boxed, toggles it in a Set, adds it or its multiple of 1440 into a sorted
 * distinct List, or appends it to a List. Each update reads the current value and writes a new
 * collection in place of the old one.
 */
package app.task.ui;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import app.habit.ui.HabitFormKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ToggleValueAction implements Function0 {
    public final int kind;
    
	public final MutableState state;
    public final int value;

    public ToggleValueAction(int value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int value = this.value;
        MutableState state = this.state;
        switch (this.kind) {
            case 0: {
                Integer boxed = value;
                List samples = ScheduleDialogs.getScheduleSamples();
                state.setValue(boxed);
                return unit;
            }
            case 1: {
                // Toggle: a set holding 1 and 3 with value 3 becomes one holding only 1, and with
                // value 2 gains 2. The set is read again for each call.
                if (((Set) state.getValue()).contains(value)) {
                    state.setValue(SetsKt.minus((Set) state.getValue(), value));
                } else {
                    state.setValue(SetsKt.plus((Set) state.getValue(), value));
                }

                return unit;
            }
            case 2: {
                List emojis = HabitFormKt.emojis;
                // Appends, then drops duplicates and sorts, so [5, 2] with value 2 becomes [2, 5].
                state.setValue(CollectionsKt.sorted((Iterable) CollectionsKt.distinct(CollectionsKt.plus((Collection) (List) state.getValue(), value))));
                return unit;
            }
            // Value 2 adds 2880, so [1440] becomes [1440, 2880]. Repeating an existing entry
            // leaves the list unchanged apart from sorting.
            case 3: {
                List emojis = HabitFormKt.emojis;
                // Days are stored as minutes
                state.setValue(CollectionsKt.sorted((Iterable) CollectionsKt.distinct(CollectionsKt.plus((Collection) (List) state.getValue(), value * 1440))));
                return unit;
            }
            case 4: {
                List emojis = HabitFormKt.emojis;
                // There is no distinct or sort here, so duplicates and insertion order are kept.
                state.setValue(CollectionsKt.plus((Iterable) (List) state.getValue(), value));
                return unit;
            }
        }

        // Reached for any kind outside 0 to 4, and repeats the kind-1 toggle.
        if (((Set) state.getValue()).contains(value)) {
            state.setValue(SetsKt.minus((Set) state.getValue(), value));
        } else {
            state.setValue(SetsKt.plus((Set) state.getValue(), value));
        }

        return unit;
    }
}
