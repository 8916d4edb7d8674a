package app.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import java.time.LocalDate

// Shared receiver; kind selects which target the broadcast updates.
class EventReceiver(
    private val target: Any,
    private val kind: Int,
) : BroadcastReceiver() {
    /**
     * kind fixes target's type: 0 DateState, 1 W3.h_2, 2 I0.b_2, else y2.a_2; a mismatch throws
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
                    val timer = target as W3.h_2
                    timer.d.post(W3.a_2(unplugged, 1, this))
                }
            }
            2 -> (target as I0.b_2).n()
            else -> {
                val tracker = target as y2.a_2
                // g picks the broadcast pair: 0 power/charging, 1 battery okay/low, else storage
                // ok/low. A null action returns unlogged; unmatched actions are only logged.
                when (tracker.g) {
                    0 -> {
                        val action = intent?.action ?: return
                        r2.x_2.d().a(y2.b_2.a, "Received $action")
                        when(action) {
                            Intent.ACTION_POWER_CONNECTED -> tracker.d(true)
                            Intent.ACTION_POWER_DISCONNECTED -> tracker.d(false)
                            BatteryManager.ACTION_CHARGING -> tracker.d(true)
                            BatteryManager.ACTION_DISCHARGING -> tracker.d(false)
                        }
                    }
                    1 -> {
                        val action = intent?.action ?: return
                        r2.x_2.d().a(y2.c_2.a, "Received $action")
                        when(action) {
                            Intent.ACTION_BATTERY_OKAY -> tracker.d(true)
                            Intent.ACTION_BATTERY_LOW -> tracker.d(false)
                        }
                    }
                    else -> {
                        val action = intent?.action ?: return
                        r2.x_2.d().a(y2.h_2.a, "Received $action")
                        when(action) {
                            Intent.ACTION_DEVICE_STORAGE_OK -> tracker.d(true)
                            Intent.ACTION_DEVICE_STORAGE_LOW -> tracker.d(false)
                        }
                    }
                }
            }
        }
    }
}
