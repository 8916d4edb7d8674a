package com.calrotix.app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.component.SingletonComponent2
import app.reminder.HabitReminderScheduler
import app.reminder.rescheduleAfterBoot
import app.sync.HabitRepository
import com.calrotix.app.GroveApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Alarms do not survive a restart: after boot, the habit and task reminders are scheduled again. */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val graph = (context.applicationContext as GroveApplication).componentManager.generatedComponent() as SingletonComponent2
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            rescheduleAfterBoot(
                graph.habitRepository.get() as HabitRepository,
                context.applicationContext,
                graph,
                pending,
                graph.habitReminderScheduler.get() as HabitReminderScheduler,
            )
        }
    }
}
