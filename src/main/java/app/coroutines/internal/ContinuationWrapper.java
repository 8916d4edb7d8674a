package app.coroutines.internal;

import X5.D_2;

/**
 * Completing the coroutine resumes the wrapped continuation. This class keeps no other state.
 */
public class ContinuationWrapper extends X5.a_2 implements E5.d_2 {
   public final C5.d_2 continuation;

   public ContinuationWrapper(C5.d_2 continuation, C5.i_2 context) {
      super(context, true);
      this.continuation = continuation;
   }

   @Override
   public final boolean T() {
      return true;
   }

   @Override
   public final E5.d_2 getCallerFrame() {
      // Null when the wrapped continuation does not implement the caller-frame type.
      C5.d_2 current = continuation;
      return current instanceof E5.d_2 ? (E5.d_2) current : null;
   }

   // Resumes the intercepted caller with the completion state
   @Override
   public void q(Object state) {
      c6.a_2.j(a.a_2.C(continuation), D_2.z(state));
   }

   @Override
   public void s(Object result) {
      // Unlike q, this resumes the continuation directly in the calling thread, without
      // interception.
      Object state = D_2.z(result);
      continuation.resumeWith(state);
   }
}
