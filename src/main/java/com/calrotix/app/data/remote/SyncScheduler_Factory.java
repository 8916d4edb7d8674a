/*
 * Builds SyncScheduler from a Context provider. get fetches the Context on each call and passes it
 * to newInstance, so each get constructs a new scheduler, while create only stores the provider.
 */
package com.calrotix.app.data.remote;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncScheduler_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public SyncScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static SyncScheduler_Factory create(Provider<Context> contextProvider) {
    return new SyncScheduler_Factory(contextProvider);
  }

  public static SyncScheduler newInstance(Context context) {
    return new SyncScheduler(context);
  }
}
