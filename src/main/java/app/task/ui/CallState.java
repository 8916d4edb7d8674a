/*
 * Builds eleven composable-lambda holders once, in the static initializer, which runs when the
 * class is first initialized, for example on the first read of any field. Eight wrap singletons
 * from TaskScreenSingletons and three wrap slots returned by TaskSheetSlot.Companion getters. Each
 * one pairs its source with a fixed integer key and passes false as the tracked flag.
 */
package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Static ComposableLambdaImpl holders built once, when the class is first initialized. Each
 * integer key matches its singleton's name, with Neg meaning minus. For example,
 * lambdaNeg1454957381 is paired with -1454957381. Keep each pair together when adding or moving
 * entries.
 */
public abstract class CallState {
    public static final ComposableLambdaImpl NoDurationLabel;
    public static final ComposableLambdaImpl OrLabel;
    public static final ComposableLambdaImpl SchedulePlaceholder;
    public static final ComposableLambdaImpl cancelInsert;
    public static final ComposableLambdaImpl copyButton;
    public static final ComposableLambdaImpl deckLabel;
    public static final ComposableLambdaImpl emptyLabel;
    public static final ComposableLambdaImpl helpIcon;
    public static final ComposableLambdaImpl pickFrom;
    public static final ComposableLambdaImpl weekLabel;
    /**
     * The only holder whose name holds its key: it wraps the cancel-button slot with key
     * -794481454.
     */
    public static final ComposableLambdaImpl lambdaNeg794481454;

    static {
        TaskScreenSingletons taskScreenSingletons = TaskScreenSingletons.schedulePlaceholder;
        SchedulePlaceholder = new ComposableLambdaImpl(76993886, false, taskScreenSingletons);
        TaskScreenSingletons taskScreenSingletons2 = TaskScreenSingletons.helpIcon;
        // helpIcon takes key -1454957381; the other holders' names don't carry their keys, so pair
        // each key with its field by the assignment here, not by name.
        helpIcon = new ComposableLambdaImpl(-1454957381, false, taskScreenSingletons2);
        TaskScreenSingletons taskScreenSingletons3 = TaskScreenSingletons.pasteLabel;
        // Holder names differ from their sources' names here: deckLabel wraps pasteLabel, and
        // emptyLabel, weekLabel, pickFrom and OrLabel below wrap everyWeekLabel, weekOddLabel,
        // weekEvenLabel and thisWeekLabel.
        deckLabel = new ComposableLambdaImpl(2058562276, false, taskScreenSingletons3);
        TaskScreenSingletons taskScreenSingletons4 = TaskScreenSingletons.noDurationLabel;
        NoDurationLabel = new ComposableLambdaImpl(945540522, false, taskScreenSingletons4);
        TaskScreenSingletons taskScreenSingletons5 = TaskScreenSingletons.everyWeekLabel;
        emptyLabel = new ComposableLambdaImpl(-994311277, false, taskScreenSingletons5);
        TaskScreenSingletons taskScreenSingletons6 = TaskScreenSingletons.weekOddLabel;
        weekLabel = new ComposableLambdaImpl(1932140170, false, taskScreenSingletons6);
        TaskScreenSingletons taskScreenSingletons7 = TaskScreenSingletons.weekEvenLabel;
        pickFrom = new ComposableLambdaImpl(921474123, false, taskScreenSingletons7);
        TaskScreenSingletons taskScreenSingletons8 = TaskScreenSingletons.thisWeekLabel;
        OrLabel = new ComposableLambdaImpl(-89191924, false, taskScreenSingletons8);
        // The three TaskSheetSlot getters run inside this initializer, and cancelInsert is built
        // from the schedule insert button slot.
        TaskSheetSlot taskSheetSlot = TaskSheetSlot.Companion.getScheduleInsertButton();
        cancelInsert = new ComposableLambdaImpl(-183853342, false, taskSheetSlot);
        TaskSheetSlot taskSheetSlot2 = TaskSheetSlot.Companion.getScheduleCopyButton();
        copyButton = new ComposableLambdaImpl(319751017, false, taskSheetSlot2);
        TaskSheetSlot taskSheetSlot3 = TaskSheetSlot.Companion.getCancelButton();
        lambdaNeg794481454 = new ComposableLambdaImpl(-794481454, false, taskSheetSlot3);
    }
}
