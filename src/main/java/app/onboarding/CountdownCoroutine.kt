package app.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Counts [snackbarMessage] down once per second while visible, then hides it. */
suspend fun countdown(visibleState: MutableState<Boolean>, snackbarMessage: MutableIntState) {
    // If the message is already hidden, it is left hidden and the count is not touched.
    if (!visibleState.value) return
    // A starting value of 3 hides the message after about 3 seconds. A value of zero or below
    // hides it at once.
    while (snackbarMessage.intValue > 0) {
        delay(timeMillis = 1000L)
        snackbarMessage.intValue = snackbarMessage.intValue - 1
    }
    visibleState.value = false
}
