/*
 * Builds ProfileNameRepository from providers for a Context, the GroveApi client and the
 * AuthStore. get looks up all three at call time and hands them to newInstance, so each get
 * constructs a new repository while the providers decide whether the inputs are shared. create
 * only stores the providers and defers any construction until get.
 */
package com.calrotix.app.data.remote;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileNameRepository_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<GroveApi> apiProvider;

  private final Provider<AuthStore> authStoreProvider;

  public ProfileNameRepository_Factory(Provider<Context> contextProvider,
      Provider<GroveApi> apiProvider, Provider<AuthStore> authStoreProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public ProfileNameRepository get() {
    return newInstance(contextProvider.get(), apiProvider.get(), authStoreProvider.get());
  }

  public static ProfileNameRepository_Factory create(Provider<Context> contextProvider,
      Provider<GroveApi> apiProvider, Provider<AuthStore> authStoreProvider) {
    return new ProfileNameRepository_Factory(contextProvider, apiProvider, authStoreProvider);
  }

  public static ProfileNameRepository newInstance(Context context, GroveApi api,
      AuthStore authStore) {
    // The argument order follows the ProfileNameRepository constructor: context, api, authStore.
    return new ProfileNameRepository(context, api, authStore);
  }
}
