/*
 * Suspend lambda that installs a tap detector on a pointer input scope and runs callback through
 * ActionCallback2Handler on each tap. invoke creates a fresh instance holding the scope as item
 * and runs its state machine. At label 0 it starts detectTapGestures and moves to label 1. A
 * resume at label 1 only rethrows any failure and then ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ActionCollectLambda(private val callback: Function0<*>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0
    private var item: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ActionCollectLambda(callback, completion as Continuation<Any?>)
        lambda.item = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ActionCollectLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Any other label means resume reached an instance that was never started through
                // invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val current = item
            val action = ActionCallback2Handler(callback, 3)
            // The label is set before starting, so a later resume takes the completion branch
            // instead of starting detection twice.
            label = 1
            // When detection suspends, COROUTINE_SUSPENDED is passed up and the coroutine later
            // resumes here at label 1.
            if (suspend { (current as PointerInputScope).detectTapGestures(onTap = action) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
