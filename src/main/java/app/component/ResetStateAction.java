/*
 * Callback handed to the main composable that sets one pending MainActivity value to null after
 * MainContent reports it consumed. A later recomposition then reads null and does not handle the
 * same request again.
 */
package app.component;

import com.calrotix.app.MainActivity;

/**
 * Clears one of the activity's pending values, chosen by {@code index}.
 */
public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
  /**
   * 0 is the widget tab, 1 the notification route, 2 the share text, 3 the task transfer and 4 the
   * habit transfer; any other value, such as 5, clears the note transfer.
   */
  public final int index;

  public final MainActivity activity;

  public ResetStateAction(MainActivity activity, int i) {
    this.index = i;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (index) {
      case 0:
        activity.widgetTab.setValue(null);
        return kotlin.Unit.INSTANCE;
      case 1:
        activity.notificationRoute.setValue(null);
        return kotlin.Unit.INSTANCE;
      case 2:
        activity.pendingShareText.setValue(null);
        return kotlin.Unit.INSTANCE;
      case 3:
        activity.pendingTaskTransfer.setValue(null);
        return kotlin.Unit.INSTANCE;
      case 4:
        activity.pendingHabitTransfer.setValue(null);
        return kotlin.Unit.INSTANCE;
      default:
        activity.pendingNoteTransfer.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
  }
}
