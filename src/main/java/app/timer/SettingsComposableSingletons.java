package app.timer;

public abstract
class SettingsComposableSingletons {
    public static final e0.b_2 lambda02;
    public static final e0.b_2 lambda03;
    public static final e0.b_2 lambda04;
    public static final e0.b_2 lambda05;
    public static final e0.b_2 lambda06;
    public static final e0.b_2 lambda07;
    public static final e0.b_2 lambda08;
    public static final e0.b_2 lambda09;
    public static final e0.b_2 lambda10;
    public static final e0.b_2 lambda11;
    public static final e0.b_2 lambda12;
    public static final e0.b_2 lambda13;
    public static final e0.b_2 lambda14;
    public static final e0.b_2 lambda15;
    public static final e0.b_2 lambda16;
    public static final e0.b_2 lambda17;
    public static final e0.b_2 lambda18;
    public static final e0.b_2 lambda19;
    public static final e0.b_2 lambda20;

    /**
     * Java runs static initialisers in textual order, so this field initializer runs before the
     * static block below.
     */
    public static final e0.b_2 lambda01 = new e0.b_2(false, -1443223043, TimerActionButtons.retryButton);

    static {
        // The numbers only follow declaration order. lambda09, lambda19 and lambda20 wrap the
        // CYCLE_TITLE, ADD_CUSTOM and ADD_MINUTES strings, and the rest wrap TimerActionButtons
        // entries. All are built once and shared by every caller.
        lambda02 = new e0.b_2(false, -644255809, TimerActionButtons.openNotesButton);
        lambda03 = new e0.b_2(false, 556596265, TimerActionButtons.minimizeButton);
        lambda04 = new e0.b_2(false, -1239123226, TimerActionButtons.giveUpButton);
        lambda05 = new e0.b_2(false, -912777580, TimerActionButtons.skipBreakButton);
        lambda06 = new e0.b_2(false, -766173358, TimerActionButtons.stopShortButton);
        lambda07 = new e0.b_2(false, -1633512617, TimerActionButtons.plantButton);
        lambda08 = new e0.b_2(false, -38933603, TimerActionButtons.doneFallbackButton);
        lambda09 = new e0.b_2(false, -2033848202, TimerStringComposable.CYCLE_TITLE);
        lambda10 = new e0.b_2(false, -676318309, TimerActionButtons.backButton);
        lambda11 = new e0.b_2(false, 1189411965, TimerActionButtons.doneButton);
        lambda12 = new e0.b_2(false, 648982459, TimerActionButtons.cancelButton);
        lambda13 = new e0.b_2(false, 1058165537, TimerActionButtons.oneMoreButton);
        lambda14 = new e0.b_2(false, -213129490, TimerActionButtons.doneShortButton);
        lambda15 = new e0.b_2(false, 2095542079, TimerActionButtons.addFiveShortButton);
        lambda16 = new e0.b_2(false, -2146009112, TimerActionButtons.addCustomButton);
        lambda17 = new e0.b_2(false, -485868278, TimerActionButtons.addConfirmButton);
        lambda18 = new e0.b_2(false, -920373876, TimerActionButtons.cancelDialogButton);
        lambda19 = new e0.b_2(false, -1335513263, TimerStringComposable.ADD_CUSTOM);
        lambda20 = new e0.b_2(false, 1939936684, TimerStringComposable.ADD_MINUTES);
    }
}
