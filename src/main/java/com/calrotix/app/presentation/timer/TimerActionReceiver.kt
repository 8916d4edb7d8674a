package com.calrotix.app.presentation.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.timer.handleAction
import com.calrotix.app.GroveApplication

/**
 * Receives the timer notification's actions (pause/resume, skip break) and the deadline alarm, and
 * queues each as a command on the app's timer.
 */
class TimerActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val engine = (context.applicationContext as GroveApplication).timerEngine
        val action = intent.action
        engine.submitCommand { engine.handleAction(action) }
    }
}
