/*
 * Holds three untyped arguments and an integer kind and, when invoked, casts them and runs the
 * matching action: a WorkManager progress write or one of many Compose screen events such as
 * dialogs, date pickers, deletes, sign-in, QR scanning and sound playback. The constructor only
 * stores values; invoke reads kind once and each branch casts first, second and third to the types
 * it expects, so a wrong pairing fails with ClassCastException only at invoke time. Most UI
 * branches launch ViewModel work without waiting for it and then reset dialog state at once. Kind
 * 0 returns null and the rest return Unit.
 */
package app.worker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.account.AccountViewModel
import app.account.SignInHelper
import app.backup.DataExporter
import app.export2.StatsViewModel
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupsUiState
import app.notes.NoteBatch
import app.notes.NoteEntry
import app.notes.NoteSelection
import app.onboarding.runTaskCommand
import app.task.ui.PlannerViewModel
import app.planner.dateFromMillis
import app.settings.ui.SettingsViewModel
import app.sound.AmbientSound
import app.sound.SoundPlayer
import app.tasks.CommandOption
import app.tasks.ToggleOption
import app.templates.TemplatesViewModel
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.hapticfeedback.HapticFeedback
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.UUID

/**
 * Callback that runs one of several UI or worker actions, chosen by [kind].
 */
class UiEventAction : () -> Any? {

  /**
   * Chooses the branch in invoke: 0 through 26 each have a branch, and any other value runs the
   * note-selection branch at the end.
   */
  @JvmField
  val kind: Int
  /**
   * Untyped slots whose meaning depends on kind; each branch documents its own casts.
   */
  @JvmField
  val first: Any?
  @JvmField
  val second: Any?
  @JvmField
  val third: Any?

  constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val workManagerImpl = first as WorkProgressUpdater
        val realWorkSpecId = second as UUID
        val data = third as Data
        // The string form of the UUID keys both the WorkSpec lookup and the stored progress row.
        val workSpecId = realWorkSpecId.toString()
        Logger.get().debug(
          WorkProgressUpdater.TAG,
          "Updating progress for $realWorkSpecId ($data)"
        )
        val db = workManagerImpl.mWorkDatabase
        // The outer transaction spans the state check and the write, so the progress is stored
        // only against the WorkSpec state read in the same transaction.
        db.beginTransaction()
        try {
          // A missing WorkSpec throws inside the try, so it is logged and rethrown like any other
          // failure.
          val workSpec = db.workSpecDao().getWorkSpec(workSpecId)
            ?: throw IllegalStateException(
              "Calls to setProgressAsync() must complete before a ListenableWorker signals " +
                "completion of work by returning an instance of Result."
            )
          // Progress is stored only while the work is RUNNING; any other state just logs a warning
          // and still commits the empty outer transaction.
          if (workSpec.state == WorkInfo.State.RUNNING) {
            val workProgress = WorkProgress(workSpecId, data)
            val workProgressDao = db.workProgressDao()
            val selfDb = workProgressDao.a

            selfDb.assertNotSuspendingTransaction()
            // The progress row is written in its own transaction, which is ended in finally
            // whether or not the write succeeds.
            selfDb.beginTransaction()
            try {
              workProgressDao.b.z(workProgress)
              selfDb.setTransactionSuccessful()
            } finally {
              selfDb.endTransaction()
            }

          } else {
            Logger.get().warning(
              WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). "
                + "WorkSpec ($workSpecId) is not in a RUNNING state."
            )
          }
          db.setTransactionSuccessful()
        } catch (throwable: Throwable) {
          Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable)
          // Rethrown after logging; since setTransactionSuccessful was skipped, endTransaction in
          // finally rolls the outer transaction back.
          throw throwable
        } finally {
          db.endTransaction()
        }
        null
      }

      1 -> {
        val viewModel = first as AccountViewModel
        val checked = second as MutableState<Boolean>
        val expanded = third as MutableState<Boolean>
        // The checkbox value is captured before launch, because the line after the launch resets
        // it to false.
        val value = checked.value
        viewModel.viewModelScope.launch {
          viewModel.logout(value)
        }
        checked.value = false
        expanded.value = false
        Unit
      }

      2 -> {
        val onConfirm = first as (String, String) -> Unit
        // Passes the current text of both fields, second then third, in that order.
        onConfirm.invoke(
          (second as MutableState<String>).value,
          (third as MutableState<String>).value
        )
        Unit
      }

      3 -> {
        val inProgress = second as MutableState<Boolean>
        // The in-progress flag blocks repeat taps; it is not cleared here, so later taps do
        // nothing until other code resets it.
        if (!inProgress.value) {
          inProgress.value = true
          val helper = third as SignInHelper
          (first as CoroutineScope).launch {
            helper.signIn()
          }
        }
        Unit
      }

      4 -> {
        val session = first as FocusSession?
        val state = second as MutableState<FocusSession?>
        val expanded = third as MutableState<FocusSession?>
        // Stores the chosen session, which may be null, and closes the menu.
        state.value = session
        expanded.value = null
        Unit
      }

      5 -> {
        val vm = first as StatsViewModel
        val session = second as FocusSession
        val dialogState = third as MutableState<FocusSession?>
        vm.viewModelScope.launch {
          vm.removeSession(session)
        }
        // The dialog is cleared at once without waiting for the removal to finish.
        dialogState.value = null
        Unit
      }

      6 -> {
        // Signed-in users get the dialog flag in second, everyone else the flag in third.
        if ((first as MutableState<GroupsUiState>).value.isSignedIn) {
          (second as MutableState<Boolean>).value = true
        } else {
          (third as MutableState<Boolean>).value = true
        }
        Unit
      }

      7 -> {
        val remoteGroup = first as RemoteGroup
        val vm = second as GroupViewModel
        val showDialog = third as MutableState<RemoteGroup?>
        // Owners delete the group while other members leave it; both use the same id and the
        // dialog closes either way.
        if (remoteGroup.isOwner) {
          val groupId = remoteGroup.id
          vm.viewModelScope.launch {
            vm.deleteGroup(groupId)
          }
        } else {
          val groupId = remoteGroup.id
          vm.viewModelScope.launch {
            vm.leaveGroup(groupId)
          }
        }
        showDialog.value = null
        Unit
      }

      8 -> {
        val viewModel = first as SettingsViewModel
        val navController = second as NavController
        val dialogState = third as MutableState<Boolean>
        dialogState.value = false
        viewModel.restartGuide()
        // The dialog is closed and the guide restarted before navigating to the "guide" route.
        navController.navigate("guide")
        Unit
      }

      9 -> {
        val task = first as (HabitColor) -> Unit
        // The chosen color is applied first, then the close callback runs.
        task.invoke(second as HabitColor)
        (third as () -> Unit).invoke()
        Unit
      }

      10 -> {
        val id = (second as CustomTemplate).id
        val vm = first as TemplatesViewModel
        val dialogState = third as MutableState<CustomTemplate?>
        vm.viewModelScope.launch {
          vm.deleteTemplate(id)
        }
        // The dialog is cleared without waiting for the delete to finish.
        dialogState.value = null
        Unit
      }

      11 -> {
        val note = (second as NoteEntry).note
        val onEdit = first as (Note) -> Unit
        // Hands the wrapped note to the edit callback, then closes.
        onEdit.invoke(note)
        (third as () -> Unit).invoke()
        Unit
      }

      12 -> {
        val callback = first as (Uri?) -> Unit
        val dialogState = third as MutableState<Any?>
        // The dialog is cleared before the callback runs, and the callback may receive a null Uri.
        dialogState.value = null
        callback.invoke(second as Uri?)
        Unit
      }

      13 -> {
        val exporter = second as DataExporter
        val context = third as Context
        (first as CoroutineScope).launch {
          // The export runs in the supplied scope, using the context from third.
          exporter.export(context)
        }
        Unit
      }

      14 -> {
        // Text that is not a whole number counts as 0; with an intValue of 3 and "5" the callback
        // gets 15, and an overflowing product wraps as Int arithmetic does.
        val amount = (second as MutableState<String>).value.toIntOrNull() ?: 0
        (first as (Int) -> Unit)
          .invoke((third as MutableIntState).intValue * amount)
        Unit
      }

      15 -> {
        val viewModel = first as DateRangePickerState
        val day = viewModel.selectedStartDateMillis?.let { dateFromMillis(it) }
        val endDate = viewModel.selectedEndDateMillis?.let { dateFromMillis(it) }
        // Without a start date nothing is selected, but the picker still closes below.
        if (day != null) {
          val onSelect = second as (LocalDate, LocalDate?, Int) -> Unit
          val startMs = day
          val endMs = endDate
          // A missing end, or an end that is not after the start, sends a single day with code 2.
          if (endMs == null || !endMs.isAfter(startMs)) {
            onSelect.invoke(startMs, null, 2)
          } else {
            // The selected range is capped at 365 days
            val maxEnd = startMs.plusDays(365)
            // An end 400 days after the start is cut to start plus 365 days, and ranges are sent
            // with code 4.
            val effectiveEnd = if (endMs > maxEnd) maxEnd else endMs
            onSelect.invoke(startMs, effectiveEnd, 4)
          }
        }
        (third as MutableState<Boolean>).value = false
        Unit
      }

      16 -> {
        val selectedDateMs = (first as DatePickerState).selectedDateMillis
        if (selectedDateMs != null) {
          // The millis are read at UTC, so the day is the UTC calendar day of the picker's value.
          val day = Instant.ofEpochMilli(selectedDateMs)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
          (second as (LocalDate, LocalDate?, Int) -> Unit)
            .invoke(day, null, 2)
        }
        (third as MutableState<Boolean>).value = false
        Unit
      }

      17 -> {
        val vm = first as PlannerViewModel
        val task = second as Task
        val deleteState = third as MutableState<Task?>
        vm.viewModelScope.launch {
          vm.deleteTask(task)
        }
        // The delete dialog is cleared without waiting for the delete to finish.
        deleteState.value = null
        Unit
      }

      18 -> {
        val launcher = first as ActivityResultLauncher<ScanOptions>
        val prompt = second as String?
        val dialogState = third as MutableState<Boolean>
        // The dialog closes before the scanner is launched.
        dialogState.value = false
        val options = ScanOptions()
        // The scan accepts QR codes only, adds the prompt only when one is given, turns the beep
        // off and leaves orientation unlocked.
        options.setDesiredBarcodeFormats(listOf("QR_CODE"))
        if (prompt != null) {
          options.addExtra("PROMPT_MESSAGE", prompt)
        }
        options.addExtra("BEEP_ENABLED", false)
        options.addExtra("SCAN_ORIENTATION_LOCKED", false)
        launcher.launch(options)
        Unit
      }

      19 -> {
        val items = (second as NoteBatch).items
        (first as (List<*>) -> Unit).invoke(items)
        (third as () -> Unit).invoke()
        Unit
      }

      20 -> {
        val sound = first as AmbientSound
        val player = second as SoundPlayer
        val selected = third as MutableState<AmbientSound?>
        // Tapping the playing sound stops it, any other sound starts playing
        if (selected.value === sound) {
          player.stop()
          selected.value = null
        } else {
          player.play(sound)
          selected.value = sound
        }
        Unit
      }

      21 -> {
        val value = first as Int?
        val onSelect = second as (Int) -> Unit
        // A null value skips onSelect, but the dialog still closes.
        if (value != null) {
          onSelect.invoke(value)
        }
        (third as MutableState<Boolean>).value = false
        Unit
      }

      22 -> {
        val screenTime = first as LocalTime?
        val timeState = second as MutableState<LocalTime?>
        val enabledState = third as MutableState<Boolean>
        // Stores the time, which may be null, and always sets the enabled flag.
        timeState.value = screenTime
        enabledState.value = true
        Unit
      }

      23 -> {
        val vm = first as PlannerViewModel
        val task = second as Task
        val deleteState = third as MutableState<Task?>
        vm.viewModelScope.launch {
          vm.deleteTask(task)
        }
        // Cleared without waiting for the delete coroutine.
        deleteState.value = null
        Unit
      }

      24 -> {
        val id = (first as HabitWithProgress).habit.id
        val selectedId = second as MutableState<String?>
        val showDialog = third as MutableState<HabitWithProgress?>
        // Selects the habit by its id and closes the dialog.
        selectedId.value = id
        showDialog.value = null
        Unit
      }

      25 -> {
        val command = (first as CommandOption).command
        // The command comes from the option in first and runs with the planner ViewModel and
        // haptics.
        runTaskCommand(second as PlannerViewModel, third as HapticFeedback, command)
        Unit
      }

      26 -> {
        // Enabled options add 4 to the counter in second, and disabled ones add 4 to the counter
        // in third.
        if ((first as ToggleOption).enabled) {
          val counter = second as MutableIntState
          counter.intValue = counter.intValue + 4
        } else {
          val counter = third as MutableIntState
          counter.intValue = counter.intValue + 4
        }
        Unit
      }

      else -> {
        // Any kind outside 0 to 26 runs here, passing the selection's items and then closing.
        val items = (second as NoteSelection).items
        (first as (List<*>) -> Unit).invoke(items)
        (third as () -> Unit).invoke()
        Unit
      }
    }
  }
}
