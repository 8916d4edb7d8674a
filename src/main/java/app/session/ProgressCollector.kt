package app.session

import androidx.activity.BackEventCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart

/**
 * While [owner] is enabled, passes [body] a flow over [progressSource]'s channel and fails if
 * [body] returned without collecting it.
 */
internal suspend fun collectProgress(
    owner: SessionBackPressedCallback,
    body: suspend (Flow<BackEventCompat>) -> Unit,
    progressSource: ProgressSource,
) {
    if (!owner.isEnabled) return
    var started = false
    // started flips when collection begins, so collecting an empty, closed channel still
    // passes the check.
    val progressFlow = progressSource.channel.consumeAsFlow().onStart { started = true }
    body(progressFlow)
    check(started) { "You must collect the progress flow" }
}
