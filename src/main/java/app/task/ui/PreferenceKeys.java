/*
 * Holds one shared ComposableLambdaImpl for each label, button and content slot of the task
 * screens. Each one wraps a block read from TaskScreenSingletons, TaskSlotComposable or
 * TaskSheetSlot.Companion. All fields are static and final and are built once, in declaration
 * order, when the class is first used, so every caller reuses the same wrapper object instead of
 * making a new one. Reading any field first runs the static initializers of the holder classes it
 * draws on, so each wrapper holds whatever those holders provide at that moment.
 */
package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Declared abstract and given no methods, so it is never instantiated and only groups the static
 * fields below. Those fields are assigned top to bottom when the class is first touched.
 */
public abstract class PreferenceKeys {
    /**
     * Every entry here passes a fixed number first, then false, then a slot. The number is written
     * out by hand, not derived from the slot, so changing it or the slot is a separate edit per
     * entry.
     */
    public static final ComposableLambdaImpl taskNameLabel = new ComposableLambdaImpl(
            -1098020696, false, TaskScreenSingletons.taskNameLabel
    );

    /**
     * Entries sourced from TaskScreenSingletons read a static field directly, so each wrapper gets
     * the value that field holds at the moment this line runs.
     */
    public static final ComposableLambdaImpl taskNoteLabel = new ComposableLambdaImpl(
            -1840282543, false, TaskScreenSingletons.taskNoteLabel
    );

    /**
     * The TaskSlotComposable entries, from here through unitHintSlot, likewise read plain static
     * fields rather than getters.
     */
    public static final ComposableLambdaImpl typeCheckSlot = new ComposableLambdaImpl(
            1069582327, false, TaskSlotComposable.typeCheckSlot
    );

    public static final ComposableLambdaImpl accumulateSlot = new ComposableLambdaImpl(
            1648172960, false, TaskSlotComposable.accumulateSlot
    );

    public static final ComposableLambdaImpl debtTypeSlot = new ComposableLambdaImpl(
            1242885183, false, TaskSlotComposable.debtTypeSlot
    );

    public static final ComposableLambdaImpl goalTypeSlot = new ComposableLambdaImpl(
            837597406, false, TaskSlotComposable.goalTypeSlot
    );

    public static final ComposableLambdaImpl unitSlot = new ComposableLambdaImpl(
            1157264232, false, TaskSlotComposable.unitSlot
    );

    public static final ComposableLambdaImpl unitHintSlot = new ComposableLambdaImpl(
            -461062359, false, TaskSlotComposable.unitHintSlot
    );

    /**
     * TaskSheetSlot blocks come through Companion getters instead of fields. Each getter runs
     * exactly once, here, and its return value is kept for the life of this class.
     */
    public static final ComposableLambdaImpl rateAddButton = new ComposableLambdaImpl(
            -1220561563, false, TaskSheetSlot.Companion.getRateAddButton()
    );

    /**
     * The rate, week, month, standalone and once labels form one run of TaskScreenSingletons
     * reads. Reordering them changes only the order in which they are assigned, not their values.
     */
    public static final ComposableLambdaImpl taskRateLabel = new ComposableLambdaImpl(
            2071727441, false, TaskScreenSingletons.taskRateLabel
    );

    public static final ComposableLambdaImpl taskWeekLabel = new ComposableLambdaImpl(
            1380770469, false, TaskScreenSingletons.taskWeekLabel
    );

    public static final ComposableLambdaImpl taskMonthLabel = new ComposableLambdaImpl(
            804486606, false, TaskScreenSingletons.taskMonthLabel
    );

    public static final ComposableLambdaImpl taskStandaloneLabel = new ComposableLambdaImpl(
            -203175389, false, TaskScreenSingletons.taskStandaloneLabel
    );

    public static final ComposableLambdaImpl recurOnceLabel = new ComposableLambdaImpl(
            -1430008416, false, TaskScreenSingletons.recurOnceLabel
    );

    public static final ComposableLambdaImpl taskWeekOddLabel = new ComposableLambdaImpl(
            77033578, false, TaskScreenSingletons.taskWeekOddLabel
    );

    public static final ComposableLambdaImpl taskWeekEvenLabel = new ComposableLambdaImpl(
            -610735021, false, TaskScreenSingletons.taskWeekEvenLabel
    );

    /**
     * okButton and the done and cancel entries further down all depend on TaskSheetSlot getters.
     * If any one of them throws, this class's initializer fails with ExceptionInInitializerError,
     * and every later access to any field of the class fails with NoClassDefFoundError.
     */
    public static final ComposableLambdaImpl okButton = new ComposableLambdaImpl(
            -1539153311, false, TaskSheetSlot.Companion.getOkButton()
    );

    public static final ComposableLambdaImpl cancelButtonEight = new ComposableLambdaImpl(
            -1806561437, false, TaskSheetSlot.Companion.getCancelButtonEight()
    );

    public static final ComposableLambdaImpl repeatDialogTitle = new ComposableLambdaImpl(
            -776344472, false, TaskScreenSingletons.repeatDialogTitle
    );

    public static final ComposableLambdaImpl repeatEveryLabel = new ComposableLambdaImpl(
            1216106873, false, TaskScreenSingletons.repeatEveryLabel
    );

    public static final ComposableLambdaImpl noEndLabel = new ComposableLambdaImpl(
            965722884, false, TaskScreenSingletons.noEndLabel
    );

