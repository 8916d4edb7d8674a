package app.session

import androidx.activity.BackEventCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One back gesture: its progress events go through [channel] to [onBack], which runs in [scope]
 * while [callback] is enabled.
 */
class ProgressSource(
    scope: CoroutineScope,
    @JvmField var isPredictiveBack: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit,
    callback: SessionBackPressedCallback,
) {
    val channel = Channel<BackEventCompat>(capacity = Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)
    val job = scope.launch { collectProgress(callback, onBack, this@ProgressSource) }

    fun send(backEvent: BackEventCompat) {
        channel.trySend(backEvent)
    }

    fun close() {
        channel.close()
    }

    /** Ends the gesture without completing it. */
    fun release() {
        channel.cancel(CancellationException("onBack cancelled"))
        job.cancel()
    }
}
