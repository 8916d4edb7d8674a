package app.settings.ui;

import app.ui.lambda.ButtonStyle;

public abstract class SettingOptionPresets {
    public static final ButtonStyle optionEight;
    public static final ButtonStyle optionEighteen;
    public static final ButtonStyle optionEleven;
    public static final ButtonStyle optionFifteen;
    public static final ButtonStyle optionFive;
    public static final ButtonStyle optionFour;
    public static final ButtonStyle optionFourteen;
    public static final ButtonStyle optionNine;
    public static final ButtonStyle optionNineteen;
    public static final ButtonStyle optionOne;
    public static final ButtonStyle optionSeven;
    public static final ButtonStyle optionSeventeen;
    public static final ButtonStyle optionSix;
    public static final ButtonStyle optionSixteen;
    public static final ButtonStyle optionTen;
    public static final ButtonStyle optionThirteen;
    public static final ButtonStyle optionThree;
    public static final ButtonStyle optionTwelve;
    public static final ButtonStyle optionTwenty;
    public static final ButtonStyle optionTwentyOne;
    public static final ButtonStyle optionTwo;

    static {
        ButtonStyle buttonStyle = new ButtonStyle(false, 652523269, SupportButtonContent.guideOpenButton);
        optionOne = buttonStyle;
        ButtonStyle buttonStyle2 = new ButtonStyle(false, -2121427346, SupportButtonContent.newTitleButton);
        optionTwo = buttonStyle2;
        ButtonStyle buttonStyle3 = new ButtonStyle(false, -939194611, SupportButtonContent.updateCheckButton);
        optionThree = buttonStyle3;
        ButtonStyle buttonStyle4 = new ButtonStyle(false, 243038124, SupportButtonContent.privacyButton);
        optionFour = buttonStyle4;
        ButtonStyle buttonStyle5 = new ButtonStyle(false, 1425270859, SupportButtonContent.backupExportButton);
        optionFive = buttonStyle5;
        ButtonStyle buttonStyle6 = new ButtonStyle(false, -1687463702, SupportButtonContent.accountSyncButton);
        optionSix = buttonStyle6;
        ButtonStyle buttonStyle7 = new ButtonStyle(false, 1980085906, SupportButtonContent.feedbackButton);
        optionSeven = buttonStyle7;
        ButtonStyle buttonStyle8 = new ButtonStyle(false, -1132648655, SupportButtonContent.supportButton);
        optionEight = buttonStyle8;
        // emptyStepDefault is kind 7 and falls to the default branch, so this preset renders no
        // text.
        ButtonStyle buttonStyle9 = new ButtonStyle(false, 1136096202, DialogContentLambda.emptyStepDefault);
        optionNine = buttonStyle9;
        ButtonStyle buttonStyle10 = new ButtonStyle(false, -1316356215, SupportButtonContent.cancelSheetButton);
        optionTen = buttonStyle10;
        ButtonStyle buttonStyle11 = new ButtonStyle(false, 548147918, DialogContentLambda.feedbackPick);
        optionEleven = buttonStyle11;
        ButtonStyle buttonStyle12 = new ButtonStyle(false, 1162623957, SupportButtonContent.telegramFeedbackButton);
        optionTwelve = buttonStyle12;
        ButtonStyle buttonStyle13 = new ButtonStyle(false, -1469006964, SupportButtonContent.emailFeedbackButton);
        optionThirteen = buttonStyle13;
        // emptyStep is kind 3: it only honours the skip request and draws nothing.
        ButtonStyle buttonStyle14 = new ButtonStyle(false, -1976638359, DialogContentLambda.emptyStep);
        optionFourteen = buttonStyle14;
        ButtonStyle buttonStyle15 = new ButtonStyle(false, -134123480, SupportButtonContent.cancelPromptButton);
        optionFifteen = buttonStyle15;
        ButtonStyle buttonStyle16 = new ButtonStyle(false, 1730380653, DialogContentLambda.supportPick);
        optionSixteen = buttonStyle16;
        ButtonStyle buttonStyle17 = new ButtonStyle(false, -104744778, SupportButtonContent.boostyButton);
        optionSeventeen = buttonStyle17;
        ButtonStyle buttonStyle18 = new ButtonStyle(false, -286774229, SupportButtonContent.sbpButton);
        optionEighteen = buttonStyle18;
        // customTaskRemind and customInterval are kinds 5 and 6; they show the task reminder and
        // interval strings.
        ButtonStyle buttonStyle19 = new ButtonStyle(false, 1521480, DialogContentLambda.customTaskRemind);
        optionNineteen = buttonStyle19;
        ButtonStyle buttonStyle20 = new ButtonStyle(false, -1277187579, DialogContentLambda.customInterval);
        optionTwenty = buttonStyle20;
        ButtonStyle buttonStyle21 = new ButtonStyle(false, 1860297669, SupportButtonContent.exactAlarmButton);
        optionTwentyOne = buttonStyle21;
    }
}
