package app.coroutines.internal;

import C5.i_2;
import X5.A0_2;
import X5.F_2;
import X5.I_2;
import X5.O;
import X5.l_2;
import X5.x_2;

/**
 * Sends dispatching straight to the wrapped dispatcher and delay calls to the interceptor chosen
 * in the constructor. toString returns only the given name.
 */
public final class DispatcherWrapper extends x_2 implements I_2 {
   public final I_2 interceptor;
   public final x_2 dispatcher;
   public final String name;

   public DispatcherWrapper(x_2 dispatcher, String name) {
      // Delays go to the wrapped dispatcher when it supports them, else to the default one
      interceptor = dispatcher instanceof I_2 ? (I_2) dispatcher : F_2.a;
      this.dispatcher = dispatcher;
      this.name = name;
   }

   @Override
   public final void K(i_2 context, Runnable block) {
      // There is no queue or check here, so ordering and threading are whatever the wrapped
      // dispatcher provides.
      dispatcher.K(context, block);
   }

   @Override
   public final boolean M(i_2 context) {
      return dispatcher.M(context);
   }

   @Override
   public final void j(long timeMillis, l_2 continuation) {
      interceptor.j(timeMillis, continuation);
   }

   @Override
   public final O l(long timeMillis, A0_2 block, i_2 context) {
      return interceptor.l(timeMillis, block, context);
   }

   @Override
   public final void t(i_2 context, Runnable block) {
      dispatcher.t(context, block);
   }

   @Override
   public final String toString() {
      return name;
   }
}
