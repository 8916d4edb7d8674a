/*
 * Saves one task as a single-step suspendable lambda. invoke builds a fresh instance through
 * create and starts it, which calls upsertTask on the view model's repository. It finishes with
 * Unit once that call returns, or later after the call resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.habit.ui

import com.calrotix.app.domain.model.Task
import app.sync.TaskRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given task through the view model's task repository.
 */
internal class TaskSaveCoroutine(
    private val viewModel: HabitViewModel,
    private val task: Task,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the save and 1 once upsertTask has been started; any other value raises an error.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        TaskSaveCoroutine(viewModel, task, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as TaskSaveCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val repo = viewModel.taskRepository
                // Set before the call so that a suspended upsertTask resumes into branch 1, which
                // only rethrows a failure and completes.
                label = 1
                // The repository must be a TaskRepositoryImpl; any other implementation fails the
                // cast before anything is saved.
                if ((TaskRepositoryImpl::upsertTask as (TaskRepositoryImpl, Task, Continuation<Unit>) -> Any?)(repo as TaskRepositoryImpl, task, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                kotlin.Unit
            }
            1 -> {
                result.throwOnFailure()
                kotlin.Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
