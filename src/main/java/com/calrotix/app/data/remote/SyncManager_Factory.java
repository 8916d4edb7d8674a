/*
 * Factory that constructs SyncManager from twelve dependencies: an Android Context, the Room
 * database, the remote API, the auth store, repositories for tasks, habits, notes, sessions,
 * challenges and settings, an ApiClientHolder and the sync scheduler. The constructor and create
 * only store providers. get resolves every provider at call time and passes the results to
 * newInstance, which calls the SyncManager constructor. Each get builds a new SyncManager, while
 * whether its dependencies are shared is decided by the providers.
 */
package com.calrotix.app.data.remote;

import app.data.repository.ApiClientHolder;
import app.repository.ChallengeRepository;
import com.calrotix.app.domain.repository.HabitRepository;
import app.repository.NoteRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import com.calrotix.app.domain.repository.TaskRepository;

import android.content.Context;

import com.calrotix.app.data.local.GroveDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncManager_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<GroveDatabase> databaseProvider;

  private final Provider<GroveApi> apiProvider;

  private final Provider<AuthStore> authStoreProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<HabitRepository> habitRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Named groupRepositoryProvider but typed ApiClientHolder; its value fills the eleventh
   * constructor argument.
   */
  private final Provider<ApiClientHolder> groupRepositoryProvider;

  private final Provider<SyncScheduler> schedulerProvider;

  /**
   * Only stores the providers; none is called here, so building the factory creates no dependency.
   */
  public SyncManager_Factory(Provider<Context> contextProvider,
      Provider<GroveDatabase> databaseProvider, Provider<GroveApi> apiProvider,
      Provider<AuthStore> authStoreProvider, Provider<TaskRepository> taskRepositoryProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ApiClientHolder> groupRepositoryProvider, Provider<SyncScheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.authStoreProvider = authStoreProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.habitRepositoryProvider = habitRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SyncManager get() {
    // Java evaluates arguments left to right, so providers resolve in argument order and a
    // provider that throws stops the work before later ones are touched; for example, a failing
    // databaseProvider leaves apiProvider and every provider after it uncalled.
    return newInstance(contextProvider.get(), databaseProvider.get(), apiProvider.get(), authStoreProvider.get(), taskRepositoryProvider.get(), habitRepositoryProvider.get(), noteRepositoryProvider.get(), sessionRepositoryProvider.get(), challengeRepositoryProvider.get(), settingsRepositoryProvider.get(), groupRepositoryProvider.get(), schedulerProvider.get());
  }

  public static SyncManager_Factory create(Provider<Context> contextProvider,
      Provider<GroveDatabase> databaseProvider, Provider<GroveApi> apiProvider,
      Provider<AuthStore> authStoreProvider, Provider<TaskRepository> taskRepositoryProvider,
      Provider<HabitRepository> habitRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ApiClientHolder> groupRepositoryProvider, Provider<SyncScheduler> schedulerProvider) {
    // Resolves nothing, like the constructor it calls.
    return new SyncManager_Factory(contextProvider, databaseProvider, apiProvider, authStoreProvider, taskRepositoryProvider, habitRepositoryProvider, noteRepositoryProvider, sessionRepositoryProvider, challengeRepositoryProvider, settingsRepositoryProvider, groupRepositoryProvider, schedulerProvider);
  }

  /**
   * Takes dependencies that are already built, bypassing the providers, in the same order the
   * constructor expects.
   */
  public static SyncManager newInstance(Context context, GroveDatabase database, GroveApi api,
      AuthStore authStore, TaskRepository taskRepository, HabitRepository habitRepository,
      NoteRepository noteRepository, SessionRepository sessionRepository,
      ChallengeRepository challengeRepository, SettingsRepository settingsRepository,
      ApiClientHolder groupRepository, SyncScheduler scheduler) {
    // The only place in this factory that calls the SyncManager constructor; get routes through it
    // too.
    return new SyncManager(context, database, api, authStore, taskRepository, habitRepository, noteRepository, sessionRepository, challengeRepository, settingsRepository, groupRepository, scheduler);
  }
}
