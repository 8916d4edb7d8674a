package app.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import com.google.zxing.client.android.InactivityTimer
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import java.time.LocalDate

// Shared receiver; kind selects which target the broadcast updates.
class EventReceiver(
    private val target: Any,
    private val kind: Int,
) : BroadcastReceiver() {
    /**
     * kind fixes target's type: 0 DateState, 1 zxing's InactivityTimer, 2 appcompat's AutoNightModeManager, else a WorkManager BroadcastReceiverConstraintTracker; a mismatch throws
     * ClassCastException.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val t = target as DateState
                val today = LocalDate.now()
                val old = t.dateFlow.value
                // Acts only when the day changes; the selection follows today only if it still
                // showed the old day.
                if (today != old) {
                    t.dateFlow.value = today
                    if (t.selectedDateStore.selectedDate.value == old) t.selectedDateStore.setDate(today)
                    t.widgetRefresher.refresh()
                }
            }
            1 -> {
                if (intent?.action == android.content.Intent.ACTION_BATTERY_CHANGED) {
                    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                    // EXTRA_PLUGGED is 0 on battery; a missing extra defaults to -1 and also
                    // counts as unplugged.
                    val unplugged = plugged <= 0
                    // The timer's handler and onBattery are private to zxing, so they are reached
                    // by reflection.
                    val timer = target as InactivityTimer
                    val handler = InactivityTimer::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(timer) as Handler
                    handler.post { InactivityTimer::class.java.getDeclaredMethod("onBattery", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(timer, unplugged) }
                }
            }
            // appcompat's AutoNightModeManager.onChange is package-private.
            2 -> Class.forName("androidx.appcompat.app.AppCompatDelegateImpl\$AutoNightModeManager").getDeclaredMethod("onChange").apply { isAccessible = true }.invoke(target)
            else -> {
                // WorkManager's battery-charging, battery-not-low and storage-not-low trackers:
                // each logs the action and sets its state from the broadcast pair it tracks. A
                // null action is ignored.
                val tracker = target as BroadcastReceiverConstraintTracker<*>
                tracker.onBroadcastReceive(intent ?: return)
            }
        }
    }
}
