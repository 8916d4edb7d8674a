package app.component;

import G4.L_2;
import H4.g_2;
import J4.f_2;
import K4.m_2;
import N4.u_2;
import O4.D0_2;
import O4.b0_2;
import O4.j0_2;
import P4.r_2;
import S4.PomodoroTimer;
import S4.d_2;
import S4.l_2;
import U4.DeletedNoteBuffer;
import U4.R0_2;
import U4.e0_2;
import U4.u0_2;
import W4.P;
import W4.n_2;
import X4.Q;
import Z4.k_2;
import app.task.ui.E1_2;
import app.task.ui.y_2;
import app.data.repository.ApiClientHolder;
import app.repository.ChallengeRepository;
import com.calrotix.app.domain.repository.HabitRepository;
import app.repository.NoteRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import com.calrotix.app.domain.repository.TaskRepository;
import app.engine.CreateHabit;
import app.engine.CreateTask;
import app.engine.ReminderScheduler;
import app.settings2.FlagState;
import app.schedule.DateState;
import app.schedule.SelectedDateState;
import app.update.UpdateChecker;
import app.update.UpdateInstaller;
import app.update.UpdateStateStore;
import app.sound.SoundEngine;
import app.timer.q_2;
import app.timer.y0_2;
import app.habit.ui.F1_2;
import g5.j;
import app.summary.i_2;

import com.calrotix.app.data.remote.AuthStore;
import com.calrotix.app.data.remote.GroveApi;
import com.calrotix.app.data.remote.ProfileNameRepository;
import com.calrotix.app.data.remote.SyncManager;
import com.calrotix.app.data.remote.SyncScheduler;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Builds the object for one entry of AppComponentImpl's map. providerIndex selects the case in
 * get, so each index must stay paired with the key it is registered under there.
 */
public final class SwitchingProvider implements x5.e_2 {
  public final SingletonComponent2 component;

  public final AppComponentImpl holder;

  public final int providerIndex;

  public SwitchingProvider(SingletonComponent2 component, AppComponentImpl holder, int providerIndex) {
    this.component = component;
    this.holder = holder;
    this.providerIndex = providerIndex;
  }

