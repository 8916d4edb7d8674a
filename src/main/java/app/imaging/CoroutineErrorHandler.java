package app.imaging;

import context.ContextElement;
import context.SuspendContext;
import coroutines.CoroutineExceptionHandler;
import coroutines.CoroutineExceptionHandlerKey;

/**
 * Registered under the coroutine exception-handler key, so uncaught failures in coroutines whose
 * context holds it end up here.
 */
public final class CoroutineErrorHandler extends ContextElement implements CoroutineExceptionHandler {
    public final InlineToken token;

    public CoroutineErrorHandler(InlineToken token) {
        super(CoroutineExceptionHandlerKey.INSTANCE);
        this.token = token;
    }

    @Override
    public final void handleException(SuspendContext context, Throwable exception) {
        // Failures are swallowed.
    }
}
