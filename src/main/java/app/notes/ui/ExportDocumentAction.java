/*
 * Starts a document export from a screen action: PDF for kind 0 and Markdown for any other kind.
 * It hides the triggering state, saves through the view model, and then launches a SessionSnapshot
 * coroutine. That coroutine gets the MIME type, the context and a ScreenActionLambda built over
 * the title and message states.
 */
package app.notes.ui;

import android.content.Context;

import app.export2.ScreenActionLambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ExportDocumentAction implements Function0 {

    public final int kind;
    public final MutableState flag;
    public final Context context;
    public final MutableState titleFlag;
    public final MutableState messageFlag;
    public final EditorViewModel exporter;
    public final CoroutineScope scope;

    public ExportDocumentAction(MutableState flag, Context context, MutableState titleFlag, MutableState messageFlag, EditorViewModel exporter, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.context = context;
        this.titleFlag = titleFlag;
        this.messageFlag = messageFlag;
        this.exporter = exporter;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The triggering state is cleared first, so it is already false before the export
                // starts.
                flag.setValue(Boolean.FALSE);
                MutableState titleFlag = this.titleFlag;
                MutableState messageFlag = this.messageFlag;
                Context context = this.context;
                // The last argument selects the ScreenActionLambda variant: 3 on this path and 4
                // on the Markdown path.
                ScreenActionLambda lambda = new ScreenActionLambda(context, titleFlag, messageFlag, 3);
                // save runs synchronously before the launch, so it has returned before the export
                // coroutine is created.
                exporter.save();
                SessionSnapshot inner = new SessionSnapshot("application/pdf", context, lambda);
                // The coroutine starts in the caller's scope with the default start mode, so it is
                // cancelled along with that scope, and this call returns without waiting for it.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, inner);
                return Unit.INSTANCE;
            }
            default: {
                flag.setValue(Boolean.FALSE);
                MutableState titleFlag = this.titleFlag;
                MutableState messageFlag = this.messageFlag;
                Context context = this.context;
                ScreenActionLambda lambda = new ScreenActionLambda(context, titleFlag, messageFlag, 4);
                exporter.save();
                SessionSnapshot inner = new SessionSnapshot("text/markdown", context, lambda);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, inner);
                return Unit.INSTANCE;
            }
        }
    }
}
