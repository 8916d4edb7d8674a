/*
 * Turns a view action into a no-argument callback that Compose code can pass as an onClick. The
 * integer kind picks what invoke does, and it casts target and payload to the types that kind
 * expects. Most kinds call a view model, forward to a callback, or write a Compose state. Any kind
 * without its own branch, including the 18 set by the Http2 constructor, reads HTTP/2 frames until
 * reading ends and then closes the connection. A target or payload of the wrong type for its kind
 * fails with ClassCastException only when the callback runs, not when it is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.challenges

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.removeSharedHabit
import app.habit.ui.TodayTask
import app.habit.ui.TodaySharedHabit
import app.habit.ui.TodaySharedTask
import app.habit.ui.HabitViewModel
import app.notes.ui.NotesViewModel
import app.notes.ui.TogglePinSuspend
import app.task.ui.GoalItem
import app.export2.StatsPeriod
import app.export2.StatsViewModel
import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.flow.update
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import kotlinx.coroutines.launch
import java.io.IOException
import java.time.LocalDate

class ActionLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : () -> Unit {
    /**
     * Stores the reader as target and the writer as payload under kind 18, which has no branch of
     * its own, so invoke runs the frame-reading else branch.
     */
    constructor(writer: Http2Connection, reader: Http2Reader) : this(18, reader, writer)

    /**
     * A chip that selects [value] through [viewModel]; [state] is the chip row's selection, which
     * follows the view model. Kind 20 is a forest period chip.
     */
    constructor(value: Any?, viewModel: Any?, state: State<*>, kind: Int) : this(kind, viewModel, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (target as ChallengesViewModel).leaveChallenge(payload as ChallengeProgress)
            // Returns right away; joinChallengeCoroutine builds the suspend block, which runs in
            // the view model's scope and is cancelled with it.
            1 -> (target as ChallengesViewModel).viewModelScope.launch(
                block = joinChallengeCoroutine(target, payload as ChallengeTemplate)
            )
            2 -> (target as (FocusSession) -> Unit).invoke(payload as FocusSession)
            // The roles are the reverse of most kinds here: the target is the value and the
            // payload is the state that receives it. A null target clears the selection.
            3 -> (payload as MutableState<FocusSession?>).value = target as FocusSession?
            4 -> (target as GroupViewModel2).state.update {
                // The update swaps the whole state for a copy, which opens the member detail for
                // today and drops any earlier detail activity. refreshHabits runs only after that
                // update.
                it.copy(
                    memberDetailUserId = (payload as MemberActivity).userId,
                    memberDetailDay = LocalDate.now(),
                    memberDetailActivity = null
                )
            }.also { target.refreshHabits() }
            5 -> (target as GroupViewModel2).removeSharedHabit((payload as SharedHabit).id)
            6 -> (target as (String) -> Unit).invoke((payload as RemoteGroup).id)
            7 -> (payload as MutableState<RemoteGroup?>).value = target as RemoteGroup?
            8 -> (target as (NoteVersion) -> Unit).invoke(payload as NoteVersion)
            // Acts as a toggle. If "a" is selected and the payload is "a", the selection becomes
            // null; a payload of "b" selects "b".
            9 -> (target as NotesViewModel).selectedIdFlow.let { it.value = if (it.value == payload as String) null else payload }
            10 -> (target as (String) -> Unit).invoke((payload as Note).id)
            11 -> (target as NotesViewModel).viewModelScope.launch(
                block = { TogglePinSuspend(target, payload as Note)() }
            )
            12 -> (target as (Task) -> Unit).invoke((payload as GoalItem).task)
            // Clears the selected task and sets the float state back to 0 together.
            13 -> {
                (target as MutableState<Task?>).value = null
                (payload as MutableFloatState).floatValue = 0f
            }
            14 -> (target as HabitViewModel).toggleHabit(payload as TodaySharedTask)
            // Selects the row's task by writing it into the payload state.
            15 -> (payload as MutableState<Task?>).value = (target as TodayTask).task
            16 -> (target as (String) -> Unit).invoke((payload as HabitWithProgress).habit.id)
            17 -> (target as HabitViewModel).toggleHabitDone(payload as TodaySharedHabit)
            20 -> (target as StatsViewModel).period.value = payload as StatsPeriod
            else -> {
                val writer = payload as Http2Connection
                val reader = target as Http2Reader
                val handler = writer.ReaderRunnable(reader)
                // Codes reported when reading ends: 3/3 unless reading finished or failed with an IOException.
                var connectionCode = 3
                var streamCode = 3
                var error: IOException? = null
                try {
                    // The first frame must be read as the preface. If it is missing, the
                    // IOException thrown here lands in the catch and reports 2/2.
                    if (!reader.nextFrame(true, handler)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Reads frames until nextFrame returns false. Only that clean end reports 1
                    // and 9.
                    while (reader.nextFrame(false, handler)) {}
                    connectionCode = 1
                    streamCode = 9
                } catch (e: IOException) {
                    error = e
                    connectionCode = 2
                    streamCode = 2
                } finally {
                    // Runs on every exit, so the writer always gets the result before
                    // reader.closeQuietly() runs, even when a non-IOException escapes.
                    writer.close(ErrorCode.values()[connectionCode - 1], ErrorCode.values()[streamCode - 1], error)
                    reader.closeQuietly()
                }
            }
        }
    }
}
