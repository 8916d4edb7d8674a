package com.calrotix.app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.cancelHabitNotification
import com.calrotix.app.domain.repository.HabitRepository
import app.widget.WidgetEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SessionRepository

/**
 * Handles a habit reminder's Done action: completes the habit on the notification's occurrence
 * date and dismisses that notification.
 */
@AndroidEntryPoint
class HabitDoneReceiver : BroadcastReceiver() {

    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var sessionRepository: SessionRepository

    override fun onReceive(context: Context, intent: Intent) {
        val habitId = intent.getStringExtra("habit_id") ?: return
        val date = intent.getStringExtra("occurrence_date")
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        // The graph's singletons, as Hilt would inject them.
        EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java).let {
            habitRepository = it.habitRepository()
            sessionRepository = it.sessionRepository()
        }
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            cancelHabitNotification(this@HabitDoneReceiver, habitId, date, context.applicationContext, pending)
        }
    }
}
