package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view's message queue; kind is the selector its caller passes (21: show the
 * soft keyboard for the view, which must have window focus by then).
 */
public final class TaskRunnable implements Runnable {
  public final View view;

  public final int kind;

  public TaskRunnable(View view, int kind) {
    this.view = view;
    this.kind = kind;
  }

  @Override
  public void run() {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }
}
