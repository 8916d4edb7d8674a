package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view's message queue or an executor; kind is the selector its caller passes
 * (21: show the soft keyboard for the view, which must have window focus by then; 6: run the
 * tracer provider's own work).
 */
public final class TaskRunnable implements Runnable {
  public final Object target;

  public final int kind;

  public TaskRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 6) {
      ((Runnable) target).run();
      return;
    }
    View view = (View) target;
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }
}
