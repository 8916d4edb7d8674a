/*
 * Builds TokenAuthenticator from an AuthStore provider. get resolves the provider on each call and
 * passes the store to newInstance, so every get constructs a new authenticator, while create only
 * records the provider.
 */
package com.calrotix.app.data.remote;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements dagger.internal.Factory {
  private final Provider<AuthStore> authStoreProvider;

  public TokenAuthenticator_Factory(Provider<AuthStore> authStoreProvider) {
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(authStoreProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<AuthStore> authStoreProvider) {
    return new TokenAuthenticator_Factory(authStoreProvider);
  }

  public static TokenAuthenticator newInstance(AuthStore authStore) {
    return new TokenAuthenticator(authStore);
  }
}
