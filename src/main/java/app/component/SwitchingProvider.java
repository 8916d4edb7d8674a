/*
 * Builds one view model per call, choosing which by the index fixed at construction.
 * AppComponentImpl makes 25 of these, with indices 0 to 24, and puts them in its class-name map.
 * get() switches on the index and pulls each dependency from the singleton component's bindings
 * through get(). It adds the holder's SavedStateHandle where the constructor needs one and returns
 * a new object. Use cases such as CreateHabit and CreateTask are not bindings; they are made fresh
 * inside the call.
 */
package app.component;

import app.account.AccountViewModel;
import app.dashboard.AchievementsViewModel;
import app.calendar.CalendarViewModel;
import app.challenges.ChallengesViewModel;
import app.export2.StatsViewModel;
import app.group.viewmodel.GroupViewModel;
import app.group.viewmodel.GroupViewModel2;
import com.calrotix.app.presentation.groups.GroupsViewModel;
import app.invite.join.JoinViewModel;
import app.timer.PomodoroTimer;
import com.calrotix.app.presentation.meditation.MeditationBarViewModel;
import com.calrotix.app.presentation.meditation.MeditationViewModel;
import app.notes.ui.DeletedNoteBuffer;
import app.notes.ui.NotesViewModel;
import app.notes.ui.EditorViewModel;
import app.notes.ui.NoteShareViewModel;
import app.onboarding.ProfileViewModel;
import com.calrotix.app.presentation.onboarding.GuideViewModel;
import app.settings.ui.SettingsViewModel;
import app.task.ui.PlannerViewModel;
import app.data.repository.ApiClientHolder;
import app.data.repository.RemoteRepository;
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
import app.timer.FocusEngineViewModel;
import app.timer.PomodoroViewModel;
import app.habit.ui.HabitViewModel;
import app.update.UpdateViewModel;
import app.summary.SummaryViewModel;

