/*
 * A click handler that writes false into dialogState and then opens url with the held Context;
 * both kind values run the same two steps.
 */
package app.settings.ui;

import app.ui.tasks.TaskComposablesKt;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int kind;
    public final String url;
    public final MutableState dialogState;
    public final Context context;

    /**
     * Argument order is url, state, context, kind, which differs from the field order.
     */
    public OpenLinkAction(String str, MutableState mutableState, Context context, int i) {
        this.kind = i;
        this.url = str;
        this.dialogState = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The state is reset before openUrl runs, so it ends up false even if opening the
                // link throws.
                this.dialogState.setValue(Boolean.FALSE);
                TaskComposablesKt.openUrl(this.context, this.url);
                return unit;
            default:
                this.dialogState.setValue(Boolean.FALSE);
                TaskComposablesKt.openUrl(this.context, this.url);
                return unit;
        }
    }
}
