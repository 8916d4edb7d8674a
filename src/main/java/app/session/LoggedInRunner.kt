package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Runs [block] in [scope] each time [loggedIn] turns true. */
class LoggedInRunner(
    val scope: CoroutineScope,
    loggedIn: Flow<Boolean>,
    block: suspend () -> Unit,
) {
    val job = scope.launch { loggedIn.collectLatest { if (it) block() } }
}
