/*
 * Looks up the system AlarmManager, which may be null, when each instance is built. It also builds
 * a broadcast PendingIntent that sends the deadline action to TimerActionReceiver.
 */
package app.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.calrotix.app.presentation.timer.TimerActionReceiver

class TimerAlarmScheduler(
    context: Context
) {
    val alarmManager: AlarmManager? = context.getSystemService(AlarmManager::class.java)
    val deadlineIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        43,
        Intent(context, TimerActionReceiver::class.java).setAction("com.calrotix.app.timer.DEADLINE"),
        0x0C000000,
    )

    companion object
}
