/*
 * Shows the outcome of a quick add as a snackbar and reacts to the user's choice. run() suspends
 * until the snackbar closes, so it must be called from a coroutine. Without a conflict or without
 * a start time, it confirms the add and calls onDismiss on undo. With both, it names the clashing
 * interval, looks up the next free start with nextFreeStartMinutes, and, if one exists, offers it
 * as an action that passes those minutes to onShift.
 */
package app.habit.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.schedule.BusyInterval
import app.slots.nextFreeStartMinutes
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

class QuickAddCoroutine(private val conflict: BusyInterval?,
                                private val startMinutes: Int?,
                                private val durationMinutes: Int?,
                                private val title: String,
                                private val tasks: List<Task>,
                                private val snackbarHost: SnackbarHostState,
                                private val context: Context,
                                private val onShift: (Int) -> Unit,
                                private val isHabit: Boolean, private val onDismiss: () -> Unit) {
  /**
   * Set only in the conflict branch and read again after the snackbar returns; each run overwrites
   * it.
   */
  private var shiftMinutes: Int? = null

  suspend fun run() {
    if (conflict == null || startMinutes == null) {
      // A missing start time picks the no-time message first, even when conflict is set; otherwise
      // minutes become HH:mm, for example 545 gives 09:05.
      val addedMsg = if (startMinutes == null) context.getString(R.string.today_quick_added_no_time)
      else if (isHabit) context.getString(R.string.today_habit_scheduled, "%02d:%02d".format(
          startMinutes / 60, startMinutes % 60
      ))
      else context.getString(R.string.today_quick_added, "%02d:%02d".format(startMinutes / 60, startMinutes % 60))
      val snackResult =
          snackbarHost.showSnackbar(addedMsg, context.getString(R.string.common_undo))
      if (snackResult == SnackbarResult.ActionPerformed) onDismiss()
    } else {
      val conflictMsg = context.getString(
          R.string.today_quick_added_conflict, "%02d:%02d".format(
          startMinutes / 60, startMinutes % 60
      ), conflict.timeLabel
      )
      // Without a known duration the slot search assumes one minute.
      shiftMinutes = nextFreeStartMinutes(
          startMinutes,
          durationMinutes ?: 1,
          title, tasks
      )
      // A null label leaves the snackbar without an action button, so no shift is offered when the
      // search found no free slot.
      val actionLabel = if (shiftMinutes != null) context.getString(R.string.schedule_conflict_shift, "%02d:%02d".format(shiftMinutes!! / 60,
                                                                                          shiftMinutes!! % 60))
      else null
      val snackResult = snackbarHost.showSnackbar(
          conflictMsg, actionLabel, withDismissAction = true
      )
      if (snackResult == SnackbarResult.ActionPerformed && shiftMinutes != null) onShift(
          shiftMinutes!!
      )
    }
  }
}
