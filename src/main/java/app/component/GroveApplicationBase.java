/*
 * Application base that owns the app's singleton component and fills GroveApplication's fields
 * from it in onCreate, before the platform's own onCreate runs. ApplicationComponentManager builds
 * the component from an ApplicationContextModule wrapping this application, and the same manager
 * answers both componentManager and generatedComponent. The worker factory installed here maps
 * worker class names to assisted factories, so workers can be built with their dependencies.
 */
package app.component;

import android.app.Application;

import repository.SettingsRepository;
import app.schedule.DateState;
import app.update.UpdateStateStore;

import com.calrotix.app.GroveApplication;
import com.calrotix.app.data.remote.LocalChangeWatcher;

import app.timer.PomodoroTimer;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GroveApplicationBase extends Application implements GeneratedComponentManagerHolder {
  /**
   * The lambda runs only when the manager first needs the component, so the singleton component is
   * created no earlier than the first generatedComponent call.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new SingletonComponent2(new ApplicationContextModule(this)));

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Guards injection so that a repeated onCreate call neither rebuilds the worker factory nor
   * reassigns the fields.
   */
  public boolean initialized = false;

  @Override
  public void onCreate() {
    if (!initialized) {
      initialized = true;
      // Asking for the component here creates it if needed. Both casts rely on the manager's
      // lambda building a SingletonComponent2.
      AppSingletonEntryPoint entryPoint = (AppSingletonEntryPoint) componentManager.generatedComponent();
      // Assumes the running application object is a GroveApplication, because the fields below are
      // assigned on that subclass.
      GroveApplication application = (GroveApplication) UnsafeCasts.unsafeCast(this);
      SingletonComponent2 singletonCImpl = (SingletonComponent2) entryPoint;
      application.timerEngine = (PomodoroTimer) singletonCImpl.delegate.get();
      // Worker factories keyed by the worker's class name
      com.google.common.collect.ImmutableMap.Builder workerFactories = com.google.common.collect.ImmutableMap.builderWithExpectedSize(6);
      workerFactories.put("com.calrotix.app.reminder.ComebackReminderWorker", singletonCImpl.comebackReminderWorkerFactory);
      workerFactories.put("com.calrotix.app.reminder.EveningSummaryWorker", singletonCImpl.eveningSummaryWorkerFactory);
      workerFactories.put("com.calrotix.app.data.remote.SyncWorker", singletonCImpl.syncWorkerFactory);
      workerFactories.put("com.calrotix.app.data.update.UpdateCheckWorker", singletonCImpl.updateCheckWorkerFactory);
      workerFactories.put("com.calrotix.app.reminder.WaterReminderWorker", singletonCImpl.waterReminderWorkerFactory);
      workerFactories.put("com.calrotix.app.reminder.WeeklySummaryWorker", singletonCImpl.weeklySummaryWorkerFactory);
      // The six entries match the expected size, and buildOrThrow throws IllegalArgumentException
      // if two entries share a class name. A worker class missing from this map gets no assisted
      // factory from here.
      application.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories.buildOrThrow());
      application.settingsRepository = (SettingsRepository) singletonCImpl.settingsRepository.get();
      application.dayClock = (DateState) singletonCImpl.dateState.get();
      application.localChangeWatcher = (LocalChangeWatcher) singletonCImpl.localChangeWatcher.get();
      application.updateStateStore = (UpdateStateStore) singletonCImpl.updateStateStore.get();
    }
    // The fields are filled before the platform's onCreate runs, so a subclass that calls
    // super.onCreate first can use them as soon as it returns.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
