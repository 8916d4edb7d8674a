package app.habit.ui;

public final class DefaultValueProvider implements L5.a_2 {
    public final int variant;

    public DefaultValueProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 build a new state holder on every call, starting at null or "". The
        // others return shared objects. Any variant above 5 takes the default.
        return switch (this.variant) {
            case 0 -> W.d_2.T(null, W.Q.f);
            case 1 -> W.d_2.T(null, W.Q.f);
            case 2 -> W.d_2.T("", W.Q.f);
            case 3 -> l6.D_2.b;
            case 4 -> l6.w_2.b;
            case 5 -> l6.t_2.b;
            case 6 -> l6.A_2.b;
            default -> l6.g_2.b;
        };
    }

}
