/*
 * Lets many callers share one class for writing a fixed value into a single MutableState, with the
 * $value id chosen at construction deciding the value. Ids 0 to 14 write only true or false, ids
 * 15 to 28 mix true, false and null, and any other id writes true. The constructor accepts any
 * MutableState, so the state it writes need not be a colour-picker flag, and ids that store null
 * need a state whose readers accept null.
 */
package app.task.ui;

import app.habit.ui.HabitFormKt;
import app.timer.TimerScreenKt;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets the captured state to the value picked by the case id, returning Unit. Used as a callback. */
public final class StateSetterAction implements Function0 {
    public final int $value;
    public final MutableState $colorPickerOpen$delegate;

    public StateSetterAction(MutableState $colorPickerOpen$delegate, int $value) {
        this.$value = $value;
        this.$colorPickerOpen$delegate = $colorPickerOpen$delegate;
    }

    @Override
    public Object invoke() {
        // Unit is fetched once and returned from every branch, so callers always get Unit whatever
        // was written.
        Unit unit = Unit.INSTANCE;

        // True is written by ids 0, 3, 6, 10, 12, 16 to 20, 27 and every id outside 0 to 28. False
        // is written by 1, 2, 4, 5, 7, 8, 9, 11, 13, 14, 24 and 28. Null is written by 15, 21 to
        // 23, 25 and 26.
        switch (this.$value) {
            case 0:
                // setValue is called even when the state already holds true. Whether readers are
                // notified then depends on the state's own policy.
                this.$colorPickerOpen$delegate.setValue(true);
                return unit;
            case 1:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 2:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 3:
                this.$colorPickerOpen$delegate.setValue(true);
                return unit;
            case 4:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 5:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 6:
                this.$colorPickerOpen$delegate.setValue(true);
                return unit;
            case 7:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 8:
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            case 9: {
                // Reading TimerScreenKt.FOCUS_PRESETS runs that class's static initializer on
                // first use before the write happens. Ids 9 to 11 then write false, true and
                // false.
                List presets = TimerScreenKt.FOCUS_PRESETS;
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            }
            case 10: {
                List presets = TimerScreenKt.FOCUS_PRESETS;
                this.$colorPickerOpen$delegate.setValue(true);
                return unit;
            }
            case 11: {
                List presets = TimerScreenKt.FOCUS_PRESETS;
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            }
            case 12: {
                // Ids 12 to 17 and 20 read HabitFormKt.emojis first, so HabitFormKt is initialized
                // before their write.
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue(true);
                return unit;
            }
            case 13: {
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            }
            case 14: {
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue(false);
                return unit;
            }
            case 15: {
                List emojis = HabitFormKt.emojis;
                // Id 15 stores null, so any reader of this state must handle null as well as a
                // Boolean.
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            }
            case 16: {
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            }
            case 17: {
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            }
            case 18:
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            case 19:
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            case 20: {
                List emojis = HabitFormKt.emojis;
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            }
            case 21:
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            case 22:
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            case 23:
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            case 24:
                // Ids 24 and 28 are the only ids from 15 upward that write false.
                this.$colorPickerOpen$delegate.setValue((Object)false);
                return unit;
            case 25:
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            case 26:
                this.$colorPickerOpen$delegate.setValue((Object)null);
                return unit;
            case 27:
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
            case 28:
                this.$colorPickerOpen$delegate.setValue((Object)false);
                return unit;
            // Catches every id outside 0 to 28, negatives included. For example, $value = 29 or -1
            // writes true.
            default:
                this.$colorPickerOpen$delegate.setValue((Object)true);
                return unit;
        }
    }
}
