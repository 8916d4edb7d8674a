package app.task.ui;

/**
 * Holds only shared constants. Each field is built once when the class initializes, and every
 * caller gets that same instance.
 */
public abstract class PreferenceKeys {
    /**
     * Every entry here passes false first, then a fixed number, then a slot. The number is written
     * out by hand, not derived from the slot, so changing it or the slot is a separate edit per
     * entry.
     */
    public static final e0.b_2 setting01 = new e0.b_2(
            false, -1098020696, TaskScreenSingletons.taskNameLabel
    );

    /**
     * Initializing these fields reads the static fields of TaskScreenSingletons,
     * TaskSlotComposable and TaskSheetSlot first. If one of those classes reads back into this
     * class while it is still initializing, it sees null here.
     */
    public static final e0.b_2 setting02 = new e0.b_2(
            false, -1840282543, TaskScreenSingletons.taskNoteLabel
    );

    public static final e0.b_2 setting03 = new e0.b_2(
            false, 1069582327, TaskSlotComposable.typeCheckSlot
    );

    public static final e0.b_2 setting04 = new e0.b_2(
            false, 1648172960, TaskSlotComposable.accumulateSlot
    );

    public static final e0.b_2 setting05 = new e0.b_2(
            false, 1242885183, TaskSlotComposable.debtTypeSlot
    );

    public static final e0.b_2 setting06 = new e0.b_2(
            false, 837597406, TaskSlotComposable.goalTypeSlot
    );

    public static final e0.b_2 setting07 = new e0.b_2(
            false, 1157264232, TaskSlotComposable.unitSlot
    );

    public static final e0.b_2 setting08 = new e0.b_2(
            false, -461062359, TaskSlotComposable.unitHintSlot
    );

    public static final e0.b_2 setting09 = new e0.b_2(
            false, -1220561563, TaskSheetSlot.rateAddButton
    );

    public static final e0.b_2 setting10 = new e0.b_2(
            false, 2071727441, TaskScreenSingletons.taskRateLabel
    );

    public static final e0.b_2 setting11 = new e0.b_2(
            false, 1380770469, TaskScreenSingletons.taskWeekLabel
    );

    public static final e0.b_2 setting12 = new e0.b_2(
            false, 804486606, TaskScreenSingletons.taskMonthLabel
    );

    public static final e0.b_2 setting13 = new e0.b_2(
            false, -203175389, TaskScreenSingletons.taskStandaloneLabel
    );

    public static final e0.b_2 setting14 = new e0.b_2(
            false, -1430008416, TaskScreenSingletons.recurOnceLabel
    );

    public static final e0.b_2 setting15 = new e0.b_2(
            false, 77033578, TaskScreenSingletons.taskWeekOddLabel
    );

    public static final e0.b_2 setting16 = new e0.b_2(
            false, -610735021, TaskScreenSingletons.taskWeekEvenLabel
    );

    public static final e0.b_2 setting17 = new e0.b_2(
            false, -1539153311, TaskSheetSlot.okButton
    );

    public static final e0.b_2 setting18 = new e0.b_2(
            false, -1806561437, TaskSheetSlot.cancelButtonEight
    );

    public static final e0.b_2 setting19 = new e0.b_2(
            false, -776344472, TaskScreenSingletons.repeatDialogTitle
    );

    public static final e0.b_2 setting20 = new e0.b_2(
            false, 1216106873, TaskScreenSingletons.repeatEveryLabel
    );

    public static final e0.b_2 setting21 = new e0.b_2(
            false, 965722884, TaskScreenSingletons.noEndLabel
    );

    public static final e0.b_2 setting22 = new e0.b_2(
            false, 389439021, TaskScreenSingletons.limitLabel
    );

    public static final e0.b_2 setting23 = new e0.b_2(
            false, 315331622, TaskScreenSingletons.howManyLabel
    );

    public static final e0.b_2 setting24 = new e0.b_2(
            false, 2054526924, TaskSheetSlot.addExtraDayButton
    );

    public static final e0.b_2 setting25 = new e0.b_2(
            false, 1595674203, TaskScreenSingletons.noDueLabel
    );

    public static final e0.b_2 setting26 = new e0.b_2(
            false, 654534742, TaskScreenSingletons.todayLabel
    );

    public static final e0.b_2 setting27 = new e0.b_2(
            false, 1233125375, TaskScreenSingletons.tomorrowLabel
    );

    public static final e0.b_2 setting28 = new e0.b_2(
            false, 397997153, TaskScreenSingletons.reminderCustomLabel
    );

    /**
     * The slot names differ only by their own suffix, such as Eight, Twelve or Thirteen. The
     * entries are told apart by that slot and the number beside it, not by the field order.
     */
    public static final e0.b_2 setting29 = new e0.b_2(
            false, 1508462567, TaskScreenSingletons.fallbackContent
    );

    public static final e0.b_2 setting30 = new e0.b_2(
            false, 239190725, TaskSlotComposable.reminderAddSlot
    );

    public static final e0.b_2 setting31 = new e0.b_2(
            false, 1934592546, TaskSlotComposable.paddedIconSlot
    );

    public static final e0.b_2 setting32 = new e0.b_2(
            false, -1346189734, TaskSheetSlot.exactAlarmEnableButton
    );

    public static final e0.b_2 setting33 = new e0.b_2(
            false, 826632857, TaskSheetSlot.saveAddAnotherButton
    );

    public static final e0.b_2 setting34 = new e0.b_2(
            false, -1225592361, TaskSheetSlot.doneButtonTwelve
    );

    public static final e0.b_2 setting35 = new e0.b_2(
            false, 1363245333, TaskSheetSlot.cancelButtonThirteen
    );

    public static final e0.b_2 setting36 = new e0.b_2(
            false, 293303554, TaskSheetSlot.doneButtonFourteen
    );

    public static final e0.b_2 setting37 = new e0.b_2(
            false, -895489020, TaskSheetSlot.cancelButtonFifteen
    );

    public static final e0.b_2 setting38 = new e0.b_2(
            false, -774438933, TaskSheetSlot.doneButtonSixteen
    );

    public static final e0.b_2 setting39 = new e0.b_2(
            false, -265660119, TaskSheetSlot.cancelButtonSeventeen
    );

    /**
     * Fields are read by name, so renaming or dropping a settingNN entry breaks its callers.
     */
    public static final e0.b_2 setting40 = new e0.b_2(
            false, -1350555614, TaskSlotComposable.dueRangeHintSlot
    );

    public static final e0.b_2 setting41 = new e0.b_2(
            false, -1143458476, TaskSheetSlot.doneButtonEighteen
    );

    public static final e0.b_2 setting42 = new e0.b_2(
            false, -1833289966, TaskSheetSlot.cancelButtonNineteen
    );

    public static final e0.b_2 setting43 = new e0.b_2(
            false, 1270740108, TaskSheetSlot.doneButtonTwenty
    );

    public static final e0.b_2 setting44 = new e0.b_2(
            false, 2132573710, TaskSheetSlot.cancelButtonTwentyOne
    );

    public static final e0.b_2 setting45 = new e0.b_2(
            false, -1832672685, TaskSlotComposable.remCustomTitleSlot
    );

    public static final e0.b_2 setting46 = new e0.b_2(
            false, 1491663268, TaskSlotComposable.remCustomValueSlot
    );
}
