/*
 * Hilt view model component that pairs each of 25 SwitchingProvider objects with a view model
 * class name. The constructor creates the providers with indices 0 to 24, and all of them share
 * the singleton component and this instance. getHiltViewModelMap then keys each provider by a
 * fully qualified class name, and SwitchingProvider.get uses the index to decide which class to
 * build. The SavedStateHandle given here reaches the view models whose constructors take one.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public final class AppComponentImpl extends ViewModelComponentBase {
  /**
   * The same object is handed to every provider, so a provider's own component field and
   * holder.component are one instance.
   */
  public final SingletonComponent2 component;

  /**
   * Read by SwitchingProvider cases 11 and 21, so both of those view models built from this
   * component get the same handle.
   */
  public final SavedStateHandle handle;

  /**
   * What a provider builds is set only by the index passed in the constructor, not by the field
   * name; sessionViewModelProvider, for one, gets index 5 and builds GroupViewModel2.
   */
  public final SwitchingProvider syncViewModelProvider;

  public final SwitchingProvider feedViewModelProvider;

  public final SwitchingProvider pageViewModelProvider;

  public final SwitchingProvider editorViewModelProvider;

  public final SwitchingProvider profileViewModelProvider;

  public final SwitchingProvider sessionViewModelProvider;

  public final SwitchingProvider authViewModelProvider;

  public final SwitchingProvider searchViewModelProvider;

  public final SwitchingProvider mediaViewModelProvider;

  public final SwitchingProvider draftViewModelProvider;

  public final SwitchingProvider cacheViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider notificationViewModelProvider;

  public final SwitchingProvider shareViewModelProvider;

  public final SwitchingProvider nameViewModelProvider;

  public final SwitchingProvider loginViewModelProvider;

  public final SwitchingProvider syncManagerViewModelProvider;

  public final SwitchingProvider webViewModelProvider;

  public final SwitchingProvider tagViewModelProvider;

  public final SwitchingProvider uploadViewModelProvider;

  public final SwitchingProvider pickerViewModelProvider;

  public final SwitchingProvider exportViewModelProvider;

  public final SwitchingProvider importViewModelProvider;

  public final SwitchingProvider chartViewModelProvider;

  public final SwitchingProvider mapViewModelProvider;

  /**
   * Creating the providers builds no view model; construction waits until a provider's get() is
   * called.
   */
  public AppComponentImpl(SingletonComponent2 component, ActivityRetainedComponentImpl activityRetainedComponentImpl,
      SavedStateHandle handle) {
    this.component = component;
    this.handle = handle;
    // Indices must stay within 0 to 24, since any other value reaches the AssertionError default
    // in SwitchingProvider.get; a repeated index would make two keys build the same class.
    this.syncViewModelProvider = new SwitchingProvider(component, this, 0);
    this.feedViewModelProvider = new SwitchingProvider(component, this, 1);
    this.pageViewModelProvider = new SwitchingProvider(component, this, 2);
    this.editorViewModelProvider = new SwitchingProvider(component, this, 3);
    this.profileViewModelProvider = new SwitchingProvider(component, this, 4);
    this.sessionViewModelProvider = new SwitchingProvider(component, this, 5);
    this.authViewModelProvider = new SwitchingProvider(component, this, 6);
    this.searchViewModelProvider = new SwitchingProvider(component, this, 7);
    this.mediaViewModelProvider = new SwitchingProvider(component, this, 8);
    this.draftViewModelProvider = new SwitchingProvider(component, this, 9);
    this.cacheViewModelProvider = new SwitchingProvider(component, this, 10);
    this.settingsViewModelProvider = new SwitchingProvider(component, this, 11);
    this.notificationViewModelProvider = new SwitchingProvider(component, this, 12);
    this.shareViewModelProvider = new SwitchingProvider(component, this, 13);
    this.nameViewModelProvider = new SwitchingProvider(component, this, 14);
    this.loginViewModelProvider = new SwitchingProvider(component, this, 15);
    this.syncManagerViewModelProvider = new SwitchingProvider(component, this, 16);
    this.webViewModelProvider = new SwitchingProvider(component, this, 17);
    this.tagViewModelProvider = new SwitchingProvider(component, this, 18);
    this.uploadViewModelProvider = new SwitchingProvider(component, this, 19);
    this.pickerViewModelProvider = new SwitchingProvider(component, this, 20);
    this.exportViewModelProvider = new SwitchingProvider(component, this, 21);
    this.importViewModelProvider = new SwitchingProvider(component, this, 22);
    this.chartViewModelProvider = new SwitchingProvider(component, this, 23);
    this.mapViewModelProvider = new SwitchingProvider(component, this, 24);
  }

  /**
   * Builds a new map on every call. The 25 passed to com.google.common.collect.ImmutableMap.a equals the number of b calls below,
   * so keep it in step when entries change.
   */
  @Override
  public Map getHiltViewModelMap() {
    // keys are the view model class names, resolved lazily
    com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(25);
    // Each key must name the class its provider's case builds, e.g. index 0 builds AccountViewModel.
    // A key on the wrong provider would hand out an object of the wrong type.
    builder.put("app.account.AccountViewModel", syncViewModelProvider);
    builder.put("app.dashboard.AchievementsViewModel", feedViewModelProvider);
    builder.put("app.calendar.CalendarViewModel", pageViewModelProvider);
    builder.put("app.challenges.ChallengesViewModel", editorViewModelProvider);
    // app.export2.StatsViewModel, built at index 4, is a different class from the com.calrotix
    // stats StatsViewModel built at index 18.
    builder.put("app.export2.StatsViewModel", profileViewModelProvider);
    builder.put("app.group.viewmodel.GroupViewModel2", sessionViewModelProvider);
    builder.put("com.calrotix.app.presentation.groups.GroupsViewModel", authViewModelProvider);
    builder.put("com.calrotix.app.presentation.onboarding.GuideViewModel", searchViewModelProvider);
    builder.put("app.invite.join.JoinViewModel", mediaViewModelProvider);
    builder.put("com.calrotix.app.presentation.meditation.MeditationBarViewModel", draftViewModelProvider);
    builder.put("com.calrotix.app.presentation.meditation.MeditationViewModel", cacheViewModelProvider);
    builder.put("app.notes.ui.EditorViewModel", settingsViewModelProvider);
    builder.put("app.notes.ui.NoteShareViewModel", notificationViewModelProvider);
    builder.put("app.notes.ui.NotesViewModel", shareViewModelProvider);
    builder.put("app.onboarding.ProfileViewModel", nameViewModelProvider);
    builder.put("app.group.viewmodel.GroupViewModel", loginViewModelProvider);
    builder.put("app.settings.ui.SettingsViewModel", syncManagerViewModelProvider);
    // This key and app.habit.ui.HabitViewModel differ only by package, and each sits on the
    // provider whose index builds that exact class, 17 and 22.
    builder.put("app.task.ui.HabitViewModel", webViewModelProvider);
    builder.put("com.calrotix.app.presentation.stats.StatsViewModel", tagViewModelProvider);
    builder.put("app.task.ui.PlannerViewModel", uploadViewModelProvider);
    builder.put("app.timer.FocusEngineViewModel", pickerViewModelProvider);
    builder.put("app.timer.PomodoroViewModel", exportViewModelProvider);
    builder.put("app.habit.ui.HabitViewModel", importViewModelProvider);
    builder.put("app.update.UpdateViewModel", chartViewModelProvider);
    builder.put("app.summary.SummaryViewModel", mapViewModelProvider);
    // buildOrThrow throws IllegalArgumentException on a repeated key, so the full names are what
    // keep apart classes that share a simple name, e.g. the two HabitViewModel or two
    // StatsViewModel classes.
    com.google.common.collect.ImmutableMap map = builder.buildOrThrow();
    // LazyClassKeyMap.of wraps the string-keyed map so that a lookup by Class is matched against
    // these names; a string that differs from the class's full name leaves that view model
    // unfound.
    return dagger.internal.LazyClassKeyMap.of(map);
  }

  /**
   * No assisted entries are registered here. The shared com.google.common.collect.ImmutableMap.of() value is returned as is.
   */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return com.google.common.collect.ImmutableMap.of();
  }
}
