/*
 * Wraps a caller's continuation in a scoped coroutine, so that when the coroutine finishes, the
 * caller resumes with its value or exception. Both completion hooks first turn the final state
 * into a Result with recoverResult, and afterCompletion then resumes through the caller's
 * interceptor with cancellable resumption. getCallerFrame reports the wrapped continuation as the
 * parent stack frame when it is one, so frame walks continue into the caller.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ContinuationWrapper extends AbstractCoroutine implements CoroutineStackFrame {
   public final Continuation continuation;

   public ContinuationWrapper(Continuation continuation, CoroutineContext context) {
      // Passes true for initParentJob and active, so the coroutine is created active and linked to
      // the job found in context.
      super(context, true, true);
      this.continuation = continuation;
   }

   @Override
   public final boolean isScopedCoroutine() {
      return true;
   }

   @Override
   public final CoroutineStackFrame getCallerFrame() {
      Continuation current = continuation;
      return current instanceof CoroutineStackFrame ? (CoroutineStackFrame) current : null;
   }

   @Override
   public final StackTraceElement getStackTraceElement() {
      // This wrapper reports no frame of its own, so a walk moves straight on to getCallerFrame.
      return null;
   }

   // Resumes the intercepted caller with the completion state
   @Override
   public void afterCompletion(Object state) {
      DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), CompletionStateKt.recoverResult(state, continuation), null);
   }

   @Override
   public void afterResume(Object result) {
      // Unlike afterCompletion, this resumes the continuation directly in the calling thread, without
      // interception.
      Object state = CompletionStateKt.recoverResult(result, continuation);
      continuation.resumeWith(state);
   }
}
