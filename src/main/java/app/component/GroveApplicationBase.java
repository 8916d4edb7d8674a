package app.component;

import android.app.Application;

import repository.SettingsRepository;
import app.schedule.DateState;
import app.update.UpdateStateStore;

import com.calrotix.app.GroveApplication;
import com.calrotix.app.data.remote.LocalChangeWatcher;

import app.timer.PomodoroTimer;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GroveApplicationBase extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new androidx.lifecycle.I_2(this));

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  public boolean initialized = false;

  @Override
  public void onCreate() {
    // Guarded so injection runs only once; all fields are filled before super.onCreate(), so code
    // running after that call sees them set.
    if (!initialized) {
      initialized = true;
      AppSingletonEntryPoint entryPoint = (AppSingletonEntryPoint) componentManager.generatedComponent();
      GroveApplication application = (GroveApplication) UnsafeCasts.unsafeCast(this);
      // The entry point is the concrete singleton component, so providers are read straight from
      // its fields.
      SingletonComponentImpl singletonCImpl = (SingletonComponentImpl) entryPoint;
      application.pomodoroTimer = (PomodoroTimer) singletonCImpl.pomodoroTimerProvider.get();
      // Worker factories keyed by the worker's class name
      s3.e_2 workerFactories = s3.l_2.a(6);
      // Each string must equal the worker's fully qualified class name exactly, or no injected
      // factory is found for it.
      workerFactories.b(singletonCImpl.comebackReminderWorkerFactoryProvider, "com.calrotix.app.reminder.ComebackReminderWorker");
      workerFactories.b(singletonCImpl.eveningSummaryWorkerFactoryProvider, "com.calrotix.app.reminder.EveningSummaryWorker");
      workerFactories.b(singletonCImpl.syncWorkerFactoryProvider, "com.calrotix.app.data.remote.SyncWorker");
      workerFactories.b(singletonCImpl.updateCheckWorkerFactoryProvider, "com.calrotix.app.data.update.UpdateCheckWorker");
      workerFactories.b(singletonCImpl.waterReminderWorkerFactoryProvider, "com.calrotix.app.reminder.WaterReminderWorker");
      workerFactories.b(singletonCImpl.weeklySummaryWorkerFactoryProvider, "com.calrotix.app.reminder.WeeklySummaryWorker");
      // The six-entry map is wrapped into the application's worker factory.
      application.workerFactory = androidx.hilt.work.a_2.a(workerFactories.a());
      application.settingsRepository = (SettingsRepository) singletonCImpl.settingsRepositoryProvider.get();
      application.dateState = (DateState) singletonCImpl.dateStateProvider.get();
      application.localChangeWatcher = (LocalChangeWatcher) singletonCImpl.localChangeWatcherProvider.get();
      application.updateStateStore = (UpdateStateStore) singletonCImpl.updateStateStoreProvider.get();
    }
    // Runs after the injected fields are assigned.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
