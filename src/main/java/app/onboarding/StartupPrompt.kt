package app.onboarding

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.timer.NotificationPermissionRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Asks once per start for the notification permission the manifest declares (Android 13 on), so
 * reminders and the timer can post (NotificationPermissionRequest); when it is granted already the
 * launcher answers at once without asking.
 */
@Composable
fun StartupPrompt() {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    LaunchedEffect(Unit, block = NotificationPermissionRequest(launcher, null) as suspend CoroutineScope.() -> Unit)
}
