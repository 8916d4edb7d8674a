/*
 * Builds shared composable content blocks, each wrapped once in a ComposableLambdaImpl with a
 * fixed int key and tracked set to false. Every key here differs from the others. Fifteen fields
 * take their block from SupportButtonContent.Companion getters and six reuse DialogContentLambda
 * presets, so the text and skip logic for those six lives in that class. All fields are assigned
 * in the static block, which runs on first use of the class.
 */
package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SettingOptionPresets {
    public static final ComposableLambdaImpl supportButton;
    public static final ComposableLambdaImpl sbpButton;
    public static final ComposableLambdaImpl feedbackPick;
    public static final ComposableLambdaImpl cancelPromptButton;
    public static final ComposableLambdaImpl backupExportButton;
    public static final ComposableLambdaImpl privacyButton;
    public static final ComposableLambdaImpl emptyStep;
    public static final ComposableLambdaImpl emptyStepDefault;
    public static final ComposableLambdaImpl customTaskRemind;
    public static final ComposableLambdaImpl guideOpenButton;
    public static final ComposableLambdaImpl feedbackButton;
    public static final ComposableLambdaImpl boostyButton;
    public static final ComposableLambdaImpl accountSyncButton;
    public static final ComposableLambdaImpl supportPick;
    public static final ComposableLambdaImpl cancelSheetButton;
    public static final ComposableLambdaImpl emailFeedbackButton;
    public static final ComposableLambdaImpl updateCheckButton;
    public static final ComposableLambdaImpl telegramFeedbackButton;
    public static final ComposableLambdaImpl customInterval;
    public static final ComposableLambdaImpl exactAlarmButton;
    public static final ComposableLambdaImpl newTitleButton;

    static {
        // Initialization follows the order of these lines, not the field declarations; no line
        // reads another field of this class.
        guideOpenButton = new ComposableLambdaImpl(652523269, false, SupportButtonContent.Companion.getGuideOpenButton());
        newTitleButton = new ComposableLambdaImpl(-2121427346, false, SupportButtonContent.Companion.getNewTitleButton());
        updateCheckButton = new ComposableLambdaImpl(-939194611, false, SupportButtonContent.Companion.getUpdateCheckButton());
        privacyButton = new ComposableLambdaImpl(243038124, false, SupportButtonContent.Companion.getPrivacyButton());
        backupExportButton = new ComposableLambdaImpl(1425270859, false, SupportButtonContent.Companion.getBackupExportButton());
        accountSyncButton = new ComposableLambdaImpl(-1687463702, false, SupportButtonContent.Companion.getAccountSyncButton());
        feedbackButton = new ComposableLambdaImpl(1980085906, false, SupportButtonContent.Companion.getFeedbackButton());
        // Each SupportButtonContent getter is read once here, and the final field keeps whatever
        // it returned at that moment.
        supportButton = new ComposableLambdaImpl(-1132648655, false, SupportButtonContent.Companion.getSupportButton());
        // Reading DialogContentLambda.emptyStepDefault runs that class's static initializer first,
        // so the kind 7 instance, which draws nothing, is wrapped here instead of null.
        emptyStepDefault = new ComposableLambdaImpl(1136096202, false, DialogContentLambda.emptyStepDefault);
        cancelSheetButton = new ComposableLambdaImpl(-1316356215, false, SupportButtonContent.Companion.getCancelSheetButton());
        // Wraps kind 2, which shows the feedback_pick_title string.
        feedbackPick = new ComposableLambdaImpl(548147918, false, DialogContentLambda.feedbackPick);
        telegramFeedbackButton = new ComposableLambdaImpl(1162623957, false, SupportButtonContent.Companion.getTelegramFeedbackButton());
        emailFeedbackButton = new ComposableLambdaImpl(-1469006964, false, SupportButtonContent.Companion.getEmailFeedbackButton());
        // Wraps kind 3, an empty block, so this field and emptyStepDefault differ only in their
        // keys.
        emptyStep = new ComposableLambdaImpl(-1976638359, false, DialogContentLambda.emptyStep);
        cancelPromptButton = new ComposableLambdaImpl(-134123480, false, SupportButtonContent.Companion.getCancelPromptButton());
        // Wraps kind 4, the support_pick_title text.
        supportPick = new ComposableLambdaImpl(1730380653, false, DialogContentLambda.supportPick);
        boostyButton = new ComposableLambdaImpl(-104744778, false, SupportButtonContent.Companion.getBoostyButton());
        sbpButton = new ComposableLambdaImpl(-286774229, false, SupportButtonContent.Companion.getSbpButton());
        // Wraps kind 5, the task_rem_custom text.
        customTaskRemind = new ComposableLambdaImpl(1521480, false, DialogContentLambda.customTaskRemind);
        // Wraps kind 6, the settings_custom_interval text.
        customInterval = new ComposableLambdaImpl(-1277187579, false, DialogContentLambda.customInterval);
        exactAlarmButton = new ComposableLambdaImpl(1860297669, false, SupportButtonContent.Companion.getExactAlarmButton());
    }
}
