package app.worker

import android.content.Context
import android.content.Intent
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.foreground.SystemForegroundService
import app.feedback.buildFeedbackBody
import app.feedback.sendFeedbackEmail
import app.group.viewmodel.CreateGroupViewModel
import app.onboarding.TutorialPage
import app.onboarding.TutorialViewModel
import app.onboarding.applyTaskCommand
import app.settings.ui.Language
import app.summary.shareSummary
import app.task.ui.setLocale
import app.tasks.CommandOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.K_2
import s0.c_2
import x0.a_2
import java.time.LocalTime
import java.util.UUID

/**
 * Callback that runs one of several actions, chosen by [kind].
 */
class TaskAction : () -> Any? {

  /**
   * Selects the branch in invoke(). Any value outside 0..7 runs the else branch.
   */
  @JvmField
  val kind: Int
  /**
   * The slots are untyped and cast per branch, so a mismatched type throws ClassCastException when
   * invoked, not when constructed.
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
    // This constructor always builds the feedback action. The text goes to second, the dialog
    // state to third and the data to fourth.
    this.kind = 5
    this.first = context
    this.second = text
    this.third = dialogState
    this.fourth = data
  }

  /**
   * Parameters bind to fields by name, not by position: the first parameter fills second and
   * context fills first.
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
   * Same naming rule: the last Any? parameter fills first.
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

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val updater = second as WorkForegroundUpdater
        val id = third as UUID
        val foregroundInfo = fourth as ForegroundInfo
        val context = first as Context

        val stringId = id.toString()
        val workSpec = updater.c.j(stringId)
        // Throws before any foreground move or notify intent when the lookup finds nothing or the
        // check on workSpec.b is true.
        if (workSpec == null || workSpec.b.a()) {
          throw IllegalStateException(
            "Calls to setForegroundAsync() must complete before a ListenableWorker signals " +
              "completion of work by returning an instance of Result."
          )
        }

        val foregroundProcessor = updater.b

        // Removal from g and insertion into f happen inside one synchronized block on k.
        synchronized(foregroundProcessor.k) {
          Logger.d().e(
            Processor.l,
            "Moving WorkSpec ($stringId) to the foreground"
          )
          val workerWrapper = foregroundProcessor.g.remove(stringId)

          // A wrapper that is no longer in g skips the service start, but the notify intent below
          // is still sent.
          if (workerWrapper != null) {
            // The wake lock is created and acquired only while a is null, so later moves reuse the
            // held lock.
            if (foregroundProcessor.a == null) {
              val wakeLock = WakeLocks.a(foregroundProcessor.b, "ProcessorForegroundLck")
              foregroundProcessor.a = wakeLock
              wakeLock.acquire()
            }
            foregroundProcessor.f.put(stringId, workerWrapper)
            val intent = SystemForegroundDispatcher.a(
              foregroundProcessor.b,
              K_2.J(workerWrapper.a),
              foregroundInfo
            )
            foregroundProcessor.b.startForegroundService(intent)
          }
        }

        // Tell the foreground service about the worker's notification
        val generationalId = K_2.J(workSpec)
        // Built from workSpec rather than workerWrapper, so it goes out even when nothing was
        // moved.
        val intent = Intent(
          context, SystemForegroundService::class.java
        ).apply {
          // The receiving service must match this action and these extra keys exactly.
          action = "ACTION_NOTIFY"
          putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
          putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
          putExtra("KEY_NOTIFICATION", foregroundInfo.c)
          putExtra("KEY_WORKSPEC_ID", generationalId.a)
          putExtra("KEY_GENERATION", generationalId.b)
        }
        context.startService(intent)
        // Returns null here, while the other branches return Unit.
        null
      }

      1 -> {
        val dataState = first as MutableState<Boolean>
        val counter = second as Int?
        val selectedCounters = third as List<Int>
        val onToggle = fourth as (Int?) -> Unit
        // Set before the check, so it becomes true on every path.
        dataState.value = true
        // A null or already selected counter calls onToggle(null). A new counter does not call
        // onToggle at all.
        if (counter == null || counter in selectedCounters) {
          onToggle(null)
        }
        Unit
      }

      2 -> {
        val state = first as MutableState<Boolean>
        val titleText = third as MutableState<String>
        val emoji = fourth as MutableState<String>
        val vm = second as CreateGroupViewModel
        val title = titleText.value
        // A blank emoji falls back to the seedling.
        val display = emoji.value.ifBlank { "🌱" }
        // A blank title creates nothing, but the dialog still closes.
        if (title.isNotBlank()) {
          vm.viewModelScope.launch {
            vm.createGroup(title, display)
          }
        }
        state.value = false
        Unit
      }

      3 -> {
        val state = first as MutableState<Int?>
        val pages = third as List<TutorialPage>
        val index = second as Int
        // Advances one page. With 3 pages, index 0 opens page 1, and index 2 gives 3 > lastIndex
        // 2, so state becomes null.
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
        val selectedLang = second as Language
        val state = third as MutableState<String>
        val expanded = fourth as MutableState<Boolean>
        // The tag is stored before setLocale runs.
        state.value = selectedLang.tag
        expanded.value = false
        setLocale(context, selectedLang.tag)
        Unit
      }

      5 -> {
        val loading = third as MutableState<Boolean>
        val data = fourth as MutableState<*>
        val context = first as Context
        // Loading is cleared before the body is built and the email is sent.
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
        // Seconds are dropped, so 14:30 on the picker becomes 14:30:00.
        expanded.value = LocalTime.of(holder.hour, holder.minute)
        enabled.value = true
        dateState.value = false
        Unit
      }

      7 -> {
        // The arguments are passed as third, fourth and then first.
        val command = (second as CommandOption).command
        applyTaskCommand(
          third as a_2,
          fourth as MutableState<*>,
          first as MutableState<*>,
          command
        )
        Unit
      }

      else -> {
        val layer = third as c_2
        val edited = fourth as MutableState<Boolean>
        val context = first as Context
        val scope = second as CoroutineScope
        // Sharing runs in the caller's scope and is cancelled with it.
        scope.launch { shareSummary(context, layer, edited) }
        Unit
      }
    }
  }
}
