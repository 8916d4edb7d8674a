/*
 * Runs dao.applyCompletion(taskId, date, value) as a one-argument suspend lambda written out by
 * hand as a state machine. invoke builds a fresh instance through create and starts invokeSuspend
 * on it. The label field records whether that run is starting or resuming. The file-level
 * suppressions allow subclassing SuspendLambda, which is internal to the Kotlin library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.sync

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class DayCompletionLambda(
    val dao: HabitRepository,
    val taskId: String,
    val date: LocalDate,
    val value: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Continuation<Any?>) -> Any? {

    /**
     * 0 means not started and 1 means the call was launched; any other value makes invokeSuspend
     * throw.
     */
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        DayCompletionLambda(dao, taskId, date, value, completion as Continuation<Any?>)

    override fun invoke(p1: Continuation<Any?>): Any? =
        (create(p1) as DayCompletionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // This object is passed as the completion, so if applyCompletion suspends it later
                // resumes into invokeSuspend with label 1.
                val status = suspend { dao.applyCompletion(taskId, date, value) }.startCoroutineUninterceptedOrReturn(this)
                if (status === COROUTINE_SUSPENDED) return status
            }
            // Resumed after suspension: the call has already run.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
