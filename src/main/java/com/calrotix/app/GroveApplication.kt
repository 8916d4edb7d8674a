/*
 * Starts process-wide work when the app launches: it chains a crash handler onto the existing
 * default one, starts the VK ID SDK, schedules sync, watches local changes and registers a
 * receiver for clock changes. The observers and schedulers each run in their own coroutine on
 * appScope, so they share its main-thread dispatcher and its lifetime. WorkManager builds its
 * workers through the injected Hilt factory.
 */
package com.calrotix.app

import android.content.Intent
import android.content.IntentFilter
import app.component.ComebackReminderScheduler
import app.component.EveningSummaryScheduler
import app.component.TimerStateObserver
import app.component.UpdateStateObserver
import app.component.WaterReminderScheduler
import app.component.WeeklySummaryScheduler
import app.crash.CrashHandler
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.schedule.DateState
import app.schedule.EventReceiver
import repository.SettingsRepository
import app.timer.PomodoroTimer
import app.update.UpdateStateStore
import app.component.GroveApplicationBase
import com.calrotix.app.data.remote.LocalChangeWatcher
import com.calrotix.app.data.remote.SyncWorker
import com.vk.id.VKID
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class GroveApplication : GroveApplicationBase(), Configuration.Provider {

    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var timerEngine: PomodoroTimer
    @Inject lateinit var dayClock: DateState
    @Inject lateinit var localChangeWatcher: LocalChangeWatcher
    @Inject lateinit var updateStateStore: UpdateStateStore

    /**
     * The SupervisorJob lets one failed child coroutine end without cancelling the others launched
     * below. Main.immediate runs each launch at once on the main thread, up to its first
     * suspension. Nothing here cancels the scope, so it lasts as long as the process.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** WorkManager builds the app's workers through the graph's worker factories. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        val ctx = applicationContext
        // Wrap the current default handler so crashes still reach it
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler, ctx))

        // runCatching swallows any exception from VKID.init, so a failed SDK start does not stop
        // the rest of onCreate.
        runCatching {
            VKID.init(this)
        }

        appScope.launch { TimerStateObserver(this@GroveApplication).observe() }

        // Schedule background sync
        SyncWorker.schedule(this)

        // Watch for local changes
        localChangeWatcher.start(appScope)

        // Day clock: react to date, time and time zone changes
        val dateFilter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // The receiver is registered on the application context and is never unregistered here, so
        // it stays active for the process. It gets only the three system clock actions added
        // above.
        ctx.registerReceiver(EventReceiver(dayClock, 0), dateFilter)

        appScope.launch { WaterReminderScheduler(this@GroveApplication).schedule() }
        appScope.launch { ComebackReminderScheduler(this@GroveApplication).observe() }
        appScope.launch { WeeklySummaryScheduler(this@GroveApplication).observe() }
        appScope.launch { EveningSummaryScheduler(this@GroveApplication).observe() }
        appScope.launch { UpdateStateObserver(this@GroveApplication).observe() }
    }
}
