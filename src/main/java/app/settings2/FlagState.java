package app.settings2;

import a6.Q;
import a6.j0_2;
import flow.FlowAwaiter;

/** A boolean flag, initially false, with a read-only view of it. */
public final class FlagState {
    public final j0_2 flag = FlowAwaiter.create(false);
    /**
     * Field initializers run in order, so flag is already set when this wraps it.
     */
    public final Q flagFlow = new Q(this.flag);
}
