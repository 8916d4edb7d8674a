/*
 * A no-argument Function0 whose every invoke returns the result of
 * TokenAuthenticator.createHttpClient.
 */
package com.calrotix.app.data.remote;

import kotlin.jvm.functions.Function0;

public final class TokenAuthenticatorInvoker
   implements Function0 {
   @Override
   public final Object invoke() {
      return TokenAuthenticator.createHttpClient();
   }
}
