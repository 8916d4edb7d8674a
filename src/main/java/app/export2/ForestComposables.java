package app.export2;

/**
 * Shared holders built once at class load. Each pairs a fixed integer with one action instance:
 * the two forest entries and the removal texts use ForestDialogActions, the rest reuse
 * DialogButtonContent.
 */
public abstract class ForestComposables {
    public static final e0.b_2 meadowDialog = new e0.b_2(false, -246525676, ForestDialogActions.meadowAction);
    public static final e0.b_2 newSessionDialog = new e0.b_2(false, 1087722521, ForestDialogActions.newSessionAction);
    /**
     * The five tree-type fields all draw dialog button content, not tree-specific content.
     */
    public static final e0.b_2 treeTypeButton = new e0.b_2(false, 661687802, DialogButtonContent.OK_BUTTON);
    public static final e0.b_2 treeTypeCard = new e0.b_2(false, 73398326, DialogButtonContent.OK_BUTTON_ALT);
    public static final e0.b_2 treeTypeRow = new e0.b_2(false, -1921904396, DialogButtonContent.REMOVE_PLANT_BUTTON);
    public static final e0.b_2 treeTypeChip = new e0.b_2(false, 1299644117, DialogButtonContent.REMOVE_PLANT_BUTTON_ALT);
    public static final e0.b_2 treeTypeBadge = new e0.b_2(false, -695658605, DialogButtonContent.CANCEL_BUTTON);
    public static final e0.b_2 removeTitleDialog = new e0.b_2(false, -1438803730, ForestDialogActions.removeTitleAction);
    public static final e0.b_2 removeConfirmDialog = new e0.b_2(false, -288971443, ForestDialogActions.removeConfirmAction);
}
