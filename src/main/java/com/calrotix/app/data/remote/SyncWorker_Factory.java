/*
 * Assisted factory for SyncWorker. The Context and WorkerParameters come from the caller of get,
 * while SyncManager and SyncScheduler come from stored providers resolved at call time. get merges
 * the two groups and passes them to newInstance in constructor order, so each call constructs a
 * new worker. SyncWorker_AssistedFactory_Impl reaches it through get.
 */
package com.calrotix.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SyncWorker_Factory {
  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SyncScheduler> schedulerProvider;

  public SyncWorker_Factory(Provider<SyncManager> syncManagerProvider,
      Provider<SyncScheduler> schedulerProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public SyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, syncManagerProvider.get(), schedulerProvider.get());
  }

  public static SyncWorker_Factory create(Provider<SyncManager> syncManagerProvider,
      Provider<SyncScheduler> schedulerProvider) {
    return new SyncWorker_Factory(syncManagerProvider, schedulerProvider);
  }

  public static SyncWorker newInstance(Context appContext, WorkerParameters params,
      SyncManager syncManager, SyncScheduler scheduler) {
    return new SyncWorker(appContext, params, syncManager, scheduler);
  }
}
