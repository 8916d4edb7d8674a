package app.timer;

/** Shared composable lambda instances for the break screen. */
public abstract
class BreakComposableSingletons {
    public static final e0.b_2 addCustomLambda;
    public static final e0.b_2 addMinutesLambda;
    public static final e0.b_2 stretchLambda;

    static {
        // Despite their names, these three wrap the CLOUDS, BREATHING and STRETCH strings, in that
        // order.
        stretchLambda = new e0.b_2(false, 1462374833, TimerStringComposable.CLOUDS);
        addCustomLambda = new e0.b_2(false, 1432067674, TimerStringComposable.BREATHING);
        addMinutesLambda = new e0.b_2(false, 1195449849, TimerStringComposable.STRETCH);
    }
}
