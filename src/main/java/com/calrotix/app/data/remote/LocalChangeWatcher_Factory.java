/*
 * Dagger factory that builds a LocalChangeWatcher from a database, a settings repository and a
 * sync scheduler. get resolves the three providers at call time, in the order database, settings
 * repository, scheduler, and passes the results to newInstance, which calls the constructor.
 * create only wraps the given providers, so no dependency is built until get runs.
 */
package com.calrotix.app.data.remote;

import repository.SettingsRepository;

import com.calrotix.app.data.local.GroveDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalChangeWatcher_Factory implements Factory {
  private final Provider<GroveDatabase> databaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SyncScheduler> schedulerProvider;

  public LocalChangeWatcher_Factory(Provider<GroveDatabase> databaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SyncScheduler> schedulerProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocalChangeWatcher get() {
    // Each call constructs a new LocalChangeWatcher; whether its inputs are shared is up to the
    // providers.
    return newInstance(databaseProvider.get(), settingsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static LocalChangeWatcher_Factory create(Provider<GroveDatabase> databaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SyncScheduler> schedulerProvider) {
    return new LocalChangeWatcher_Factory(databaseProvider, settingsRepositoryProvider, schedulerProvider);
  }

  public static LocalChangeWatcher newInstance(GroveDatabase database,
      SettingsRepository settingsRepository, SyncScheduler scheduler) {
    return new LocalChangeWatcher(database, settingsRepository, scheduler);
  }
}
