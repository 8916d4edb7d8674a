package app.component;

import app.fragment.FragmentCBuilder;

import com.calrotix.app.presentation.account.AccountViewModel_HiltModules;
import com.calrotix.app.presentation.achievements.AchievementsViewModel_HiltModules;
import com.calrotix.app.presentation.calendar.CalendarViewModel_HiltModules;
import com.calrotix.app.presentation.challenges.ChallengesViewModel_HiltModules;
import com.calrotix.app.presentation.forest.ForestViewModel_HiltModules;
import com.calrotix.app.presentation.groups.GroupDetailViewModel_HiltModules;
import com.calrotix.app.presentation.groups.GroupsViewModel_HiltModules;
import com.calrotix.app.presentation.groups.RemoteGroupsViewModel_HiltModules;
import com.calrotix.app.presentation.groups.invite.InviteJoinViewModel_HiltModules;
import com.calrotix.app.presentation.meditation.MeditationBarViewModel_HiltModules;
import com.calrotix.app.presentation.meditation.MeditationViewModel_HiltModules;
import com.calrotix.app.presentation.notes.NoteEditorViewModel_HiltModules;
import com.calrotix.app.presentation.notes.NoteImportViewModel_HiltModules;
import com.calrotix.app.presentation.notes.NotesViewModel_HiltModules;
import com.calrotix.app.presentation.onboarding.GuideViewModel_HiltModules;
import com.calrotix.app.presentation.onboarding.OnboardingViewModel_HiltModules;
import com.calrotix.app.presentation.settings.SettingsViewModel_HiltModules;
import com.calrotix.app.presentation.stats.StatsViewModel_HiltModules;
import com.calrotix.app.presentation.tasks.ShareScheduleViewModel_HiltModules;
import com.calrotix.app.presentation.tasks.TasksViewModel_HiltModules;
import com.calrotix.app.presentation.timer.TimerBarViewModel_HiltModules;
import com.calrotix.app.presentation.timer.TimerViewModel_HiltModules;
import com.calrotix.app.presentation.today.TodayViewModel_HiltModules;
import com.calrotix.app.presentation.update.UpdateViewModel_HiltModules;
import com.calrotix.app.presentation.weekly.WeeklySummaryViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-level component; keeps its singleton and retained parents so child builders can pass
 * all three levels down.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Self reference handed to fragment builders alongside the parent components.
   */
  public final ActivityComponentImpl activityCImpl = this;

  public final SingletonComponentImpl singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  public ActivityComponentImpl(SingletonComponentImpl singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call creates a fresh view-model component builder from the shared singleton and
    // retained components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  // View model keys are the shrunk class names of the view models
  @Override
  public Map getViewModelKeys() {
    // Capacity 25 matches the entries below. A new view model needs its own entry here, keyed by
    // the class name it has at run time.
    s3.e_2 keys = s3.l_2.a(25);
    keys.b(AccountViewModel_HiltModules.KeyModule.provide(), "G4.L");
    keys.b(AchievementsViewModel_HiltModules.KeyModule.provide(), "H4.g");
    keys.b(CalendarViewModel_HiltModules.KeyModule.provide(), "J4.f");
    keys.b(ChallengesViewModel_HiltModules.KeyModule.provide(), "K4.m");
    keys.b(ForestViewModel_HiltModules.KeyModule.provide(), "N4.u");
    keys.b(GroupDetailViewModel_HiltModules.KeyModule.provide(), "O4.b0");
    keys.b(GroupsViewModel_HiltModules.KeyModule.provide(), "O4.j0");
    keys.b(GuideViewModel_HiltModules.KeyModule.provide(), "W4.n");
    keys.b(InviteJoinViewModel_HiltModules.KeyModule.provide(), "P4.r");
    keys.b(MeditationBarViewModel_HiltModules.KeyModule.provide(), "S4.d");
    keys.b(MeditationViewModel_HiltModules.KeyModule.provide(), "S4.l");
    keys.b(NoteEditorViewModel_HiltModules.KeyModule.provide(), "U4.e0");
    keys.b(NoteImportViewModel_HiltModules.KeyModule.provide(), "U4.u0");
    keys.b(NotesViewModel_HiltModules.KeyModule.provide(), "U4.R0");
    keys.b(OnboardingViewModel_HiltModules.KeyModule.provide(), "W4.P");
    keys.b(RemoteGroupsViewModel_HiltModules.KeyModule.provide(), "O4.D0");
    // MainContentLambda looks up the settings view model by class X4.Q, so this key and that class
    // must stay in step.
    keys.b(SettingsViewModel_HiltModules.KeyModule.provide(), "X4.Q");
    keys.b(ShareScheduleViewModel_HiltModules.KeyModule.provide(), "a5.y");
    keys.b(StatsViewModel_HiltModules.KeyModule.provide(), "Z4.k");
    keys.b(TasksViewModel_HiltModules.KeyModule.provide(), "a5.E1");
    keys.b(TimerBarViewModel_HiltModules.KeyModule.provide(), "d5.q");
    keys.b(TimerViewModel_HiltModules.KeyModule.provide(), "d5.y0");
    keys.b(TodayViewModel_HiltModules.KeyModule.provide(), "e5.F1");
    keys.b(UpdateViewModel_HiltModules.KeyModule.provide(), "g5.j");
    keys.b(WeeklySummaryViewModel_HiltModules.KeyModule.provide(), "h5.i");
    s3.l_2 keyMap = keys.a();
    return new x5.d_2(keyMap);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Parent components are set through fields rather than a constructor; all three are filled
    // before it is returned.
    FragmentCBuilder builder = new FragmentCBuilder();
    builder.singletonCImpl = singletonCImpl;
    builder.activityRetainedCImpl = activityRetainedCImpl;
    builder.activityCImpl = activityCImpl;
    return builder;
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // View builders here carry no parent components.
    return new ViewCBuilder();
  }

}
