/*
 * Builds and posts one ongoing, silent timer notification on a low-importance channel that is
 * created when the notifier is constructed. Each post reuses the same id, so it replaces the
 * earlier one. The notification shows the remaining time as minutes and seconds, opens the main
 * activity on tap, and offers one broadcast action: pause or resume during work, and skip during
 * breaks.
 */
package app.timer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.presentation.timer.TimerActionReceiver
import java.util.Locale

class TimerNotifier(val context: Context) {
    /**
     * The non-null assertion throws at construction if the service is unavailable.
     */
    val notificationManager = context.getSystemService(NotificationManager::class.java)!!

    init {
        val channel = NotificationChannel("pomodoro_v2", context.getString(R.string.notif_channel_name), NotificationManager.IMPORTANCE_LOW).apply { description = context.getString(R.string.notif_channel_desc) }
        // Creating a channel whose id already exists does not reset its importance, so each new
        // instance can safely run this.
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(kind: TimerPhase, seconds: Int, isPaused: Boolean) {
        // Posting failures are ignored
        try { notificationManager.notify(42, buildNotification(kind, seconds, isPaused)) } catch (t: Throwable) {}
    }

    fun buildNotification(kind: TimerPhase, seconds: Int, isPaused: Boolean): Notification {
        // For example, 125 seconds gives 02:05. Minutes are not capped, so 3600 gives 60:00, and
        // Locale.US keeps the digits ASCII.
        val timeStr = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        val intent = Intent(context, MainActivity::class.java).putExtra("open_timer", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_UPDATE_CURRENT with the fixed request code 0 keeps a single tap intent and
        // refreshes its extras.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val isWork = kind == TimerPhase.WORK
        
        // Request codes 1 and 2 and the different actions keep the skip and pause broadcasts as
        // separate PendingIntents, so one never overwrites the other.
        val skipIntent = PendingIntent.getBroadcast(context, 1, Intent(context, TimerActionReceiver::class.java).setAction("com.calrotix.app.timer.SKIP_BREAK"), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pauseIntent = PendingIntent.getBroadcast(context, 2, Intent(context, TimerActionReceiver::class.java).setAction("com.calrotix.app.timer.TOGGLE_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The paused state takes precedence over the phase, and any phase other than WORK or BREAK
        // gets the long-break title.
        val title = if (isPaused) context.getString(R.string.notif_title_paused, timeStr) else when (kind) {
            TimerPhase.WORK -> context.getString(R.string.notif_title_work, timeStr)
            TimerPhase.BREAK -> context.getString(R.string.notif_title_break, timeStr)
            else -> context.getString(R.string.notif_title_long, timeStr)
        }

        return NotificationCompat.Builder(context, "pomodoro_v2").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(title)
            setContentText(if (isPaused) context.getString(R.string.notif_paused) else if (isWork) context.getString(R.string.notif_work) else context.getString(R.string.notif_rest))
            setContentIntent(pendingIntent)
            // Ongoing keeps the notification from being swiped away, and only-alert-once plus
            // silent stop repeated updates from making sound or vibration.
            setOngoing(true); setOnlyAlertOnce(true); setSilent(true)
            
            // Only work sessions get pause or resume. A paused break therefore shows only the skip
            // action here.
            if (isWork) addAction(0, context.getString(if (isPaused) R.string.timer_resume else R.string.timer_pause), pauseIntent)
            else addAction(0, context.getString(R.string.timer_skip_break), skipIntent)
        }.build()
    }

    companion object
}
