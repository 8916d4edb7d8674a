package app.task.ui;

/**
 * Like PreferenceKeys, every field is built once at class initialization and shared by all
 * callers.
 */
public abstract class ReminderPreferenceKeys {
    /**
     * Each entry passes false, a hand-written number and a slot. The slots come from
     * TaskSlotComposable, TaskSheetSlot and TaskPaneLambda, and reading them runs those classes'
     * static initializers first. A cycle back into this class would pass null.
     */
    public static final e0.b_2 reminderSetting01 = new e0.b_2(
            false, 1625650721, TaskSlotComposable.importTitleSlot
    );

    public static final e0.b_2 reminderSetting02 = new e0.b_2(
            false, -651659109, TaskSlotComposable.xferHeaderSlot
    );

    public static final e0.b_2 reminderSetting03 = new e0.b_2(
            false, -1681885789, TaskSlotComposable.xferMenuSlot
    );

    public static final e0.b_2 reminderSetting04 = new e0.b_2(
            false, 1395601894, TaskSlotComposable.navIconSlot
    );

    public static final e0.b_2 reminderSetting05 = new e0.b_2(
            false, -185479270, TaskSlotComposable.scanSlot
    );

    public static final e0.b_2 reminderSetting06 = new e0.b_2(
            false, -1952282851, TaskSlotComposable.calendarIconSlot
    );

    public static final e0.b_2 reminderSetting07 = new e0.b_2(
            false, -1531184072, TaskSlotComposable.newTaskSlot
    );

    /**
     * TaskPaneLambda slots sit among TaskSlotComposable ones. When adding an entry, check which
     * class the slot lives in, because the field names alone do not show it.
     */
    public static final e0.b_2 reminderSetting08 = new e0.b_2(
            false, -611045271, TaskPaneLambda.defaultDoneButton
    );

    public static final e0.b_2 reminderSetting09 = new e0.b_2(
            false, 580509232, TaskSlotComposable.fallbackSlot
    );

    public static final e0.b_2 reminderSetting10 = new e0.b_2(
            false, 686773197, TaskSlotComposable.prevDaySlot
    );

    public static final e0.b_2 reminderSetting11 = new e0.b_2(
            false, -1415457290, TaskSlotComposable.pickDaySlot
    );

    public static final e0.b_2 reminderSetting12 = new e0.b_2(
            false, -514389355, TaskSlotComposable.nextDaySlot
    );

    public static final e0.b_2 reminderSetting13 = new e0.b_2(
            false, 1837893882, TaskSheetSlot.doneButtonTwentyThree
    );

    public static final e0.b_2 reminderSetting14 = new e0.b_2(
            false, 113285560, TaskSheetSlot.cancelButtonTwentyFour
    );

    public static final e0.b_2 reminderSetting15 = new e0.b_2(
            false, -1216660147, TaskSheetSlot.bigGoalsHeader
    );

    public static final e0.b_2 reminderSetting16 = new e0.b_2(
            false, -737487032, TaskSheetSlot.daySectionHeader
    );

    public static final e0.b_2 reminderSetting17 = new e0.b_2(
            false, -2017797857, TaskSheetSlot.soonHeader
    );

    public static final e0.b_2 reminderSetting18 = new e0.b_2(
            false, 447920037, TaskSheetSlot.somedayHeader
    );

    public static final e0.b_2 reminderSetting19 = new e0.b_2(
            false, -524634836, TaskSheetSlot.emptyDayMessage
    );

    public static final e0.b_2 reminderSetting20 = new e0.b_2(
            false, -203167517, TaskPaneLambda.emptyLaterItem
    );

    public static final e0.b_2 reminderSetting21 = new e0.b_2(
            false, 1051146509, TaskSlotComposable.deleteSlot
    );

    public static final e0.b_2 reminderSetting22 = new e0.b_2(
            false, 1333696629, TaskSlotComposable.historySlot
    );

    public static final e0.b_2 reminderSetting23 = new e0.b_2(
            false, 1252274864, TaskSlotComposable.withdrawSlot
    );

    public static final e0.b_2 reminderSetting24 = new e0.b_2(
            false, 1782406517, TaskPaneLambda.shareButton
    );

    public static final e0.b_2 reminderSetting25 = new e0.b_2(
            false, -583628553, TaskPaneLambda.notNowButton
    );

    public static final e0.b_2 reminderSetting26 = new e0.b_2(
            false, 464831036, TaskSlotComposable.examShareSlot
    );

    public static final e0.b_2 reminderSetting27 = new e0.b_2(
            false, 920633712, TaskPaneLambda.doneButton
    );

    public static final e0.b_2 reminderSetting28 = new e0.b_2(
            false, 1331244078, TaskPaneLambda.cancelButton
    );
}
