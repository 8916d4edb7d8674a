/*
 * Builds AuthStore from the Context its provider returns. Each get call asks the provider again
 * and constructs a new AuthStore through newInstance, and create only records the provider.
 */
package com.calrotix.app.data.remote;

import android.content.Context;

import javax.inject.Provider;

public final class AuthStore_Factory implements dagger.internal.Factory {
  private final Provider<Context> contextProvider;

  public AuthStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStore get() {
    return newInstance(contextProvider.get());
  }

  public static AuthStore_Factory create(Provider<Context> contextProvider) {
    return new AuthStore_Factory(contextProvider);
  }

  public static AuthStore newInstance(Context context) {
    return new AuthStore(context);
  }
}
