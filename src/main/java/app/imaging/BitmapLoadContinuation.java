/*
 * Continuation for InlineToken.load that stores each resumed result and calls load again with
 * itself. It returns whatever load returns.
 */
package app.imaging;

import android.graphics.Bitmap;
import app.model.Sink;
import app.model.Source;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapLoadContinuation extends ContinuationImpl {
    public InlineToken activeToken;
    public Source source;
    public Sink sink;
    public CallState callState;
    public Bitmap bitmap;
    public Object result;
    public int label;
    /**
     * Fixed at construction and passed to every load call made on resumption.
     */
    public final InlineToken token;

    public BitmapLoadContinuation(InlineToken token, ContinuationImpl completion) {
        super(completion);
        this.token = token;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return InlineToken.load(this.token, null, 0, this);
    }
}
