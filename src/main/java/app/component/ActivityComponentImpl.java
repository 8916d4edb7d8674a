/*
 * Per-activity dependency component that keeps the singleton and activity-retained components it
 * was built from and hands them on to what it creates. Hilt's default view-model factory gets its
 * key map and a ViewModelBuilder from it. MainActivity's injection reads two singleton-held
 * objects. Fragment builders receive all three component references, so fragment-level code can
 * reach every scope above it. It keeps no state beyond those references, so each call builds fresh
 * builders and a fresh key map.
 */
package app.component;

import app.fragment.FragmentCBuilder;

import com.calrotix.app.presentation.account.AccountViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.achievements.AchievementsViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.calendar.CalendarViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.challenges.ChallengesViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.forest.ForestViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.groups.GroupDetailViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.groups.GroupsViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.groups.RemoteGroupsViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.groups.invite.InviteJoinViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.meditation.MeditationBarViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.meditation.MeditationViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.notes.NoteEditorViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.notes.NoteImportViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.notes.NotesViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.onboarding.GuideViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.onboarding.OnboardingViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.settings.SettingsViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.stats.StatsViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.tasks.ShareScheduleViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.tasks.TasksViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.timer.TimerBarViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.timer.TimerViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.today.TodayViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.update.UpdateViewModel_HiltModules$KeyModule;
import com.calrotix.app.presentation.weekly.WeeklySummaryViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import app.settings2.FlagState;
import app.timer.PomodoroTimer;
import com.calrotix.app.MainActivity;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Self-reference given to child builders, as in fragmentComponentBuilder, so they reach this
   * activity scope under the same field name the parent scopes use.
   */
  public final ActivityComponentImpl activityCImpl = this;

  /**
   * Application-wide component; both fields filled in injectMainActivity are read from its
   * providers.
   */
  public final SingletonComponent2 singletonCImpl;

  /**
   * Activity-retained component, passed unchanged into every ViewModelBuilder and FragmentCBuilder
   * this class creates.
   */
  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Both references are fixed for the component's life, and nothing here checks them for null.
   */
  public ActivityComponentImpl(SingletonComponent2 singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Combines the key map from getViewModelKeys with a fresh ViewModelBuilder into the factory
   * object Hilt's default view-model creation uses.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(singletonCImpl, activityRetainedCImpl));
  }

  /**
   * Returns a new builder on every call, wired to the same two parent components that
   * getHiltInternalFactoryFactory uses.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelBuilder(singletonCImpl, activityRetainedCImpl);
  }

  // View model keys are the class names of the view models
  @Override
  public Map getViewModelKeys() {
    // The expected size of 25 matches the number of puts below, so the builder never has to grow.
    // buildOrThrow throws IllegalArgumentException if any key string is repeated.
    com.google.common.collect.ImmutableMap.Builder keys = com.google.common.collect.ImmutableMap.builderWithExpectedSize(25);
    keys.put("app.account.AccountViewModel", AccountViewModel_HiltModules$KeyModule.provide());
    keys.put("app.dashboard.AchievementsViewModel", AchievementsViewModel_HiltModules$KeyModule.provide());
    keys.put("app.calendar.CalendarViewModel", CalendarViewModel_HiltModules$KeyModule.provide());
    keys.put("app.challenges.ChallengesViewModel", ChallengesViewModel_HiltModules$KeyModule.provide());
    keys.put("app.export2.StatsViewModel", ForestViewModel_HiltModules$KeyModule.provide());
    keys.put("app.group.viewmodel.GroupViewModel2", GroupDetailViewModel_HiltModules$KeyModule.provide());
    keys.put("com.calrotix.app.presentation.groups.GroupsViewModel", GroupsViewModel_HiltModules$KeyModule.provide());
    keys.put("com.calrotix.app.presentation.onboarding.GuideViewModel", GuideViewModel_HiltModules$KeyModule.provide());
    keys.put("app.invite.join.JoinViewModel", InviteJoinViewModel_HiltModules$KeyModule.provide());
    keys.put("com.calrotix.app.presentation.meditation.MeditationBarViewModel", MeditationBarViewModel_HiltModules$KeyModule.provide());
    keys.put("com.calrotix.app.presentation.meditation.MeditationViewModel", MeditationViewModel_HiltModules$KeyModule.provide());
    keys.put("app.notes.ui.EditorViewModel", NoteEditorViewModel_HiltModules$KeyModule.provide());
    keys.put("app.notes.ui.NoteShareViewModel", NoteImportViewModel_HiltModules$KeyModule.provide());
    keys.put("app.notes.ui.NotesViewModel", NotesViewModel_HiltModules$KeyModule.provide());
    keys.put("app.onboarding.ProfileViewModel", OnboardingViewModel_HiltModules$KeyModule.provide());
    keys.put("app.group.viewmodel.GroupViewModel", RemoteGroupsViewModel_HiltModules$KeyModule.provide());
    keys.put("app.settings.ui.SettingsViewModel", SettingsViewModel_HiltModules$KeyModule.provide());
    keys.put("app.task.ui.HabitViewModel", ShareScheduleViewModel_HiltModules$KeyModule.provide());
    keys.put("com.calrotix.app.presentation.stats.StatsViewModel", StatsViewModel_HiltModules$KeyModule.provide());
    keys.put("app.task.ui.PlannerViewModel", TasksViewModel_HiltModules$KeyModule.provide());
    keys.put("app.timer.FocusEngineViewModel", TimerBarViewModel_HiltModules$KeyModule.provide());
    keys.put("app.timer.PomodoroViewModel", TimerViewModel_HiltModules$KeyModule.provide());
    keys.put("app.habit.ui.HabitViewModel", TodayViewModel_HiltModules$KeyModule.provide());
    keys.put("app.update.UpdateViewModel", UpdateViewModel_HiltModules$KeyModule.provide());
    keys.put("app.summary.SummaryViewModel", WeeklySummaryViewModel_HiltModules$KeyModule.provide());
    com.google.common.collect.ImmutableMap keyMap = keys.buildOrThrow();
    // Wraps the string-keyed map in LazyClassKeyMap so callers can look entries up by view-model
    // class while the keys here stay class-name strings.
    return dagger.internal.LazyClassKeyMap.of(keyMap);
  }

  /** Fills the activity's injected fields from the singleton component. */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // The delegate provider's object is cast to PomodoroTimer. GroveApplicationBase fills
    // GroveApplication.timerEngine from this same provider.
    mainActivity.timerEngine = (PomodoroTimer) singletonCImpl.delegate.get();
    // The flag-state binding is stored in the activity field named secretMode.
    mainActivity.secretMode = (FlagState) singletonCImpl.flagState.get();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The builder is wired by field assignment rather than through a constructor. All three parent
    // references are set here before it is returned, and each call yields a separate builder.
    FragmentCBuilder builder = new FragmentCBuilder();
    builder.singletonCImpl = singletonCImpl;
    builder.activityRetainedCImpl = activityRetainedCImpl;
    // activityCImpl is this component itself, which gives fragments access to the activity scope.
    builder.activityCImpl = activityCImpl;
    return builder;
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Unlike the fragment builder, the view builder is created without any parent component
    // references.
    return new ViewBuilder();
  }

}
