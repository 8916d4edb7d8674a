/*
 * Runs one of two support-channel clicks chosen by kind. Kind 0 chooses between opening the link,
 * copying the support phone, or writing true into dialogState when both exist. Any other kind
 * writes false to dialogState and then copies the phone.
 */
package app.settings.ui;

import androidx.compose.ui.platform.ClipboardManager;

import app.ui.tasks.TaskComposablesKt;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DonateAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ClipboardManager taskSaveActions;
    public final MutableState dialogState;

    public DonateAction(Context context, ClipboardManager taskSaveActions, MutableState mutableState, int i) {
        this.kind = i;
        this.context = context;
        this.taskSaveActions = taskSaveActions;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String url = "https://boosty.to/sample-creator/donate";
                // The link is dropped when it is blank or contains the marker text checked below,
                // compared case-sensitively because ignoreCase is false.
                boolean urlBlank = StringsKt.isBlank("https://boosty.to/sample-creator/donate");
                String phone = null;
                if (urlBlank || StringsKt.contains("https://boosty.to/sample-creator/donate", "PLACEHOLDER", false)) {
                    url = null;
                }
                // The phone is kept only when it is non-blank; otherwise phone stays null.
                if (!StringsKt.isBlank("+70000000000")) {
                    phone = "+70000000000";
                }
                // Both channels available: let the user choose.
                if (url != null && phone != null) {
                    TaskComposablesKt.writeToggle(this.dialogState, true);
                } else {
                    // With exactly one channel present it is used directly; with neither, the
                    // click does nothing.
                    if (url != null) {
                        TaskComposablesKt.openUrl(this.context, url);
                    } else if (phone != null) {
                        TaskComposablesKt.copySupportPhone(this.context, this.taskSaveActions);
                    }
                }
                return unit;
            default:
                // dialogState is set to false before copying, so it is cleared even if the copy
                // step throws.
                TaskComposablesKt.writeToggle(this.dialogState, false);
                TaskComposablesKt.copySupportPhone(this.context, this.taskSaveActions);
                return unit;
        }
    }
}
