package app.component;

import android.content.Intent;

import app.habit.nav.MainScreenKt;
import app.theme.GroveTheme;

import com.calrotix.app.MainActivity;
import com.calrotix.app.domain.model.AppSettings;

import app.timer.FocusActionRunner;

/**
 * Two composable bodies chosen by index: 0 draws the main screen with pending intent data, any
 * other index reads settings and wraps index 0 in the app theme.
 */
public final class MainContentLambda implements L5.e_2 {
  public final int index;

  public final MainActivity activity;

  public MainContentLambda(MainActivity mainActivity, int i) {
    this.index = i;
    this.activity = mainActivity;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedFlags) {
    switch (index) {
      case 0: {
        W.m_2 composer = (W.m_2) composerArg;
        W.q_2 skippingComposer;
        // Nothing changed and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 3) == 2 && (skippingComposer = (W.q_2) composer).C()) {
          skippingComposer.P();
        } else {
          MainActivity activity = this.activity;
          Intent intent = activity.getIntent();
          // A missing intent counts as not opening the timer.
          boolean openTimer = intent != null ? intent.getBooleanExtra("open_timer", false) : false;
          String widgetTab = (String) activity.widgetTab.getValue();
          W.q_2 composerImpl = (W.q_2) composer;
          // Opened here and closed by p(false) below; every group must stay balanced before the
          // next one opens.
          composerImpl.W(-1384377916);
          boolean widgetTabChanged = composerImpl.h(activity);
          Object clearWidgetTab = composerImpl.L();
          W.Q empty = W.l_2.a;
          // Rebuilt only when the activity differs or nothing is stored yet, so recomposition
          // reuses the same callback instance.
          if (widgetTabChanged || clearWidgetTab == empty) {
            clearWidgetTab = new ResetStateAction(activity, 0);
            composerImpl.g0(clearWidgetTab);
          }
          L5.a_2 onWidgetTabConsumed = (L5.a_2) clearWidgetTab;
          composerImpl.p(false);
          String notificationRoute = (String) activity.notificationRoute.getValue();
          composerImpl.W(-1384374040);
          boolean routeChanged = composerImpl.h(activity);
          Object clearRoute = composerImpl.L();
          if (routeChanged || clearRoute == empty) {
            clearRoute = new ResetStateAction(activity, 1);
            composerImpl.g0(clearRoute);
          }
          L5.a_2 onNotificationRouteConsumed = (L5.a_2) clearRoute;
          composerImpl.p(false);
          IncomingIntentHandler incomingIntentHandler = activity.pendingImport;
          // URI and text both come from the import state and stay null while no share request is
          // pending.
          ShareRequest shareRequest = (ShareRequest) incomingIntentHandler.state.getValue();
          String sharedText = null;
          String sharedUri = shareRequest != null ? shareRequest.uri : null;
          ShareRequest currentRequest = (ShareRequest) incomingIntentHandler.state.getValue();
          if (currentRequest != null) {
            sharedText = currentRequest.text;
          }
          composerImpl.W(-1384367807);
          IncomingIntentHandler pendingImport = activity.pendingImport;
          // Keyed on the handler, not the activity, because the callback calls the handler's
          // consume().
          boolean importChanged = composerImpl.f(pendingImport);
          Object consumeImport = composerImpl.L();
          if (importChanged || consumeImport == empty) {
            // A function reference to IncomingIntentHandler.consume(), later cast to the
            // no-argument callback type.
            FocusActionRunner consumeReference = new FocusActionRunner(0, pendingImport, IncomingIntentHandler.class, "consume", "consume()V", 0, 8);
            composerImpl.g0(consumeReference);
            consumeImport = consumeReference;
          }
          S5.e_2 consumeFunction = (S5.e_2) consumeImport;
          composerImpl.p(false);
          L5.a_2 onImportConsumed = (L5.a_2) consumeFunction;
          String pendingShareText = (String) activity.pendingShareText.getValue();
          composerImpl.W(-1384364123);
          boolean shareTextChanged = composerImpl.h(activity);
          Object clearShareText = composerImpl.L();
          if (shareTextChanged || clearShareText == empty) {
            clearShareText = new ResetStateAction(activity, 2);
            composerImpl.g0(clearShareText);
          }
          L5.a_2 onShareTextConsumed = (L5.a_2) clearShareText;
          composerImpl.p(false);
          String pendingTaskTransfer = (String) activity.pendingTaskTransfer.getValue();
          composerImpl.W(-1384359926);
          boolean taskTransferChanged = composerImpl.h(activity);
          Object clearTaskTransfer = composerImpl.L();
          if (taskTransferChanged || clearTaskTransfer == empty) {
            clearTaskTransfer = new ResetStateAction(activity, 3);
            composerImpl.g0(clearTaskTransfer);
          }
          L5.a_2 onTaskTransferConsumed = (L5.a_2) clearTaskTransfer;
          composerImpl.p(false);
          String pendingHabitTransfer = (String) activity.pendingHabitTransfer.getValue();
          composerImpl.W(-1384355089);
          boolean habitTransferChanged = composerImpl.h(activity);
          Object clearHabitTransfer = composerImpl.L();
          if (habitTransferChanged || clearHabitTransfer == empty) {
            clearHabitTransfer = new ResetStateAction(activity, 4);
            composerImpl.g0(clearHabitTransfer);
          }
          L5.a_2 onHabitTransferConsumed = (L5.a_2) clearHabitTransfer;
          composerImpl.p(false);
          String pendingNoteTransfer = (String) activity.pendingNoteTransfer.getValue();
          composerImpl.W(-1384350194);
          boolean noteTransferChanged = composerImpl.h(activity);
          Object clearNoteTransfer = composerImpl.L();
          if (noteTransferChanged || clearNoteTransfer == empty) {
            clearNoteTransfer = new ResetStateAction(activity, 5);
            composerImpl.g0(clearNoteTransfer);
          }
          L5.a_2 onNoteTransferConsumed = (L5.a_2) clearNoteTransfer;
          composerImpl.p(false);
          // Arguments are positional: each pending value is followed by the callback that clears
          // it once consumed.
          MainScreenKt.MainContent(openTimer, widgetTab, onWidgetTabConsumed, notificationRoute, onNotificationRouteConsumed, sharedUri, sharedText, onImportConsumed, pendingShareText, onShareTextConsumed, pendingTaskTransfer, onTaskTransferConsumed, pendingHabitTransfer, onHabitTransferConsumed, pendingNoteTransfer, onNoteTransferConsumed, composerImpl, 0, 0);
        }
        return y5.z_2.a;
      }
      default: {
        W.m_2 composer = (W.m_2) composerArg;
        W.q_2 skippingComposer;
        if ((((Number) changedFlags).intValue() & 3) == 2 && (skippingComposer = (W.q_2) composer).C()) {
          skippingComposer.P();
        } else {
          W.q_2 composerImpl = (W.q_2) composer;
          composerImpl.X(1890788296);
          androidx.lifecycle.j0_2 owner = W1.b_2.a(composerImpl);
          // Fails fast when no view-model owner is in scope, since there is nowhere to store the
          // view model.
          if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
          }
          androidx.lifecycle.e0_2 factory = h3.a_2.t(owner, composerImpl);
          composerImpl.X(1729797275);
          // Owners of type j supply their own creation extras; all others use the default extras.
          V1.c_2 extras = owner instanceof androidx.lifecycle.j ? ((androidx.lifecycle.j) owner).e() : V1.a_2.b;
          // Fetches the settings view model, which the activity's key map lists as X4.Q.
          androidx.lifecycle.c0_2 viewModel = w6.l_2.L(X4.Q.class, owner, factory, extras, composerImpl);
          composerImpl.p(false);
          composerImpl.p(false);
          // Settings are collected as state, so a change of theme, font or style recomposes the
          // themed content.
          W.P0_2 settings = h3.a_2.r(((X4.Q) viewModel).settingsState, composerImpl);
          // The themed body is index 0 of this same class, bound to the same activity.
          GroveTheme.themedContent(((AppSettings) settings.getValue()).getTheme(), ((AppSettings) settings.getValue()).getFont(), ((AppSettings) settings.getValue()).getUiStyle(), e0.c_2.c(505386841, new MainContentLambda(this.activity, 0), composerImpl), composerImpl, 3072);
        }
        return y5.z_2.a;
      }
    }
  }
}
