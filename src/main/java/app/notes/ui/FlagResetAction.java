/*
 * Bundles many small no-argument actions over one MutableState, chosen by kind, and each action
 * writes a fixed value into that state. Most kinds write false, true or null directly. Some
 * delegate to BooleanValue.set or to TaskComposablesKt.writeFlag and writeToggle, and two flip the
 * current Boolean. Every path returns Unit and touches only the single state passed in.
 */
package app.notes.ui;

import androidx.compose.runtime.MutableState;
import app.state.BooleanValue;
import androidx.compose.ui.text.SpanStyle;
import app.ui.tasks.TaskComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {

    public final int kind;
    public final MutableState flag;

    public FlagResetAction(MutableState flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Kind 0 writes false through BooleanValue.set instead of calling setValue.
                BooleanValue.set(flag, false);
                return unit;

            case 1:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 2:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 3: {
                SpanStyle style = NoteEditorComposables.SPAN_STYLE;
                flag.setValue(Boolean.FALSE);
                return unit;
            }

            case 4: {
                SpanStyle style = NoteEditorComposables.SPAN_STYLE;
                flag.setValue(Boolean.TRUE);
                return unit;
            }

            case 5:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 6:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 7:
                // Kinds 7 to 9, 13, 14, 27 and 28 clear the state to null, so the state these
                // kinds are built with must accept null.
                flag.setValue(null);
                return unit;

            case 8:
                flag.setValue(null);
                return unit;

            case 9:
                flag.setValue(null);
                return unit;

            case 10:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 11:
                // Kinds 11 and 12 toggle the value, so true becomes false and false becomes true.
                // The value must be a non-null Boolean, because unboxing null throws.
                flag.setValue(!(Boolean) flag.getValue());
                return unit;

            case 12:
                flag.setValue(!(Boolean) flag.getValue());
                return unit;

            case 13:
                flag.setValue(null);
                return unit;

            case 14:
                flag.setValue(null);
                return unit;

            case 15:
                // Kinds 15 and 23 pass false to writeFlag, and kinds 16 and 24 pass false to
                // writeToggle.
                TaskComposablesKt.writeFlag(flag, false);
                return unit;

            case 16:
                TaskComposablesKt.writeToggle(flag, false);
                return unit;

            case 17:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 18:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 19:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 20:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 21:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 22:
                flag.setValue(Boolean.FALSE);
                return unit;

            case 23:
                TaskComposablesKt.writeFlag(flag, false);
                return unit;

            case 24:
                TaskComposablesKt.writeToggle(flag, false);
                return unit;

            case 25:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 26:
                flag.setValue(Boolean.TRUE);
                return unit;

            case 27:
                flag.setValue(null);
                return unit;

            case 28:
                flag.setValue(null);
                return unit;

            // Any kind above 28 or below 0 falls through to here and writes false.
            default:
                flag.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
