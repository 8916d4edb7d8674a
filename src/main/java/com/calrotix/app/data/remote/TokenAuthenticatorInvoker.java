package com.calrotix.app.data.remote;

import L5.a_2;

public final class TokenAuthenticatorInvoker
   implements a_2 {
   @Override
   public final Object invoke() {
      return TokenAuthenticator.createHttpClient();
   }
}
