package com.calrotix.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.util.w_2;

/**
 * Context and parameters are supplied at creation time, not injected.
 */
public interface SyncWorker_AssistedFactory extends S1.c_2 {
  @Override
  w_2 create(Context appContext, WorkerParameters params);
}
