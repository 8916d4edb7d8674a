package app.task.ui;

import java.time.LocalTime;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

/**
 * Mode {@code 0} stores the given time as the selection; any other mode appends it to the list
 * held in the state.
 */
public final class TimeSelectAction implements Function0 {
    public final int mode;
    public final LocalTime time;
    public final MutableState timeState;

    public TimeSelectAction(LocalTime time, MutableState timeState, int mode) {
        this.mode = mode;
        this.time = time;
        this.timeState = timeState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                LocalTime selected = time;
                timeState.setValue(selected);
                return Unit.INSTANCE;
            }
            default: {
                LocalTime ts = time;
                // The state must already hold an Iterable here. A holder last written by mode 0
                // holds a LocalTime and fails this cast.
                timeState.setValue(CollectionsKt.plus((Iterable) timeState.getValue(), ts));
                return Unit.INSTANCE;
            }
        }
    }
}
