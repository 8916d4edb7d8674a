/*
 * Applies a date picked in a dialog to the shared start and end states, then updates weekState;
 * mode decides whether the pick becomes the start or the end.
 */
package app.habit.ui;

import java.time.LocalDate;

/**
 * Mode 1 sets dateState, then weekState.setIntValue(2). Any other mode sets endState, then
 * weekState.setIntValue(0).
 * In both cases the end never lands before the start.
 */
public final class DateSelectListener implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableIntState weekState;

    public DateSelectListener(int mode, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableIntState weekState) {
        this.mode = mode;
        this.dateState = dateState;
        this.endState = endState;
        this.weekState = weekState;

    }

    @Override
    public Object invoke(Object value) {

        // The picked value must be a LocalDate; any other type throws ClassCastException here.
        LocalDate localDate = (LocalDate) value;
        switch (this.mode) {
            case 1:
                Iterable iterable = HabitFormKt.emojis;
                androidx.compose.runtime.MutableState dateState = this.dateState;
                dateState.setValue(localDate);
                LocalDate localDate2 = (LocalDate) this.endState.getValue();
                // A null end is left alone. Example: end on day 10 and a pick of day 12 moves the
                // end to day 12; a pick of day 8 leaves the end on day 10.
                if (localDate2 != null && localDate2.isBefore(localDate)) {
                    this.endState.setValue(localDate);
                }
                this.weekState.setIntValue(2);
                break;
            default:
                Iterable iterable2 = HabitFormKt.emojis;
                androidx.compose.runtime.MutableState dateState2 = this.dateState;
                LocalDate localDate3 = (LocalDate) dateState2.getValue();
                // A null start is replaced by the pick itself, so isBefore is false and the pick
                // becomes the end. Example: start on day 10 and a pick of day 7 sets the end to
                // day 10; a pick of day 14 sets it to day 14.
                this.endState.setValue(localDate.isBefore(localDate3 == null ? localDate : localDate3) ? (LocalDate) dateState2.getValue() : localDate);
                this.weekState.setIntValue(0);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
