package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ShareOptionPresets {
    public static final ComposableLambdaImpl optionBetaHeader;
    public static final ComposableLambdaImpl optionFull;
    public static final ComposableLambdaImpl optionNobody;
    public static final ComposableLambdaImpl optionProgressHeader;
    public static final ComposableLambdaImpl optionSummary;

    static {
        ComposableLambdaImpl buttonStyle = new ComposableLambdaImpl(-383127421, false, SupportButtonContent.Companion.getBackupImportButton());
        optionNobody = buttonStyle;
        ComposableLambdaImpl buttonStyle2 = new ComposableLambdaImpl(-2019514541, false, SupportButtonContent.Companion.getBackupImportConfirmButton());
        optionSummary = buttonStyle2;
        ComposableLambdaImpl buttonStyle3 = new ComposableLambdaImpl(-1492120491, false, SupportButtonContent.Companion.getCancelDialogButton());
        optionFull = buttonStyle3;
        // Field names do not follow the content: optionBetaHeader and optionProgressHeader wrap
        // the backup title and text lambdas.
        ComposableLambdaImpl buttonStyle4 = new ComposableLambdaImpl(665138522, false, DialogContentLambda.backupTitle);
        optionBetaHeader = buttonStyle4;
        ComposableLambdaImpl buttonStyle5 = new ComposableLambdaImpl(928835547, false, DialogContentLambda.backupText);
        optionProgressHeader = buttonStyle5;
    }
}
