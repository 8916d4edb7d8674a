package app.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Starts the ten-second try-focus run; nothing happens once it is done. [kind] is unused. */
internal class ToggleFocusAction(
    private val done: Boolean,
    private val timer: MutableIntState,
    private val running: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (done) return
        timer.intValue = 10
        running.value = true
    }
}

/** Opens the system page that grants this app exact alarms (Android 12 and later). [kind] is unused. */
internal class ExactAlarmAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                .setData(Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
