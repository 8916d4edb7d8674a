package app.markdown;

import e0.b_2;

public abstract class ButtonStyles {

    public static final b_2 primaryButtonStyle;

    public static final b_2 secondaryButtonStyle;

    public static final b_2 textButtonStyle;


    static {
        // Built once at class load and shared by every caller.
        primaryButtonStyle = new b_2(false, -1171165176, DialogButtonContent.APPLY);
        secondaryButtonStyle = new b_2(false, -1711594682, DialogButtonContent.CANCEL);
        textButtonStyle = new b_2(false, -1346877727, ScreenPreview.instance);
    }
}
