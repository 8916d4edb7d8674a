package com.calrotix.app.data.remote;

import android.content.Context;

import javax.inject.Provider;

import x5.e_2;

public final class AuthStore_Factory implements e_2 {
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
