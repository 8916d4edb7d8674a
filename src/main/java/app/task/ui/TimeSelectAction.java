package app.task.ui;

import java.time.LocalTime;

/**
 * Mode {@code 0} stores the given time as the selection; any other mode appends it to the list
 * held in the state.
 */
public final class TimeSelectAction implements L5.a_2 {
    public final int mode;
    public final LocalTime time;
    public final W.X_2 timeState;

    public TimeSelectAction(LocalTime time, W.X_2 timeState, int mode) {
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
                return y5.z_2.a;
            }
            default: {
                LocalTime ts = time;
                // The state must already hold an Iterable here. A holder last written by mode 0
                // holds a LocalTime and fails this cast.
                timeState.setValue(z5.l_2.I0((Iterable) timeState.getValue(), ts));
                return y5.z_2.a;
            }
        }
    }
}
