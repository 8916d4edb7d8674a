/*
 * Handles a widget tap on a task. It reads the task id, a recurring flag and an optional
 * occurrence date from the action parameters, passes them to toggleTask with the task repository,
 * then refreshes the widgets.
 */
package com.calrotix.app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import dagger.hilt.android.EntryPointAccessors
import app.widget.toggleTask
import java.time.LocalDate
import app.widget.WidgetEntryPoint
import app.widget.WidgetRefresher
import app.widget.WidgetSupport

class ToggleTaskAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // A tap without a task id does nothing.
        val taskId = parameters[WidgetSupport.taskIdKey] ?: return
        // An absent recurring flag is treated as a non-recurring task.
        val recurring = parameters[WidgetSupport.taskRecurringKey] ?: false
        val single = EntryPointAccessors.fromApplication(
            context.applicationContext, WidgetEntryPoint::class.java
        )

        // 渡された日付へ記録する — 無いか読めなければ今日
        val occurrenceDate = parameters[WidgetSupport.occurrenceDateKey]
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: LocalDate.now()

        toggleTask(single.taskRepository(), taskId, recurring, occurrenceDate, done = false)
        // The refresh runs only after the suspending toggleTask call returns.
        WidgetRefresher.refresh(context)
    }
}
