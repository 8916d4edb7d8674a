/*
 * Holds shared ComposableLambdaImpl wrappers, each pairing a fixed integer key with a Function2
 * body taken from ForestDialogActions or DialogButtonContent. The fields are static and final, so
 * each wrapper is built once when the class loads and every caller gets the same object.
 * ForestScreenLambda, for instance, passes meadowDialog as the content of an IconButton.
 */
package app.export2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ForestComposables {
    public static final ComposableLambdaImpl meadowDialog = new ComposableLambdaImpl(-246525676, false, ForestDialogActions.meadowAction);
    public static final ComposableLambdaImpl newSessionDialog = new ComposableLambdaImpl(1087722521, false, ForestDialogActions.newSessionAction);
    /**
     * These five wrap DialogButtonContent constants rather than ForestDialogActions instances. The
     * second constructor argument is false for every entry in this class.
     */
    public static final ComposableLambdaImpl treeTypeButton = new ComposableLambdaImpl(661687802, false, DialogButtonContent.OK_BUTTON);
    public static final ComposableLambdaImpl treeTypeCard = new ComposableLambdaImpl(73398326, false, DialogButtonContent.OK_BUTTON_ALT);
    public static final ComposableLambdaImpl treeTypeRow = new ComposableLambdaImpl(-1921904396, false, DialogButtonContent.REMOVE_PLANT_BUTTON);
    public static final ComposableLambdaImpl treeTypeChip = new ComposableLambdaImpl(1299644117, false, DialogButtonContent.REMOVE_PLANT_BUTTON_ALT);
    public static final ComposableLambdaImpl treeTypeBadge = new ComposableLambdaImpl(-695658605, false, DialogButtonContent.CANCEL_BUTTON);
    public static final ComposableLambdaImpl removeTitleDialog = new ComposableLambdaImpl(-1438803730, false, ForestDialogActions.removeTitleAction);
    public static final ComposableLambdaImpl removeConfirmDialog = new ComposableLambdaImpl(-288971443, false, ForestDialogActions.removeConfirmAction);
}
