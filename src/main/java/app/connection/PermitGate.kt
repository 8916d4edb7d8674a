/*
 * Caps concurrent guard.handle calls with the semaphore and runs each one as interruptible
 * blocking code.
 */
package app.connection

import app.model.PermitSource
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class PermitGate internal constructor(
    private val handle: ConnectionHandle,
    private val source: PermitSource,
    private val pool: Semaphore,
    private val guard: ScopeHolder,
) {
    suspend fun acquire(): PermitHandle {
        pool.acquire()
        return try {
            runInterruptible { guard.handle(this) }
        } finally {
            // Released even if handle throws or is interrupted, so permits are not lost.
            pool.release()
        }
    }
}
