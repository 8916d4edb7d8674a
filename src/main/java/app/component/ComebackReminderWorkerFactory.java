/*
 * Builds a ComebackReminderWorker from only the context and worker parameters. It holds no state
 * and reads nothing from the singleton component.
 */
package app.component;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.calrotix.app.reminder.ComebackReminderWorker;

public final class ComebackReminderWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {
  @Override
  public final androidx.work.ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    return new ComebackReminderWorker(appContext, workerParameters);
  }
}
