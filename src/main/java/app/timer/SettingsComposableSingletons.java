/*
 * Holds twenty shared composable lambdas, each built once when the class initializes and then read
 * as a static constant. Seventeen of them wrap TimerActionButtons members. The other three,
 * lambda09, lambda19 and lambda20, wrap TimerStringComposable texts. Every wrapper is created
 * untracked, with false as its second argument. Its first integer is the fixed key that Compose
 * uses for that lambda's group.
 */
package app.timer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract
class SettingsComposableSingletons {
    public static final ComposableLambdaImpl lambda02;
    public static final ComposableLambdaImpl lambda03;
    public static final ComposableLambdaImpl lambda04;
    public static final ComposableLambdaImpl lambda05;
    public static final ComposableLambdaImpl lambda06;
    public static final ComposableLambdaImpl lambda07;
    public static final ComposableLambdaImpl lambda08;
    public static final ComposableLambdaImpl lambda09;
    public static final ComposableLambdaImpl lambda10;
    public static final ComposableLambdaImpl lambda11;
    public static final ComposableLambdaImpl lambda12;
    public static final ComposableLambdaImpl lambda13;
    public static final ComposableLambdaImpl lambda14;
    public static final ComposableLambdaImpl lambda15;
    public static final ComposableLambdaImpl lambda16;
    public static final ComposableLambdaImpl lambda17;
    public static final ComposableLambdaImpl lambda18;
    public static final ComposableLambdaImpl lambda19;
    public static final ComposableLambdaImpl lambda20;

    /**
     * lambda01 is set in its declaration rather than in the static block. Java runs static
     * initializers in source order, so lambda01 already exists before the block below assigns
     * lambda02 to lambda20.
     */
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(-1443223043, false, TimerActionButtons.retryButton);

    static {
        // Each assignment runs exactly once, on first class initialization, so every reader sees
        // the same instance for as long as the class stays loaded.
        lambda02 = new ComposableLambdaImpl(-644255809, false, TimerActionButtons.openNotesButton);
        lambda03 = new ComposableLambdaImpl(556596265, false, TimerActionButtons.minimizeButton);
        lambda04 = new ComposableLambdaImpl(-1239123226, false, TimerActionButtons.giveUpButton);
        lambda05 = new ComposableLambdaImpl(-912777580, false, TimerActionButtons.skipBreakButton);
        lambda06 = new ComposableLambdaImpl(-766173358, false, TimerActionButtons.stopShortButton);
        lambda07 = new ComposableLambdaImpl(-1633512617, false, TimerActionButtons.plantButton);
        lambda08 = new ComposableLambdaImpl(-38933603, false, TimerActionButtons.doneFallbackButton);
        // lambda09 is the one wrapper in this run that is not a button: it renders the
        // timer_cycle_title string through TimerStringComposable kind 7.
        lambda09 = new ComposableLambdaImpl(-2033848202, false, TimerStringComposable.CYCLE_TITLE);
        lambda10 = new ComposableLambdaImpl(-676318309, false, TimerActionButtons.backButton);
        lambda11 = new ComposableLambdaImpl(1189411965, false, TimerActionButtons.doneButton);
        lambda12 = new ComposableLambdaImpl(648982459, false, TimerActionButtons.cancelButton);
        lambda13 = new ComposableLambdaImpl(1058165537, false, TimerActionButtons.oneMoreButton);
        lambda14 = new ComposableLambdaImpl(-213129490, false, TimerActionButtons.doneShortButton);
        lambda15 = new ComposableLambdaImpl(2095542079, false, TimerActionButtons.addFiveShortButton);
        lambda16 = new ComposableLambdaImpl(-2146009112, false, TimerActionButtons.addCustomButton);
        lambda17 = new ComposableLambdaImpl(-485868278, false, TimerActionButtons.addConfirmButton);
        lambda18 = new ComposableLambdaImpl(-920373876, false, TimerActionButtons.cancelDialogButton);
        // lambda19 and lambda20 wrap text: kind 5 renders timer_add_custom and kind 6 renders
        // timer_add_minutes_label.
        lambda19 = new ComposableLambdaImpl(-1335513263, false, TimerStringComposable.ADD_CUSTOM);
        lambda20 = new ComposableLambdaImpl(1939936684, false, TimerStringComposable.ADD_MINUTES);
    }
}