    public static final ComposableLambdaImpl limitLabel = new ComposableLambdaImpl(
            389439021, false, TaskScreenSingletons.limitLabel
    );

    public static final ComposableLambdaImpl howManyLabel = new ComposableLambdaImpl(
            315331622, false, TaskScreenSingletons.howManyLabel
    );

    public static final ComposableLambdaImpl addExtraDayButton = new ComposableLambdaImpl(
            2054526924, false, TaskSheetSlot.Companion.getAddExtraDayButton()
    );

    /**
     * The due and reminder labels that follow read TaskScreenSingletons fields in the same way,
     * each into its own wrapper with its own number.
     */
    public static final ComposableLambdaImpl noDueLabel = new ComposableLambdaImpl(
            1595674203, false, TaskScreenSingletons.noDueLabel
    );

    public static final ComposableLambdaImpl todayLabel = new ComposableLambdaImpl(
            654534742, false, TaskScreenSingletons.todayLabel
    );

    public static final ComposableLambdaImpl tomorrowLabel = new ComposableLambdaImpl(
            1233125375, false, TaskScreenSingletons.tomorrowLabel
    );

    public static final ComposableLambdaImpl reminderCustomLabel = new ComposableLambdaImpl(
            397997153, false, TaskScreenSingletons.reminderCustomLabel
    );

    /**
     * fallbackContent is a slot like the others. Nothing in this class picks it as a default, so
     * callers must name it explicitly.
     */
    public static final ComposableLambdaImpl fallbackContent = new ComposableLambdaImpl(
            1508462567, false, TaskScreenSingletons.fallbackContent
    );

    /**
     * reminderAddSlot and paddedIconSlot return to direct TaskSlotComposable field reads.
     */
    public static final ComposableLambdaImpl reminderAddSlot = new ComposableLambdaImpl(
            239190725, false, TaskSlotComposable.reminderAddSlot
    );

    public static final ComposableLambdaImpl paddedIconSlot = new ComposableLambdaImpl(
            1934592546, false, TaskSlotComposable.paddedIconSlot
    );

    public static final ComposableLambdaImpl exactAlarmEnableButton = new ComposableLambdaImpl(
            -1346189734, false, TaskSheetSlot.Companion.getExactAlarmEnableButton()
    );

    public static final ComposableLambdaImpl saveAddAnotherButton = new ComposableLambdaImpl(
            826632857, false, TaskSheetSlot.Companion.getSaveAddAnotherButton()
    );

    /**
     * From here to cancelButtonTwentyOne, done and cancel buttons come in pairs from separate
     * TaskSheetSlot getters. Each button gets its own wrapper and number, even within a pair.
     */
    public static final ComposableLambdaImpl doneButtonTwelve = new ComposableLambdaImpl(
            -1225592361, false, TaskSheetSlot.Companion.getDoneButtonTwelve()
    );

    public static final ComposableLambdaImpl cancelButtonThirteen = new ComposableLambdaImpl(
            1363245333, false, TaskSheetSlot.Companion.getCancelButtonThirteen()
    );

    public static final ComposableLambdaImpl doneButtonFourteen = new ComposableLambdaImpl(
            293303554, false, TaskSheetSlot.Companion.getDoneButtonFourteen()
    );

    public static final ComposableLambdaImpl cancelButtonFifteen = new ComposableLambdaImpl(
            -895489020, false, TaskSheetSlot.Companion.getCancelButtonFifteen()
    );

    public static final ComposableLambdaImpl doneButtonSixteen = new ComposableLambdaImpl(
            -774438933, false, TaskSheetSlot.Companion.getDoneButtonSixteen()
    );

    public static final ComposableLambdaImpl cancelButtonSeventeen = new ComposableLambdaImpl(
            -265660119, false, TaskSheetSlot.Companion.getCancelButtonSeventeen()
    );

    /**
     * dueRangeHintSlot interrupts the run of button pairs and reads a TaskSlotComposable field
     * directly.
     */
    public static final ComposableLambdaImpl dueRangeHintSlot = new ComposableLambdaImpl(
            -1350555614, false, TaskSlotComposable.dueRangeHintSlot
    );

    public static final ComposableLambdaImpl doneButtonEighteen = new ComposableLambdaImpl(
            -1143458476, false, TaskSheetSlot.Companion.getDoneButtonEighteen()
    );

    public static final ComposableLambdaImpl cancelButtonNineteen = new ComposableLambdaImpl(
            -1833289966, false, TaskSheetSlot.Companion.getCancelButtonNineteen()
    );

    public static final ComposableLambdaImpl doneButtonTwenty = new ComposableLambdaImpl(
            1270740108, false, TaskSheetSlot.Companion.getDoneButtonTwenty()
    );

    public static final ComposableLambdaImpl cancelButtonTwentyOne = new ComposableLambdaImpl(
            2132573710, false, TaskSheetSlot.Companion.getCancelButtonTwentyOne()
    );

    /**
     * These last two are the final fields assigned, so they exist only after every entry above has
     * been built without error.
     */
    public static final ComposableLambdaImpl remCustomTitleSlot = new ComposableLambdaImpl(
            -1832672685, false, TaskSlotComposable.remCustomTitleSlot
    );

    public static final ComposableLambdaImpl remCustomValueSlot = new ComposableLambdaImpl(
            1491663268, false, TaskSlotComposable.remCustomValueSlot
    );
}
