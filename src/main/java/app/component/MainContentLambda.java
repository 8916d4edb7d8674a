/*
 * Composable bodies for MainActivity, selected by index. Index 0 gathers the activity's pending
 * navigation and share values and passes each one, with a callback that clears it, to
 * MainScreenKt.MainContent. Any other index resolves the settings view model, collects its
 * settings as state and renders AppTheme.themedContent around a nested index-0 lambda. The pending
 * values are read on every run, while the clearing callbacks are kept in composer slots and reused
 * until the activity instance changes.
 */
package app.component;

import android.content.Intent;

import app.habit.nav.MainScreenKt;
import app.theme.AppTheme;
import app.settings.ui.SettingsViewModel;

import com.calrotix.app.MainActivity;
import com.calrotix.app.domain.model.AppSettings;

import app.timer.FocusActionRunner;

/**
 * Implements Function2 so Compose can call it with a composer and change flags; both arguments
 * arrive as Object and are cast inside invoke.
 */
public final class MainContentLambda implements kotlin.jvm.functions.Function2 {
  /**
   * 0 renders the main content; every other value renders the themed wrapper.
   */
  public final int index;

  /**
   * Source of every pending value read below and the object the clearing callbacks act on.
   */
  public final MainActivity activity;

  public MainContentLambda(MainActivity mainActivity, int i) {
    this.index = i;
    this.activity = mainActivity;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedFlags) {
    switch (index) {
      case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.runtime.ComposerImpl skippingComposer;
        // Nothing changed and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
          // Skipping leaves the previous output in place, so this pass reads no state and creates
          // no callbacks.
          skippingComposer.skipToGroupEnd();
        } else {
          MainActivity activity = this.activity;
          Intent intent = activity.getIntent();
          // A missing intent counts as not asking to open the timer, and the extra also defaults
          // to false when it is absent.
          boolean openTimer = intent != null ? intent.getBooleanExtra("open_timer", false) : false;
          // Read on every run, so MainContent always receives the current tab, or null once
          // onWidgetTabConsumed has cleared it.
          String widgetTab = (String) activity.widgetTab.getValue();
          androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
          // Opened here and closed by endReplaceGroup below; every group must stay balanced before the
          // next one opens.
          composerImpl.startReplaceGroup(-1384377916);
          // changedInstance compares the activity by identity with the one recorded on the
          // previous pass; a different activity forces a new callback bound to it.
          boolean widgetTabChanged = composerImpl.changedInstance(activity);
          // Returns the slot's stored callback, or Composer.Companion's empty marker on the first
          // composition.
          Object clearWidgetTab = composerImpl.rememberedValue();
          Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
          // Worked case: on the first composition the slot holds the empty marker, so a
          // ResetStateAction with index 0 is created and stored. Later runs with the same activity
          // reuse that object, which keeps the callback stable for MainContent.
          if (widgetTabChanged || clearWidgetTab == empty) {
            clearWidgetTab = new ResetStateAction(activity, 0);
            composerImpl.updateRememberedValue(clearWidgetTab);
          }
          kotlin.jvm.functions.Function0 onWidgetTabConsumed = (kotlin.jvm.functions.Function0) clearWidgetTab;
          composerImpl.endReplaceGroup();
          // Cleared through ResetStateAction index 1, which sets notificationRoute back to null.
          String notificationRoute = (String) activity.notificationRoute.getValue();
          // Repeats the remember pattern of the widget-tab group, under its own group key and with
          // its own slot.
          composerImpl.startReplaceGroup(-1384374040);
          boolean routeChanged = composerImpl.changedInstance(activity);
          Object clearRoute = composerImpl.rememberedValue();
          if (routeChanged || clearRoute == empty) {
            clearRoute = new ResetStateAction(activity, 1);
            composerImpl.updateRememberedValue(clearRoute);
          }
          kotlin.jvm.functions.Function0 onNotificationRouteConsumed = (kotlin.jvm.functions.Function0) clearRoute;
          composerImpl.endReplaceGroup();
          IncomingIntentHandler incomingIntentHandler = activity.pendingImport;
          // Both share fields come from the handler's current ShareRequest; a null request leaves
          // sharedUri and sharedText both null.
          ShareRequest shareRequest = (ShareRequest) incomingIntentHandler.state.getValue();
          String sharedText = null;
          String sharedUri = shareRequest != null ? shareRequest.uri : null;
          ShareRequest currentRequest = (ShareRequest) incomingIntentHandler.state.getValue();
          if (currentRequest != null) {
            sharedText = currentRequest.text;
          }
          composerImpl.startReplaceGroup(-1384367807);
          IncomingIntentHandler pendingImport = activity.pendingImport;
          // Unlike the other groups, this one tests the handler with changed rather than
          // changedInstance, so the stored callback is rebuilt when the handler is not equal to
          // the one recorded before.
          boolean importChanged = composerImpl.changed(pendingImport);
          Object consumeImport = composerImpl.rememberedValue();
          if (importChanged || consumeImport == empty) {
            // A callback that clears the IncomingIntentHandler's request through FocusActionRunner's
            // clearing branch, later cast to the no-argument callback type.
            FocusActionRunner consumeReference = new FocusActionRunner(8, pendingImport);
            composerImpl.updateRememberedValue(consumeReference);
            consumeImport = consumeReference;
          }
          Object consumeFunction = consumeImport;
          composerImpl.endReplaceGroup();
          kotlin.jvm.functions.Function0 onImportConsumed = (kotlin.jvm.functions.Function0) consumeFunction;
          // The share text and the task, habit and note transfers each follow the same
          // read-then-remember pattern. ResetStateAction indexes 2 through 5 clear them, in that
          // order.
          String pendingShareText = (String) activity.pendingShareText.getValue();
          composerImpl.startReplaceGroup(-1384364123);
          boolean shareTextChanged = composerImpl.changedInstance(activity);
          Object clearShareText = composerImpl.rememberedValue();
          if (shareTextChanged || clearShareText == empty) {
            clearShareText = new ResetStateAction(activity, 2);
            composerImpl.updateRememberedValue(clearShareText);
          }
          kotlin.jvm.functions.Function0 onShareTextConsumed = (kotlin.jvm.functions.Function0) clearShareText;
          composerImpl.endReplaceGroup();
          String pendingTaskTransfer = (String) activity.pendingTaskTransfer.getValue();
          composerImpl.startReplaceGroup(-1384359926);
          boolean taskTransferChanged = composerImpl.changedInstance(activity);
          Object clearTaskTransfer = composerImpl.rememberedValue();
          if (taskTransferChanged || clearTaskTransfer == empty) {
            clearTaskTransfer = new ResetStateAction(activity, 3);
            composerImpl.updateRememberedValue(clearTaskTransfer);
          }
          kotlin.jvm.functions.Function0 onTaskTransferConsumed = (kotlin.jvm.functions.Function0) clearTaskTransfer;
          composerImpl.endReplaceGroup();
          String pendingHabitTransfer = (String) activity.pendingHabitTransfer.getValue();
          composerImpl.startReplaceGroup(-1384355089);
          boolean habitTransferChanged = composerImpl.changedInstance(activity);
          Object clearHabitTransfer = composerImpl.rememberedValue();
          if (habitTransferChanged || clearHabitTransfer == empty) {
            clearHabitTransfer = new ResetStateAction(activity, 4);
            composerImpl.updateRememberedValue(clearHabitTransfer);
          }
          kotlin.jvm.functions.Function0 onHabitTransferConsumed = (kotlin.jvm.functions.Function0) clearHabitTransfer;
          composerImpl.endReplaceGroup();
          String pendingNoteTransfer = (String) activity.pendingNoteTransfer.getValue();
          composerImpl.startReplaceGroup(-1384350194);
          boolean noteTransferChanged = composerImpl.changedInstance(activity);
          Object clearNoteTransfer = composerImpl.rememberedValue();
          if (noteTransferChanged || clearNoteTransfer == empty) {
            clearNoteTransfer = new ResetStateAction(activity, 5);
            composerImpl.updateRememberedValue(clearNoteTransfer);
          }
          kotlin.jvm.functions.Function0 onNoteTransferConsumed = (kotlin.jvm.functions.Function0) clearNoteTransfer;
          composerImpl.endReplaceGroup();
          // Each pending value is followed directly by its clearing callback. Swapping two
          // callbacks would clear the wrong value when MainContent reports it consumed.
          MainScreenKt.MainContent(openTimer, widgetTab, onWidgetTabConsumed, notificationRoute, onNotificationRouteConsumed, sharedUri, sharedText, onImportConsumed, pendingShareText, onShareTextConsumed, pendingTaskTransfer, onTaskTransferConsumed, pendingHabitTransfer, onHabitTransferConsumed, pendingNoteTransfer, onNoteTransferConsumed, composerImpl, 0, 0);
        }
        // Unit is returned on both the skipped and the rendered path.
        return kotlin.Unit.INSTANCE;
      }
      // Reached for any index other than 0.
      default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.runtime.ComposerImpl skippingComposer;
        // Uses the same skip test as the index-0 branch.
        if ((((Number) changedFlags).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
          skippingComposer.skipToGroupEnd();
        } else {
          androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
          // This group and the one opened below are closed, innermost first, by the two
          // endReplaceableGroup calls after the view model is fetched.
          composerImpl.startReplaceableGroup(1890788296);
          // The view-model store owner comes from the composition local; with none provided no
          // view model can be scoped, so the code throws IllegalStateException instead of
          // continuing.
          androidx.lifecycle.ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.$stable);
          if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
          }
          // Creates a Hilt view-model factory bound to this owner, used below in place of the
          // owner's default factory.
          androidx.lifecycle.ViewModelProvider.Factory factory = androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
          composerImpl.startReplaceableGroup(1729797275);
          // Owners that supply default creation extras pass them on; any other owner gets
          // CreationExtras.Empty.
          androidx.lifecycle.viewmodel.CreationExtras extras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
          // Fetches the settings view model, which the activity's key map lists by its class name.
          androidx.lifecycle.ViewModel viewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(SettingsViewModel.class, owner, null, factory, extras, composerImpl, 0, 0);
          composerImpl.endReplaceableGroup();
          composerImpl.endReplaceableGroup();
          // Collecting the settings flow as state means each new settings emission recomposes this
          // branch with the new theme, font and UI style.
          androidx.compose.runtime.State settings = androidx.compose.runtime.SnapshotStateKt.collectAsState(((SettingsViewModel) viewModel).settingsState, null, composerImpl, 0, 1);
          // rememberComposableLambda keeps one wrapper for the nested index-0 lambda across
          // recompositions, so the main screen is drawn inside the theme built from the current
          // settings.
          AppTheme.themedContent(((AppSettings) settings.getValue()).getTheme(), ((AppSettings) settings.getValue()).getFont(), ((AppSettings) settings.getValue()).getUiStyle(), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(505386841, true, new MainContentLambda(this.activity, 0), composerImpl, 54), composerImpl, 3072);
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
