package app.task.ui;

/**
 * Holders named after their keys, created once in the static block. Each field, its key and its
 * singleton share the same number. Sources alternate between TaskSheetSlot and
 * TaskScreenSingletons, so check the source class when adding one.
 */
public abstract class StatsPeriod {
    public static final e0.b_2 lambda1462702502;
    public static final e0.b_2 lambda1482243624;
    public static final e0.b_2 lambda138951149;
    public static final e0.b_2 lambdaNeg836522189;
    public static final e0.b_2 lambda1108588274;
    public static final e0.b_2 lambdaNeg1047965536;
    public static final e0.b_2 lambdaNeg560891810;

    static {
        TaskSheetSlot taskSheetSlot = TaskSheetSlot.lambda1462702502;
        lambda1462702502 = new e0.b_2(false, 1462702502, taskSheetSlot);
        TaskSheetSlot taskSheetSlot2 = TaskSheetSlot.lambda1482243624;
        lambda1482243624 = new e0.b_2(false, 1482243624, taskSheetSlot2);
        TaskScreenSingletons taskScreenSingletons = TaskScreenSingletons.lambda138951149;
        lambda138951149 = new e0.b_2(false, 138951149, taskScreenSingletons);
        TaskScreenSingletons taskScreenSingletons2 = TaskScreenSingletons.lambdaNeg836522189;
        lambdaNeg836522189 = new e0.b_2(false, -836522189, taskScreenSingletons2);
        TaskScreenSingletons taskScreenSingletons3 = TaskScreenSingletons.lambda1108588274;
        lambda1108588274 = new e0.b_2(false, 1108588274, taskScreenSingletons3);
        TaskSheetSlot taskSheetSlot3 = TaskSheetSlot.lambdaNeg1047965536;
        lambdaNeg1047965536 = new e0.b_2(false, -1047965536, taskSheetSlot3);
        TaskSheetSlot taskSheetSlot4 = TaskSheetSlot.lambdaNeg560891810;
        lambdaNeg560891810 = new e0.b_2(false, -560891810, taskSheetSlot4);
    }
}
