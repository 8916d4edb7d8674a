/*
 * Bundles up to four untyped arguments with an integer kind and, when invoked, casts them back and
 * runs the matching action: a WorkManager foreground request, a counter toggle, a shared habit, a
 * tutorial step, a language change, a feedback email, a time pick, a task command or a summary
 * share. The constructors only store values, and nothing runs until invoke reads kind once and
 * casts first through fourth to the types that branch expects. A kind paired with arguments of
 * other types fails with ClassCastException at invoke time, not at construction. Kind 0 returns
 * null and every other branch returns Unit.
 */
package app.worker

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.lifecycle.viewModelScope
import androidx.work.ForegroundInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.WorkForegroundUpdater
import app.feedback.buildFeedbackBody
import app.feedback.sendFeedbackEmail
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.shareHabit
import app.onboarding.TutorialPage
import app.onboarding.TutorialViewModel
import app.onboarding.applyTaskCommand
import app.settings.ui.Lang
import app.summary.SummaryUiState
import app.summary.shareSummary
import app.onboarding.setAppLanguage
import app.tasks.CommandOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.hapticfeedback.HapticFeedback
import java.time.LocalTime
import java.util.UUID

/**
 * Callback that runs one of several actions, chosen by [kind].
 */
class TaskAction : () -> Any? {

  /**
   * Chooses the branch in invoke: 0 through 7 each have their own branch, and every other value
   * falls to the summary-share branch.
   */
  @JvmField
  val kind: Int
  /**
   * Untyped slots whose meaning depends on kind; for kind 5, for example, first is the Context and
   * second the email text.
   */
  @JvmField
  val first: Any?
  @JvmField
  val second: Any?
  @JvmField
  val third: Any?
  @JvmField
  val fourth: Any?

  constructor(
    context: Context,
    text: String,
    dialogState: MutableState<Boolean>,
    data: MutableState<*>,
  ) {
    // This constructor always builds the feedback action, placing context, text, dialog state and
    // data in the slots branch 5 reads.
    this.kind = 5
    this.first = context
    this.second = text
    this.third = dialogState
    this.fourth = data
  }

  /**
   * Arguments come in the order second, context (stored in first), third, fourth, kind, so
   * argument position does not match slot name.
   */
  constructor(
    second: Any?,
    context: Context,
    third: Any?,
    fourth: MutableState<*>,
    kind: Int,
  ) {
    this.kind = kind
    this.second = second
    this.first = context
    this.third = third
    this.fourth = fourth
  }

  /**
   * Arguments come in the order second, third, fourth, first, then kind; the fourth positional
   * value is stored in first.
   */
  constructor(
    second: Any?,
    third: Any?,
    fourth: Any?,
    first: Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.second = second
    this.third = third
    this.fourth = fourth
    this.first = first
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val updater = second as WorkForegroundUpdater
        val id = third as UUID
        val foregroundInfo = fourth as ForegroundInfo
        val context = first as Context

        // The string form of the UUID is the key for both the WorkSpec lookup and the processor
        // call.
        val stringId = id.toString()
        // The updater's WorkSpec store and foreground processor are WorkManager's own.
        val workManager = WorkManagerImpl.getInstance(context)
        val workSpec = workManager.workDatabase.workSpecDao().getWorkSpec(stringId)
        // Throws before any foreground move or notify intent when the lookup finds nothing or the
        // work has already finished.
        if (workSpec == null || workSpec.state.isFinished) {
          throw IllegalStateException(
            "Calls to setForegroundAsync() must complete before a ListenableWorker signals " +
              "completion of work by returning an instance of Result."
          )
        }
        // Reached only for a found, unfinished WorkSpec; the processor is told first, then the
        // dispatcher gets the notification through a service intent keyed by the generational id.
        workManager.processor.startForeground(stringId, foregroundInfo)

        // Tell the foreground service about the worker's notification
        context.startService(SystemForegroundDispatcher.createNotifyIntent(context, workSpec.generationalId(), foregroundInfo))
        null
      }

