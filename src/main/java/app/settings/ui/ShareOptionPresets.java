/*
 * Wraps five content blocks in ComposableLambdaImpl instances when the class loads. Three come
 * from SupportButtonContent.Companion getters, and the backup title and text come from
 * DialogContentLambda presets; each has its own key and tracked set to false.
 */
package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ShareOptionPresets {
    public static final ComposableLambdaImpl backupTitle;
    public static final ComposableLambdaImpl cancelDialogButton;
    public static final ComposableLambdaImpl backupImportButton;
    public static final ComposableLambdaImpl backupText;
    public static final ComposableLambdaImpl backupImportConfirmButton;

    static {
        backupImportButton = new ComposableLambdaImpl(-383127421, false, SupportButtonContent.Companion.getBackupImportButton());
        backupImportConfirmButton = new ComposableLambdaImpl(-2019514541, false, SupportButtonContent.Companion.getBackupImportConfirmButton());
        cancelDialogButton = new ComposableLambdaImpl(-1492120491, false, SupportButtonContent.Companion.getCancelDialogButton());
        // Kinds 0 and 1 supply the backup import confirm title and body text, with the usual skip
        // test.
        backupTitle = new ComposableLambdaImpl(665138522, false, DialogContentLambda.backupTitle);
        backupText = new ComposableLambdaImpl(928835547, false, DialogContentLambda.backupText);
    }
}
