/*
 * Holds a second set of shared ComposableLambdaImpl wrappers for the task screens. Their blocks
 * are drawn from TaskSlotComposable fields and from TaskSheetSlot and TaskPaneLambda companion
 * getters. Each field is static and final and is built once, in declaration order, on first use of
 * the class. Every caller therefore shares a single wrapper per slot.
 */
package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract and without methods, so it only serves as a holder for the static fields that follow.
 */
public abstract class ReminderPreferenceKeys {
    /**
     * Each entry passes a hand-written number, false and a slot. The slots come from
     * TaskSlotComposable, TaskSheetSlot and TaskPaneLambda, and reading them runs those classes'
     * static initializers first. A cycle back into this class would pass null.
     */
    public static final ComposableLambdaImpl importTitleSlot = new ComposableLambdaImpl(
            1625650721, false, TaskSlotComposable.importTitleSlot
    );

    public static final ComposableLambdaImpl xferHeaderSlot = new ComposableLambdaImpl(
            -651659109, false, TaskSlotComposable.xferHeaderSlot
    );

    public static final ComposableLambdaImpl xferMenuSlot = new ComposableLambdaImpl(
            -1681885789, false, TaskSlotComposable.xferMenuSlot
    );

    public static final ComposableLambdaImpl navIconSlot = new ComposableLambdaImpl(
            1395601894, false, TaskSlotComposable.navIconSlot
    );

    public static final ComposableLambdaImpl scanSlot = new ComposableLambdaImpl(
            -185479270, false, TaskSlotComposable.scanSlot
    );

    public static final ComposableLambdaImpl calendarIconSlot = new ComposableLambdaImpl(
            -1952282851, false, TaskSlotComposable.calendarIconSlot
    );

    public static final ComposableLambdaImpl newTaskSlot = new ComposableLambdaImpl(
            -1531184072, false, TaskSlotComposable.newTaskSlot
    );

    /**
     * This is the first entry read from TaskPaneLambda.Companion. The getter runs once, here, and
     * the object it returns is kept for the life of this class.
     */
    public static final ComposableLambdaImpl confirmDefaultButton = new ComposableLambdaImpl(
            -611045271, false, TaskPaneLambda.Companion.getConfirmDefaultButton()
    );

    public static final ComposableLambdaImpl fallbackSlot = new ComposableLambdaImpl(
            580509232, false, TaskSlotComposable.fallbackSlot
    );

    public static final ComposableLambdaImpl prevDaySlot = new ComposableLambdaImpl(
            686773197, false, TaskSlotComposable.prevDaySlot
    );

    public static final ComposableLambdaImpl pickDaySlot = new ComposableLambdaImpl(
            -1415457290, false, TaskSlotComposable.pickDaySlot
    );

    public static final ComposableLambdaImpl nextDaySlot = new ComposableLambdaImpl(
            -514389355, false, TaskSlotComposable.nextDaySlot
    );

    /**
     * The done and cancel buttons here come from separate TaskSheetSlot getters, so each has its
     * own wrapper and number.
     */
    public static final ComposableLambdaImpl doneButtonTwentyThree = new ComposableLambdaImpl(
            1837893882, false, TaskSheetSlot.Companion.getDoneButtonTwentyThree()
    );

    public static final ComposableLambdaImpl cancelButtonTwentyFour = new ComposableLambdaImpl(
            113285560, false, TaskSheetSlot.Companion.getCancelButtonTwentyFour()
    );

    /**
     * The four section headers and the empty-day message are read in sequence from TaskSheetSlot
     * getters. A throw from any of them stops initialization before the later fields are assigned.
     */
    public static final ComposableLambdaImpl bigGoalsHeader = new ComposableLambdaImpl(
            -1216660147, false, TaskSheetSlot.Companion.getBigGoalsHeader()
    );

    public static final ComposableLambdaImpl daySectionHeader = new ComposableLambdaImpl(
            -737487032, false, TaskSheetSlot.Companion.getDaySectionHeader()
    );

    public static final ComposableLambdaImpl soonHeader = new ComposableLambdaImpl(
            -2017797857, false, TaskSheetSlot.Companion.getSoonHeader()
    );

    public static final ComposableLambdaImpl somedayHeader = new ComposableLambdaImpl(
            447920037, false, TaskSheetSlot.Companion.getSomedayHeader()
    );

    public static final ComposableLambdaImpl emptyDayMessage = new ComposableLambdaImpl(
            -524634836, false, TaskSheetSlot.Companion.getEmptyDayMessage()
    );

    /**
     * emptyLater switches back to a TaskPaneLambda getter, unlike the TaskSheetSlot run just above
     * it.
     */
    public static final ComposableLambdaImpl emptyLater = new ComposableLambdaImpl(
            -203167517, false, TaskPaneLambda.Companion.getEmptyLater()
    );

    /**
     * The delete, history and withdraw entries read TaskSlotComposable fields directly, with no
     * getter call.
     */
    public static final ComposableLambdaImpl deleteSlot = new ComposableLambdaImpl(
            1051146509, false, TaskSlotComposable.deleteSlot
    );

    public static final ComposableLambdaImpl historySlot = new ComposableLambdaImpl(
            1333696629, false, TaskSlotComposable.historySlot
    );

    public static final ComposableLambdaImpl withdrawSlot = new ComposableLambdaImpl(
            1252274864, false, TaskSlotComposable.withdrawSlot
    );

    public static final ComposableLambdaImpl shareButton = new ComposableLambdaImpl(
            1782406517, false, TaskPaneLambda.Companion.getShareButton()
    );

    public static final ComposableLambdaImpl notNowButton = new ComposableLambdaImpl(
            -583628553, false, TaskPaneLambda.Companion.getNotNowButton()
    );

    public static final ComposableLambdaImpl examShareSlot = new ComposableLambdaImpl(
            464831036, false, TaskSlotComposable.examShareSlot
    );

    /**
     * Fields initialize top to bottom, so an exception from any getter, these last two included,
     * fails the whole class. After that, every field access throws NoClassDefFoundError.
     */
    public static final ComposableLambdaImpl doneButton = new ComposableLambdaImpl(
            920633712, false, TaskPaneLambda.Companion.getDoneButton()
    );

    public static final ComposableLambdaImpl cancelButton = new ComposableLambdaImpl(
            1331244078, false, TaskPaneLambda.Companion.getCancelButton()
    );
}
