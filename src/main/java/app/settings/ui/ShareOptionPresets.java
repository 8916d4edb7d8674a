package app.settings.ui;

import app.ui.lambda.ButtonStyle;

public abstract class ShareOptionPresets {
    public static final ButtonStyle optionBetaHeader;
    public static final ButtonStyle optionFull;
    public static final ButtonStyle optionNobody;
    public static final ButtonStyle optionProgressHeader;
    public static final ButtonStyle optionSummary;

    static {
        ButtonStyle buttonStyle = new ButtonStyle(false, -383127421, SupportButtonContent.backupImportButton);
        optionNobody = buttonStyle;
        ButtonStyle buttonStyle2 = new ButtonStyle(false, -2019514541, SupportButtonContent.backupImportConfirmButton);
        optionSummary = buttonStyle2;
        ButtonStyle buttonStyle3 = new ButtonStyle(false, -1492120491, SupportButtonContent.cancelDialogButton);
        optionFull = buttonStyle3;
        // Field names do not follow the content: optionBetaHeader and optionProgressHeader wrap
        // the backup title and text lambdas.
        ButtonStyle buttonStyle4 = new ButtonStyle(false, 665138522, DialogContentLambda.backupTitle);
        optionBetaHeader = buttonStyle4;
        ButtonStyle buttonStyle5 = new ButtonStyle(false, 928835547, DialogContentLambda.backupText);
        optionProgressHeader = buttonStyle5;
    }
}
