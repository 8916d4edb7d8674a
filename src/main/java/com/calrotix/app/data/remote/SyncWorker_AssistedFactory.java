/*
 * Declares how WorkManager's Hilt integration creates the sync worker from a run-time Context and
 * WorkerParameters.
 */
package com.calrotix.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;

public interface SyncWorker_AssistedFactory extends androidx.hilt.work.WorkerAssistedFactory {
  @Override
  ListenableWorker create(Context appContext, WorkerParameters params);
}
