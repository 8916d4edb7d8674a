/*
 * Keeps the shared pomodoro engine in the foreground: onCreate takes it and its notifier from the
 * application and starts a state collector, and each start command reposts the notification.
 */
package com.calrotix.app.presentation.timer

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.timer.AndroidCompatHelpers
import app.timer.PomodoroTimer
import app.timer.TimerNotifier
import app.timer.TimerStateStarter
import com.calrotix.app.GroveApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Foreground service that keeps the app alive while a focus phase runs: it shows the timer
 * notification and stops itself once the timer leaves RUNNING (see TimerStateCollector).
 */
class TimerService : Service() {
    lateinit var engine: PomodoroTimer
    lateinit var notifier: TimerNotifier
    /**
     * SupervisorJob keeps one failing child from cancelling the others; onDestroy cancels the
     * scope, ending the collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        // Set here because onStartCommand reads engine and notifier, and Android always runs
        // onCreate first.
        engine = (application as GroveApplication).timerEngine
        notifier = engine.notifier
        scope.launch { TimerStateStarter(this@TimerService)(this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val state = engine.state.value
        AndroidCompatHelpers.startForegroundNotification(this, notifier.buildNotification(state.kind, state.remainingSeconds, state.isPaused))
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
