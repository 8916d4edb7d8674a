/*
 * Suspend lambda that listens for presses and taps on a pointer input scope, feeding both into the
 * same GestureState. Each invoke creates a new instance carrying the scope and runs invokeSuspend.
 * At label 0 it builds a press handler (TaskRepository) and a tap handler (RouteNavigationHandler)
 * over state, then sets label 1 and starts detectTapGestures. Detection keeps running until the
 * pointer input coroutine is cancelled; resuming at label 1 only rethrows a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class LoadDataLambda(private val state: GestureState, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0
    private var item: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = LoadDataLambda(state, completion as Continuation<Any?>)
        lambda.item = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as LoadDataLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means resume arrived without a prior invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val current = item
            // Both handlers are created once per started gesture coroutine, so they persist across
            // every press and tap while sharing state.
            val source = TaskRepository(state, null, 0)
            val action = RouteNavigationHandler(state, 24)
            label = 1
            // The handlers are cast to the exact function types detectTapGestures requires for
            // onPress and onTap.
            if (suspend { (current as PointerInputScope).detectTapGestures(onPress = source as suspend PressGestureScope.(Offset) -> Unit, onTap = action as (Offset) -> Unit) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
