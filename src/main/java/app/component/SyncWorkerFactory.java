/*
 * Assisted factory for SyncWorker. WorkManager supplies the context and parameters, and the sync
 * manager and scheduler are read from the singleton component each time a worker is created.
 */
package app.component;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.calrotix.app.data.remote.SyncManager;
import com.calrotix.app.data.remote.SyncScheduler;
import com.calrotix.app.data.remote.SyncWorker;
import com.calrotix.app.data.remote.SyncWorker_AssistedFactory;

public final class SyncWorkerFactory implements SyncWorker_AssistedFactory {
  public final SingletonProvider switchingProvider;

  public SyncWorkerFactory(SingletonProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final androidx.work.ListenableWorker create(Context context, WorkerParameters params) {
    // Each cast throws ClassCastException if its provider returns a different type.
    return new SyncWorker(context, params, (SyncManager) switchingProvider.singletonCImpl.syncManager.get(), (SyncScheduler) switchingProvider.singletonCImpl.syncScheduler.get());
  }
}
