package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SettingOptionPresets {
    public static final ComposableLambdaImpl optionEight;
    public static final ComposableLambdaImpl optionEighteen;
    public static final ComposableLambdaImpl optionEleven;
    public static final ComposableLambdaImpl optionFifteen;
    public static final ComposableLambdaImpl optionFive;
    public static final ComposableLambdaImpl optionFour;
    public static final ComposableLambdaImpl optionFourteen;
    public static final ComposableLambdaImpl optionNine;
    public static final ComposableLambdaImpl optionNineteen;
    public static final ComposableLambdaImpl optionOne;
    public static final ComposableLambdaImpl optionSeven;
    public static final ComposableLambdaImpl optionSeventeen;
    public static final ComposableLambdaImpl optionSix;
    public static final ComposableLambdaImpl optionSixteen;
    public static final ComposableLambdaImpl optionTen;
    public static final ComposableLambdaImpl optionThirteen;
    public static final ComposableLambdaImpl optionThree;
    public static final ComposableLambdaImpl optionTwelve;
    public static final ComposableLambdaImpl optionTwenty;
    public static final ComposableLambdaImpl optionTwentyOne;
    public static final ComposableLambdaImpl optionTwo;

    static {
        ComposableLambdaImpl buttonStyle = new ComposableLambdaImpl(652523269, false, SupportButtonContent.Companion.getGuideOpenButton());
        optionOne = buttonStyle;
        ComposableLambdaImpl buttonStyle2 = new ComposableLambdaImpl(-2121427346, false, SupportButtonContent.Companion.getNewTitleButton());
        optionTwo = buttonStyle2;
        ComposableLambdaImpl buttonStyle3 = new ComposableLambdaImpl(-939194611, false, SupportButtonContent.Companion.getUpdateCheckButton());
        optionThree = buttonStyle3;
        ComposableLambdaImpl buttonStyle4 = new ComposableLambdaImpl(243038124, false, SupportButtonContent.Companion.getPrivacyButton());
        optionFour = buttonStyle4;
        ComposableLambdaImpl buttonStyle5 = new ComposableLambdaImpl(1425270859, false, SupportButtonContent.Companion.getBackupExportButton());
        optionFive = buttonStyle5;
        ComposableLambdaImpl buttonStyle6 = new ComposableLambdaImpl(-1687463702, false, SupportButtonContent.Companion.getAccountSyncButton());
        optionSix = buttonStyle6;
        ComposableLambdaImpl buttonStyle7 = new ComposableLambdaImpl(1980085906, false, SupportButtonContent.Companion.getFeedbackButton());
        optionSeven = buttonStyle7;
        ComposableLambdaImpl buttonStyle8 = new ComposableLambdaImpl(-1132648655, false, SupportButtonContent.Companion.getSupportButton());
        optionEight = buttonStyle8;
        // emptyStepDefault is kind 7 and falls to the default branch, so this preset renders no
        // text.
        ComposableLambdaImpl buttonStyle9 = new ComposableLambdaImpl(1136096202, false, DialogContentLambda.emptyStepDefault);
        optionNine = buttonStyle9;
        ComposableLambdaImpl buttonStyle10 = new ComposableLambdaImpl(-1316356215, false, SupportButtonContent.Companion.getCancelSheetButton());
        optionTen = buttonStyle10;
        ComposableLambdaImpl buttonStyle11 = new ComposableLambdaImpl(548147918, false, DialogContentLambda.feedbackPick);
        optionEleven = buttonStyle11;
        ComposableLambdaImpl buttonStyle12 = new ComposableLambdaImpl(1162623957, false, SupportButtonContent.Companion.getTelegramFeedbackButton());
        optionTwelve = buttonStyle12;
        ComposableLambdaImpl buttonStyle13 = new ComposableLambdaImpl(-1469006964, false, SupportButtonContent.Companion.getEmailFeedbackButton());
        optionThirteen = buttonStyle13;
        // emptyStep is kind 3: it only honours the skip request and draws nothing.
        ComposableLambdaImpl buttonStyle14 = new ComposableLambdaImpl(-1976638359, false, DialogContentLambda.emptyStep);
        optionFourteen = buttonStyle14;
        ComposableLambdaImpl buttonStyle15 = new ComposableLambdaImpl(-134123480, false, SupportButtonContent.Companion.getCancelPromptButton());
        optionFifteen = buttonStyle15;
        ComposableLambdaImpl buttonStyle16 = new ComposableLambdaImpl(1730380653, false, DialogContentLambda.supportPick);
        optionSixteen = buttonStyle16;
        ComposableLambdaImpl buttonStyle17 = new ComposableLambdaImpl(-104744778, false, SupportButtonContent.Companion.getBoostyButton());
        optionSeventeen = buttonStyle17;
        ComposableLambdaImpl buttonStyle18 = new ComposableLambdaImpl(-286774229, false, SupportButtonContent.Companion.getSbpButton());
        optionEighteen = buttonStyle18;
        // customTaskRemind and customInterval are kinds 5 and 6; they show the task reminder and
        // interval strings.
        ComposableLambdaImpl buttonStyle19 = new ComposableLambdaImpl(1521480, false, DialogContentLambda.customTaskRemind);
        optionNineteen = buttonStyle19;
        ComposableLambdaImpl buttonStyle20 = new ComposableLambdaImpl(-1277187579, false, DialogContentLambda.customInterval);
        optionTwenty = buttonStyle20;
        ComposableLambdaImpl buttonStyle21 = new ComposableLambdaImpl(1860297669, false, SupportButtonContent.Companion.getExactAlarmButton());
        optionTwentyOne = buttonStyle21;
    }
}
