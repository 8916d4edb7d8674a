/*
 * Handles a widget tap on a habit row. It reads the habit id from the action parameters, gets
 * repositories through the Hilt entry point, and asks isHabitDone whether the habit is recorded
 * for today's local date. A recorded habit only triggers a widget refresh; otherwise MainActivity
 * is started with a route that points to the timer for that habit id.
 */
package com.calrotix.app.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.calrotix.app.MainActivity
import dagger.hilt.android.EntryPointAccessors
import app.widget.isHabitDone
import java.time.LocalDate
import app.widget.WidgetEntryPoint
import app.widget.WidgetRefresher
import app.widget.WidgetSupport

/**
 * 今日まだ記録されていない習慣ならタイマー画面を開き、記録済みならウィジェットを更新する。
 */
class ToggleHabitAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // A tap without a habit id ends the action with no effect.
        val habitId = parameters[WidgetSupport.habitIdKey] ?: return
        val single = EntryPointAccessors.fromApplication(
            context.applicationContext, WidgetEntryPoint::class.java
        )
        val habitRepository = single.habitRepository()
        // 取得のみで値は使わない
        single.sessionRepository()
        val alreadyDone = isHabitDone(
            habitRepository, habitId, isTask = false, LocalDate.now()
        )
        // FLAG_ACTIVITY_NEW_TASK on the launch below lets startActivity work from a context that
        // is not an Activity.
        if (alreadyDone) {
            // 記録済み: ウィジェットを更新するだけ
            WidgetRefresher.refresh(context)
            return
        }
        // 未記録: この習慣のタイマーを開く
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    "grove.notification.route",
                    "timer?habitId=$habitId"
                )
        )
    }
}
