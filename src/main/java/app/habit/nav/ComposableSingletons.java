package app.habit.nav;

public abstract class ComposableSingletons {
    /**
     * Single shared instance wrapping TabBarContent; RouteContentLambda kinds 2 and above invoke
     * it with the tab.
     */
    public static final e0.b_2 lambda_1 = new e0.b_2(false, 1427916173, TabBarContent.INSTANCE);
}
