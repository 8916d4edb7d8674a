/*
 * Runs as a two-step suspendable lambda that refreshes habits and then tasks for the date held in
 * the view model's date store. After each suspension it resumes from the label field. invoke
 * builds a fresh instance through create and starts it, so every launch begins at step 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.habit.ui

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the habits and then the tasks for the currently selected date.
 */
internal class DateRefreshCoroutine(
    private val viewModel: HabitViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Step to resume at: 0 at the start, 1 after refreshHabits, 2 after refreshTasks; any other
     * value raises an error.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DateRefreshCoroutine(viewModel, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as DateRefreshCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val dateStore = viewModel.dateStore

        when (label) {
            0 -> {
                result.throwOnFailure()
                val date = dateStore.selectedDate.value as LocalDate
                // Set before the call so that, if refreshHabits suspends, the resume lands in
                // branch 1 and falls through to the task refresh.
                label = 1
                if ((HabitViewModel::refreshHabits as (HabitViewModel, LocalDate, Continuation<Unit>) -> Any?)(viewModel, date, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> {
                result.throwOnFailure()
            }
            2 -> {
                result.throwOnFailure()
                return kotlin.Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        // The date is read again rather than reused, so a selection changed while habits were
        // refreshing is the one whose tasks get loaded.
        val date = dateStore.selectedDate.value as LocalDate
        label = 2
        if ((HabitViewModel::refreshTasks as (HabitViewModel, LocalDate, Continuation<Unit>) -> Any?)(viewModel, date, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED

        return kotlin.Unit
    }
}
