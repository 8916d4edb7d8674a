/*
 * Keeps one suspended FlowMappingCollector.emit call's collector, resumed value and state int,
 * then calls emit again when resumed.
 */
package app.component;

import flow.FlowMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitFifthContinuation extends ContinuationImpl {
  public Object result;

  public int resultIndex;

  public final FlowMappingCollector this$0;

  public EmitFifthContinuation(FlowMappingCollector $receiver, Continuation<Object> $completion) {
    super($completion);
    this.this$0 = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // mark as resumed before re-entering emit
    this.resultIndex |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
