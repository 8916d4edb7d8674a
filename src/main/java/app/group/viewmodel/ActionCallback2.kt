/*
 * Wraps a view model or call plus an item into one callback, and kind picks the action. Kinds 0
 * and 1 send a Boolean toggle to GroupViewModel2, kind 3 passes a task and an Int to a
 * two-argument function, and any other kind stores a Float in a map. Kind 2 cancels an OkHttp
 * Call. As an OkHttp Callback, it resumes the CancellableContinuation held in item. The casts
 * assume that kind, the constructor arguments and p1 agree; if they do not, a ClassCastException
 * is thrown.
 */
package app.group.viewmodel

import app.task.ui.DayTaskItem
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.SharedHabit
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ActionCallback2(private val kind: Int, private val viewModel: Any, private val item: Any) : Function1<Any?, Unit>, Callback {
    override operator fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val want = p1 as Boolean
                val challenge = (this.item as GroupChallengeProposal).id
                (this.viewModel as GroupViewModel2).voteProposal(challenge, want)
            }
            1 -> {
                val closed = p1 as Boolean
                val habit = (this.item as SharedHabit).id
                (this.viewModel as GroupViewModel2).setHabitShared(habit, closed)
            }
            2 -> {
                // Here the viewModel slot holds the Call, and p1 is ignored. Any error thrown by
                // cancel is swallowed.
                val call = this.viewModel as Call
                try {
                    call.cancel()
                } catch (_: Throwable) {
                }
            }
            3 -> {
                val c = (p1 as Number).toInt()
                val task = (this.item as DayTaskItem).task
                (this.viewModel as Function2<Task, Int, Any?>)(task, c)
            }
            else -> {
                // Because p1 is cast to Number, any numeric argument works; for example, 3 becomes
                // 3.0f. The value is stored under the habit id and replaces any earlier value for
                // that id.
                val governHabit = (p1 as Number).toFloat()
                val habit = (this.item as HabitWithProgress).habit.id
                (this.viewModel as MutableMap<String, Float>)[habit] = governHabit
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (item as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    /**
     * Failures after the continuation is cancelled do not resume it.
     */
    override fun onFailure(call: Call, exc: IOException) {
        if (!(item as CancellableContinuation<Response>).isCancelled) {
            (item as CancellableContinuation<Response>).resumeWith(Result.failure(exc))
        }
    }

}
