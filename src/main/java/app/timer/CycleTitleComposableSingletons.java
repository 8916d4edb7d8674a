package app.timer;

public abstract
class CycleTitleComposableSingletons {
    public static final e0.b_2 cycleTitleLambda;

    static {
        // This wraps addFiveButton; the cycle-title string is wrapped by lambda09 in
        // SettingsComposableSingletons.
        cycleTitleLambda = new e0.b_2(false, 1030043544, TimerActionButtons.addFiveButton);
    }
}
