package com.calrotix.app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.TaskReminderScheduler
import app.reminder.taskDoneReceiverWork
import app.widget.WidgetEntryPoint
import com.calrotix.app.domain.repository.TaskRepository
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles a task reminder's Done action: hops to a coroutine via goAsync()
 * and hands the completion to [taskDoneReceiverWork].
 */
@AndroidEntryPoint
class TaskDoneReceiver : BroadcastReceiver() {

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var reminderScheduler: TaskReminderScheduler

    /**
     * Missing task_id drops the broadcast. recurring defaults to false, offset defaults to 0, and
     * date is null when absent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val taskId = intent.getStringExtra("task_id") ?: return
        // No Hilt injector is generated for receivers here, so the fields come from the graph's entry point.
        val graph = EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java)
        taskRepository = graph.taskRepository()
        reminderScheduler = graph.taskReminderScheduler()
        val recurring = intent.getBooleanExtra("recurring", false)
        val offset = intent.getIntExtra("offset", 0)
        // goAsync lets handling continue off the main thread. The work's finally releases the
        // broadcast even if it throws.
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            taskDoneReceiverWork(intent, recurring, this@TaskDoneReceiver, taskId, offset, context, result)
        }
    }
}