      1 -> {
        val dataState = first as MutableState<Boolean>
        val counter = second as Int?
        val selectedCounters = third as List<Int>
        val onToggle = fourth as (Int?) -> Unit
        // Set to true on every call, before either onToggle branch runs.
        dataState.value = true
        // A null or already selected counter calls onToggle(null). A new counter calls
        // onToggle(counter).
        if (counter == null || counter in selectedCounters) {
          // With selectedCounters [2, 5], counter 5 sends null and counter 3 sends 3.
          onToggle(null)
        } else {
          onToggle(counter)
        }
        Unit
      }

      2 -> {
        val state = first as MutableState<Boolean>
        val titleText = third as MutableState<String>
        val emoji = fourth as MutableState<String>
        val vm = second as GroupViewModel2
        // Both values are read before launching, so the coroutine shares what the fields held at
        // tap time.
        val title = titleText.value
        // A blank emoji falls back to the seedling; a blank title skips sharing, yet the dialog
        // still closes below.
        val display = emoji.value.ifBlank { "🌱" }
        if (title.isNotBlank()) {
          vm.viewModelScope.launch {
            vm.shareHabit(title, display)
          }
        }
        state.value = false
        Unit
      }

      3 -> {
        val state = first as MutableState<Int?>
        val pages = third as List<TutorialPage>
        val index = second as Int
        // Advances one page: with four pages (lastIndex 3), index 2 sets the state to 3 and opens
        // that page, while index 3 sets the state to null and opens nothing.
        val idx = index + 1
        if (idx <= pages.lastIndex) {
          state.value = idx
          val pageId = pages[idx].id
          val vm = fourth as TutorialViewModel
          vm.viewModelScope.launch {
            vm.openPage(pageId)
          }
        } else {
          state.value = null
        }
        Unit
      }

      4 -> {
        val context = first as Context
        val selectedLang = second as Lang
        val state = third as MutableState<String?>
        val expanded = fourth as MutableState<Boolean>
        // The tag is stored before setAppLanguage runs.
        state.value = selectedLang.tag
        // The menu is closed before the language call runs.
        expanded.value = false
        setAppLanguage(context, selectedLang.tag)
        Unit
      }

      5 -> {
        val loading = third as MutableState<Boolean>
        val data = fourth as MutableState<*>
        val context = first as Context
        // The loading flag is cleared first, then the body is built from context and data and sent
        // with the text from second.
        loading.value = false
        val existing = buildFeedbackBody(context, data)
        sendFeedbackEmail(context, second as String, existing)
        Unit
      }

      6 -> {
        val dateState = first as MutableState<Boolean>
        val holder = second as TimePickerState
        val expanded = third as MutableState<LocalTime?>
        val enabled = fourth as MutableState<Boolean>
        // Only hour and minute are kept; a picker at 14 and 5 stores 14:05 with zero seconds.
        expanded.value = LocalTime.of(holder.hour, holder.minute)
        // The enabled flag is set and the dialog flag cleared on every confirm.
        enabled.value = true
        dateState.value = false
        Unit
      }

      7 -> {
        val command = (second as CommandOption).command
        // Argument order is haptics, the fourth slot, the first slot, then the command taken from
        // the option in second.
        applyTaskCommand(
          third as HapticFeedback,
          fourth as MutableState<*>,
          first as MutableState<*>,
          command
        )
        Unit
      }

      else -> {
        // Every kind outside 0 to 7 runs here; the share is launched in the caller's scope and is
        // cancelled with that scope.
        val layer = third as GraphicsLayer
        val edited = fourth as State<SummaryUiState>
        val context = first as Context
        val scope = second as CoroutineScope
        scope.launch { shareSummary(context, layer, edited) }
        Unit
      }
    }
  }
}
