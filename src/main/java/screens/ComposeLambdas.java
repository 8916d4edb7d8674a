package screens;

import composable.ButtonStyle;

public abstract class ComposeLambdas {
    public static final ButtonStyle firstLambda;
    public static final ButtonStyle secondLambda;
    public static final ButtonStyle statsLambda;
    static {
        // Built once when the class loads. statsLambda wraps the shared
        // StatsTitleContent.INSTANCE.
        statsLambda = new ButtonStyle(false, -162663815, StatsTitleContent.INSTANCE);    
        firstLambda = new ButtonStyle(false, -962796630, BlockContent.first);
        secondLambda = new ButtonStyle(false, 1579667662, BlockContent.second);
    }
}
