/*
 * A coroutine exception handler registered under CoroutineExceptionHandler.Key. Adding it to a
 * context makes it the handler for that coroutine's uncaught exceptions.
 */
package app.imaging;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final InlineToken token;

    public CoroutineErrorHandler(InlineToken token) {
        // The key lets context lookups for CoroutineExceptionHandler find this element.
        super(CoroutineExceptionHandler.Key);
        this.token = token;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Failures are swallowed.
    }
}