import com.calrotix.app.data.remote.AuthStore;
import com.calrotix.app.data.remote.GroveApi;
import com.calrotix.app.data.remote.ProfileNameRepository;
import com.calrotix.app.data.remote.SyncManager;
import com.calrotix.app.data.remote.SyncScheduler;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class SwitchingProvider implements dagger.internal.Provider {
  /**
   * Shared with every other provider of the same holder; it is also the object held in
   * holder.component.
   */
  public final SingletonComponent2 component;

  /**
   * Gives access to the SavedStateHandle and, through holder.component, to the same singleton
   * component.
   */
  public final AppComponentImpl holder;

  /**
   * Selects the switch case in get(); the cases cover the values 0 to 24.
   */
  public final int providerIndex;

  public SwitchingProvider(SingletonComponent2 component, AppComponentImpl holder, int providerIndex) {
    this.component = component;
    this.holder = holder;
    this.providerIndex = providerIndex;
  }

  @Override
  public Object get() {
    SingletonComponent2 component = this.component;
    AppComponentImpl holder = this.holder;
    // Kept only for the AssertionError message, so an index of 25 fails as AssertionError(25).
    int i = this.providerIndex;
    // Every case returns a new instance, so two get() calls on one provider give two different
    // objects. Dependencies read from the component are cast to the constructor's parameter types,
    // and a binding of another type fails here with ClassCastException.
    switch (this.providerIndex) {
      case 0: // AccountViewModel
      // The application Context comes from Hilt's ApplicationContextModule through its static
      // factory rather than from a component binding.
      return new AccountViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (GroveApi) component.api.get(),
          (AuthStore) component.authStore.get(),
          (SyncManager) component.syncManager.get(),
          (SyncScheduler) component.syncScheduler.get(),
          (ProfileNameRepository) component.profileNameRepository.get());

      case 1: // AchievementsViewModel
      // ReminderScheduler.INSTANCE is a single static object passed directly, not a component
      // binding.
      return new AchievementsViewModel((SessionRepository) component.sessionRepository.get(),
          (HabitRepository) component.habitRepository.get(),
          (ChallengeRepository) component.challengeRepository.get(),
          ReminderScheduler.INSTANCE,
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 2: // CalendarViewModel
      return new CalendarViewModel((HabitRepository) component.habitRepository.get(),
          (SettingsRepository) component.settingsRepository.get(),
          (SelectedDateState) component.selectedDateState.get());

      case 3: // ChallengesViewModel
      return new ChallengesViewModel((ChallengeRepository) component.challengeRepository.get(),
          (SessionRepository) component.sessionRepository.get(),
          (HabitRepository) component.habitRepository.get());

      case 4: // StatsViewModel
      return new StatsViewModel((SessionRepository) component.sessionRepository.get(),
          (HabitRepository) component.habitRepository.get(),
          (SettingsRepository) component.settingsRepository.get(),
          (DateState) component.dateState.get());

      // The apiClientHolder binding is cast to RemoteRepository here and in case 8, but to
      // ApiClientHolder in cases 6, 15, 19 and 22, so its object must be both types or those cases
      // throw.
      case 5: // GroupViewModel2
      return new GroupViewModel2((RemoteRepository) component.apiClientHolder.get());

      case 6: // GroupsViewModel
      return new GroupsViewModel((ApiClientHolder) component.apiClientHolder.get());

      case 7: // GuideViewModel
      return new GuideViewModel((SettingsRepository) component.settingsRepository.get());

      case 8: // JoinViewModel
      return new JoinViewModel((RemoteRepository) component.apiClientHolder.get(),
          (AuthStore) component.authStore.get());

      case 9: // MeditationBarViewModel
      // Cases 9 and 10 both take the soundEngine binding, each wrapping it in a new view model.
      return new MeditationBarViewModel((SoundEngine) component.soundEngine.get());

      case 10: // MeditationViewModel
      return new MeditationViewModel((SoundEngine) component.soundEngine.get());

      case 11: // EditorViewModel
      // holder.handle is the SavedStateHandle the AppComponentImpl was made with; case 21 passes
      // the same one.
      return new EditorViewModel(holder.handle,
          (NoteRepository) component.noteRepository.get(),
          (SettingsRepository) component.settingsRepository.get(),
          (DeletedNoteBuffer) component.deletedNoteBuffer.get(),
          (FlagState) component.flagState.get());

      case 12: // NoteShareViewModel
      return new NoteShareViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (NoteRepository) component.noteRepository.get());

      case 13: // NotesViewModel
      return new NotesViewModel((NoteRepository) component.noteRepository.get(),
          (SettingsRepository) component.settingsRepository.get(),
          (DeletedNoteBuffer) component.deletedNoteBuffer.get());

      case 14: // ProfileViewModel
      // holder.component and component are the same object, so the CreateHabit uses the same habit
      // and session bindings as the other arguments.
      return new ProfileViewModel(new CreateHabit((HabitRepository) holder.component.habitRepository.get(), (SessionRepository) holder.component.sessionRepository.get()),
          (ProfileNameRepository) component.profileNameRepository.get(),
          (AuthStore) component.authStore.get(),
          (GroveApi) component.api.get());

      case 15: // GroupViewModel
      return new GroupViewModel((ApiClientHolder) component.apiClientHolder.get(),
          (AuthStore) component.authStore.get());

      case 16: // SettingsViewModel
      return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (SettingsRepository) component.settingsRepository.get(),
          (SyncManager) component.syncManager.get(),
          (HabitRepository) component.habitRepository.get(),
          (FlagState) component.flagState.get());

      // Fully qualified because the imported simple name HabitViewModel means
      // app.habit.ui.HabitViewModel, which case 22 builds.
      case 17: // the share import's view model
      return new app.task.ui.HabitViewModel(new CreateTask((TaskRepository) holder.component.taskRepository.get()));

      case 18: // StatsViewModel
      // Likewise qualified, because the imported StatsViewModel is app.export2.StatsViewModel,
      // which case 4 builds.
      return new com.calrotix.app.presentation.stats.StatsViewModel((HabitRepository) component.habitRepository.get(),
          (SessionRepository) component.sessionRepository.get(),
          (SettingsRepository) component.settingsRepository.get());

      case 19: // PlannerViewModel
      // The two CreateTask arguments are separate objects over the same task repository binding.
      return new PlannerViewModel((TaskRepository) component.taskRepository.get(),
          (HabitRepository) component.habitRepository.get(),
          (SettingsRepository) component.settingsRepository.get(),
          new CreateTask((TaskRepository) holder.component.taskRepository.get()),
          new CreateTask((TaskRepository) holder.component.taskRepository.get()),
          ReminderScheduler.INSTANCE,
          (ApiClientHolder) component.apiClientHolder.get(),
          ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
          (DateState) component.dateState.get());

      case 20: // FocusEngineViewModel
      // component.delegate is cast to PomodoroTimer here and in case 21, so both timer view models
      // take their timer from one binding.
      return new FocusEngineViewModel((PomodoroTimer) component.delegate.get());

      case 21: // PomodoroViewModel
      return new PomodoroViewModel(holder.handle,
          (HabitRepository) component.habitRepository.get(),
          (PomodoroTimer) component.delegate.get());

      case 22: // HabitViewModel
      // Builds three separate CreateHabit objects and one CreateTask from the same repository
      // bindings, alongside the repositories themselves.
      return new HabitViewModel(new CreateHabit((HabitRepository) holder.component.habitRepository.get(), (SessionRepository) holder.component.sessionRepository.get()),
          (TaskRepository) component.taskRepository.get(),
          (SelectedDateState) component.selectedDateState.get(),
          (NoteRepository) component.noteRepository.get(),
          new CreateHabit((HabitRepository) holder.component.habitRepository.get(),
              (SessionRepository) holder.component.sessionRepository.get()),
          new CreateTask((TaskRepository) holder.component.taskRepository.get()),
          new CreateHabit((HabitRepository) holder.component.habitRepository.get(), (SessionRepository) holder.component.sessionRepository.get()),
          (HabitRepository) component.habitRepository.get(),
          (ApiClientHolder) component.apiClientHolder.get(),
          (SettingsRepository) component.settingsRepository.get(),
          (AuthStore) component.authStore.get());

      case 23: // UpdateViewModel
      return new UpdateViewModel((UpdateChecker) component.updateChecker.get(),
          (UpdateInstaller) component.updateInstaller.get(),
          (UpdateStateStore) component.updateStateStore.get());

      case 24: // SummaryViewModel
      return new SummaryViewModel((HabitRepository) component.habitRepository.get(),
          (SessionRepository) component.sessionRepository.get(),
          (SettingsRepository) component.settingsRepository.get());

      // Reached only by an index outside 0 to 24; AppComponentImpl's constructor passes none.
      default: throw new AssertionError(i);
    }
  }
}