  /**
   * Every call constructs a new object. Arguments come from the component's providers, while
   * ReminderScheduler, CreateHabit and CreateTask are created anew each time.
   */
  @Override
  public Object get() {
    SingletonComponent2 component = this.component;
    AppComponentImpl holder = this.holder;
    // The index is copied so the default branch can report it in the AssertionError.
    int i = this.providerIndex;
    switch (this.providerIndex) {
      case 0: // G4.L
      return new L_2(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (GroveApi) component.groveApiProvider.get(),
          (AuthStore) component.authStoreProvider.get(),
          (SyncManager) component.syncManagerProvider.get(),
          (SyncScheduler) component.syncSchedulerProvider.get(),
          (ProfileNameRepository) component.profileNameRepositoryProvider.get());

      case 1: // H4.g
      return new g_2((SessionRepository) component.sessionRepositoryProvider.get(),
          (HabitRepository) component.habitRepositoryProvider.get(),
          (ChallengeRepository) component.challengeRepositoryProvider.get(),
          new ReminderScheduler(),
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 2: // J4.f
      return new f_2((HabitRepository) component.habitRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (SelectedDateState) component.selectedDateStateProvider.get());

      case 3: // K4.m
      return new m_2((ApiClientHolder) component.apiClientHolderProvider.get(),
          (SessionRepository) component.sessionRepositoryProvider.get(),
          (HabitRepository) component.habitRepositoryProvider.get());

      case 4: // N4.u
      return new u_2((SessionRepository) component.sessionRepositoryProvider.get(),
          (HabitRepository) component.habitRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (DateState) component.dateStateProvider.get());

      case 5: // O4.b0
      return new b0_2((ChallengeRepository) component.challengeRepositoryProvider.get());

      case 6: // O4.j0
      return new j0_2((ChallengeRepository) component.challengeRepositoryProvider.get());

      case 7: // W4.n
      return new n_2((SettingsRepository) component.settingsRepositoryProvider.get());

      case 8: // P4.r
      return new r_2((ChallengeRepository) component.challengeRepositoryProvider.get(),
          (AuthStore) component.authStoreProvider.get());

      case 9: // S4.d
      return new d_2((PomodoroTimer) component.pomodoroTimerProvider.get());

      case 10: // S4.l
      return new l_2((PomodoroTimer) component.pomodoroTimerProvider.get());

      // holder.handle is the SavedStateHandle of the owning AppComponentImpl, so this case and
      // case 21 depend on the holder, not only on the singleton component.
      case 11: // U4.e0
      return new e0_2(holder.handle,
          (NoteRepository) component.noteRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (DeletedNoteBuffer) component.deletedNoteBufferProvider.get(),
          (FlagState) component.flagStateProvider.get());

      case 12: // U4.u0
      return new u0_2(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (NoteRepository) component.noteRepositoryProvider.get());

      case 13: // U4.R0
      return new R0_2((NoteRepository) component.noteRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (DeletedNoteBuffer) component.deletedNoteBufferProvider.get());

      // When AppComponentImpl builds this provider it passes its own component, so
      // holder.component and component are the same instance and reach the same repository
      // providers.
      case 14: // W4.P
      return new P(new CreateHabit((HabitRepository) holder.component.habitRepositoryProvider.get(), 0),
          (ProfileNameRepository) component.profileNameRepositoryProvider.get(),
          (AuthStore) component.authStoreProvider.get(),
          (GroveApi) component.groveApiProvider.get());

      case 15: // O4.D0
      return new D0_2((ChallengeRepository) component.challengeRepositoryProvider.get(),
          (AuthStore) component.authStoreProvider.get());

      case 16: // X4.Q
      return new Q(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (SyncManager) component.syncManagerProvider.get(),
          (HabitRepository) component.habitRepositoryProvider.get(),
          (FlagState) component.flagStateProvider.get());

      case 17: // a5.y
      return new y_2(new CreateTask((TaskRepository) holder.component.taskRepositoryProvider.get(), 0));

      case 18: // Z4.k
      return new k_2((HabitRepository) component.habitRepositoryProvider.get(),
          (SessionRepository) component.sessionRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get());

      // The two CreateTask objects differ only by the int 0 and 1. They share a type, so swapping
      // them would compile but change behaviour.
      case 19: // app.task.ui.E1
      return new E1_2((TaskRepository) component.taskRepositoryProvider.get(),
          (HabitRepository) component.habitRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          new CreateTask((TaskRepository) holder.component.taskRepositoryProvider.get(), 0),
          new CreateTask((TaskRepository) holder.component.taskRepositoryProvider.get(), 1),
          new ReminderScheduler(),
          (ChallengeRepository) component.challengeRepositoryProvider.get(),
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (DateState) component.dateStateProvider.get());

      case 20: // d5.q
      return new q_2((SoundEngine) component.soundEngineProvider.get());

      case 21: // d5.y0
      return new y0_2(holder.handle,
          (HabitRepository) component.habitRepositoryProvider.get(),
          (SoundEngine) component.soundEngineProvider.get());

      // The CreateHabit arguments are built with 1, the session repository and 0, and the
      // CreateTask with 2. Several share a type, so their positions must not be swapped.
      case 22: // app.habit.ui.F1
      return new F1_2(new CreateHabit((HabitRepository) holder.component.habitRepositoryProvider.get(), 1),
          (TaskRepository) component.taskRepositoryProvider.get(),
          (SelectedDateState) component.selectedDateStateProvider.get(),
          (NoteRepository) component.noteRepositoryProvider.get(),
          new CreateHabit((HabitRepository) holder.component.habitRepositoryProvider.get(),
              (SessionRepository) holder.component.sessionRepositoryProvider.get()),
          new CreateTask((TaskRepository) holder.component.taskRepositoryProvider.get(), 2),
          new CreateHabit((HabitRepository) holder.component.habitRepositoryProvider.get(), 0),
          (HabitRepository) component.habitRepositoryProvider.get(),
          (ChallengeRepository) component.challengeRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get(),
          (AuthStore) component.authStoreProvider.get());

      case 23: // g5.j
      return new j((UpdateChecker) component.updateCheckerProvider.get(),
          (UpdateInstaller) component.updateInstallerProvider.get(),
          (UpdateStateStore) component.updateStateStoreProvider.get());

      case 24: // h5.i
      return new i_2((HabitRepository) component.habitRepositoryProvider.get(),
          (SessionRepository) component.sessionRepositoryProvider.get(),
          (SettingsRepository) component.settingsRepositoryProvider.get());

      // AppComponentImpl only creates indices 0 to 24. Any other index fails fast here, with the
      // index in the message.
      default: throw new AssertionError(i);
    }
  }
}
