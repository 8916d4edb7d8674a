/*
 * Decorates a CoroutineDispatcher with a fixed label for toString and forwards the work. dispatch,
 * isDispatchNeeded and dispatchYield go to the wrapped dispatcher. delay, scheduleResumeAfterDelay
 * and invokeOnTimeout go to interceptor, which is chosen once in the constructor. toString returns
 * only the label, so debug output shows it instead of the wrapped dispatcher's own text.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class DispatcherWrapper extends CoroutineDispatcher implements Delay {
   /**
    * Fixed at construction: it is the dispatcher itself when that implements Delay, otherwise the
    * library's default delay, so timed waits use the wrapped dispatcher only when it can schedule
    * them.
    */
   public final Delay interceptor;
   public final CoroutineDispatcher dispatcher;
   public final String name;

   public DispatcherWrapper(CoroutineDispatcher dispatcher, String name) {
      // Delays go to the wrapped dispatcher when it supports them, else to the default one
      interceptor = dispatcher instanceof Delay ? (Delay) dispatcher : DefaultExecutorKt.getDefaultDelay();
      this.dispatcher = dispatcher;
      this.name = name;
   }

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      dispatcher.dispatch(context, block);
   }

   @Override
   public final boolean isDispatchNeeded(CoroutineContext context) {
      return dispatcher.isDispatchNeeded(context);
   }

   @Override
   public final Object delay(long timeMillis, Continuation continuation) {
      // Timed work and dispatch can reach different executors: a dispatcher without Delay runs
      // dispatch itself, while delay(100, c) goes to the default delay.
      return interceptor.delay(timeMillis, continuation);
   }

   @Override
   public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
      interceptor.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public final DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      return interceptor.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public final void dispatchYield(CoroutineContext context, Runnable block) {
      dispatcher.dispatchYield(context, block);
   }

   @Override
   public final String toString() {
      // Returns the label exactly as given, with no class or dispatcher details added.
      return name;
   }
}
