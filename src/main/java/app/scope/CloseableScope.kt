package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [CoroutineScope] that cancels its context when [close] is called.
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    /**
     * Cancels the Job in this scope's context, which also stops the coroutines launched in it.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
