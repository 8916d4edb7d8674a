package app.task.ui;

/**
 * Static e0.b_2 holders built once, when the class is first initialized. Each integer key matches
 * its singleton's name, with Neg meaning minus. For example, lambdaNeg1454957381 is paired with
 * -1454957381. Keep each pair together when adding or moving entries.
 */
public abstract class CallState {
    public static final e0.b_2 NoDurationLabel;
    public static final e0.b_2 OrLabel;
    public static final e0.b_2 SchedulePlaceholder;
    public static final e0.b_2 cancelInsert;
    public static final e0.b_2 copyButton;
    public static final e0.b_2 deckLabel;
    public static final e0.b_2 emptyLabel;
    public static final e0.b_2 helpIcon;
    public static final e0.b_2 pickFrom;
    public static final e0.b_2 weekLabel;
    public static final e0.b_2 lambdaNeg794481454;

    static {
        TaskScreenSingletons taskScreenSingletons = TaskScreenSingletons.lambda76993886;
        SchedulePlaceholder = new e0.b_2(false, 76993886, taskScreenSingletons);
        TaskScreenSingletons taskScreenSingletons2 = TaskScreenSingletons.lambdaNeg1454957381;
        helpIcon = new e0.b_2(false, -1454957381, taskScreenSingletons2);
        TaskScreenSingletons taskScreenSingletons3 = TaskScreenSingletons.lambda2058562276;
        deckLabel = new e0.b_2(false, 2058562276, taskScreenSingletons3);
        TaskScreenSingletons taskScreenSingletons4 = TaskScreenSingletons.lambda945540522;
        NoDurationLabel = new e0.b_2(false, 945540522, taskScreenSingletons4);
        TaskScreenSingletons taskScreenSingletons5 = TaskScreenSingletons.lambdaNeg994311277;
        emptyLabel = new e0.b_2(false, -994311277, taskScreenSingletons5);
        TaskScreenSingletons taskScreenSingletons6 = TaskScreenSingletons.lambda1932140170;
        weekLabel = new e0.b_2(false, 1932140170, taskScreenSingletons6);
        TaskScreenSingletons taskScreenSingletons7 = TaskScreenSingletons.lambda921474123;
        pickFrom = new e0.b_2(false, 921474123, taskScreenSingletons7);
        TaskScreenSingletons taskScreenSingletons8 = TaskScreenSingletons.lambdaNeg89191924;
        OrLabel = new e0.b_2(false, -89191924, taskScreenSingletons8);
        // From here on, the holders wrap TaskSheetSlot singletons rather than
        // TaskScreenSingletons.
        TaskSheetSlot taskSheetSlot = TaskSheetSlot.lambdaNeg183853342;
        cancelInsert = new e0.b_2(false, -183853342, taskSheetSlot);
        TaskSheetSlot taskSheetSlot2 = TaskSheetSlot.lambda319751017;
        copyButton = new e0.b_2(false, 319751017, taskSheetSlot2);
        TaskSheetSlot taskSheetSlot3 = TaskSheetSlot.lambdaNeg794481454;
        lambdaNeg794481454 = new e0.b_2(false, -794481454, taskSheetSlot3);
    }
}
