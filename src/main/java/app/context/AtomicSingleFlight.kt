package app.context

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

// Cancels and waits for the previous session before running the new one;
// afterwards clears the reference if it still holds this session.
suspend fun <T, R> atomicSingleFlight(
    scope: CoroutineScope,
    ref: AtomicReference<DeadlineAlarm<T>?>,
    block: (CoroutineScope) -> T,
    body: suspend (T) -> R
): R {
    val current = DeadlineAlarm(
        scope.coroutineContext.job,
        block(scope)
    )
    // The swap happens first, so a later caller cancels this session rather than the one being
    // replaced.
    val previous = ref.getAndSet(current)
    previous?.job?.cancelAndJoin()
    try {
        val result = body(current.value)
        // Cleared only while the slot still holds this session; a newer session is left in place.
        while (!ref.compareAndSet(current, null)) {
            if (ref.get() != current) {
                break
            }
        }
        return result
    } catch (t: Throwable) {
        // Same cleanup on failure or cancellation, before rethrowing.
        while (!ref.compareAndSet(current, null)) {
            if (ref.get() != current) {
                break
            }
        }
        throw t
    }
}
