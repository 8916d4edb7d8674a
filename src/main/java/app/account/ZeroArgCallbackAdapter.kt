/*
 * Turns zero-argument callbacks into one function object tied to a receiver, with the integer kind
 * choosing which member invoke calls, in the same way as the one-argument adapter. Branches move
 * dates held in view-model state, reset join and detail screens, prepare or stop a timer
 * controller, and submit timer commands to an engine that runs them. Most branches return Unit.
 * Kind 1 returns a content capture session wrapper or null, and kind 3 returns the focused bounds
 * or null. The file-level focusRect extension reads a private Compose view method through
 * reflection and is used by kind 3 here and by kind 4 of the one-argument adapter.
 */
package app.account

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarViewModel
import app.group.viewmodel.GroupSettingsViewModel
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupViewModel2
import app.invite.join.joinGroup
import app.invite.join.InviteJoinViewModel
import app.invite.join.JoinStatus
import app.onboarding.saveProfileName
import app.onboarding.ProfileViewModel
import app.tasks.TaskRunnable
import app.timer.FocusEngineViewModel
import app.timer.PomodoroViewModel
import app.timer.stateRefresh
import app.timer.TimerAdvanceCoroutine
import app.timer.TimerSettleCoroutine
import app.timer.TimerStartCoroutine
import app.timer.TimerWorkCheckSuspendLambda
import androidx.core.view.contentcapture.ContentCaptureSessionCompat as ContentCaptureWrapper
import androidx.core.view.ViewCompat
import com.calrotix.app.data.remote.ProfileNameRules
import app.task.ui.PlannerViewModel
import editor.TimerController
import host.LifecycleHost
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracing.TracerProvider
import java.time.LocalDate
import java.util.concurrent.Executor

/** Bound zero-argument function reference; [kind] selects the target member. */
class ZeroArgCallbackAdapter : FunctionReferenceImpl, () -> Any? {

  /**
   * Picks the invoke branch. Any value outside 0..28 reaches the default branch, which expects a
   * FocusEngineViewModel receiver.
   */
  @JvmField
  val kind: Int

  constructor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int
  ) : super(arity, receiver, owner, name, signature, flags) {
    this.kind = kind
  }

  /**
   * Only 21 and 22 get their own metadata. Every other kind, for example 20, is recorded as
   * onPrevDay.
   */
  constructor(viewModel: PlannerViewModel, kind: Int) : super(
    0,
    viewModel,
    PlannerViewModel::class.java,
    when (kind) { 21 -> "onNextDay"; 22 -> "onResetToToday"; else -> "onPrevDay" },
    when (kind) { 21 -> "onNextDay()V"; 22 -> "onResetToToday()V"; else -> "onPrevDay()V" },
    0
  ) {
    this.kind = kind
  }

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        (receiver as AccountViewModel).refreshAccount()
        Unit
      }

      // Below API 29, or when the view has no session, this returns null. The
      // important-for-capture flag is set only from API 30.
      1 -> {
        val view = receiver as View
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
          ViewCompat.setImportantForContentCapture(view, 1)
        }
        var wrapper: ContentCaptureWrapper? = null
        if (sdk >= 29) {
          val session: ContentCaptureSession? = view.contentCaptureSession
          if (session != null) {
            wrapper = ContentCaptureWrapper.toContentCaptureSessionCompat(session, view)
          }
        }
        wrapper
      }

      2 -> {
        val view = receiver as View
        // Focus is cleared only when the view or one of its descendants holds it, so an unfocused
        // view is left alone.
        if (view.isFocused || view.hasFocus()) {
          view.clearFocus()
        }
        Unit
      }

      3 -> (receiver as View).focusRect()

      4 -> {
        val yearMonth = (receiver as CalendarViewModel).yearMonth
        // Steps the shown month back by one. Kind 5 steps it forward.
        yearMonth.value = yearMonth.value.minusMonths(1L)
        Unit
      }

      5 -> {
        val yearMonth = (receiver as CalendarViewModel).yearMonth
        yearMonth.value = yearMonth.value.plusMonths(1L)
        Unit
      }

      6 -> {
        val controller = receiver as TimerController
        // Sound is prepared before haptics, and both are prepared on every call.
        controller.prepareSound()
        controller.prepareHaptics()
        Unit
      }

      7 -> {
        (receiver as TimerController).stop()
        Unit
      }

      8 -> {
        val gvm = receiver as GroupViewModel2
        // memberDetailActivity is reset together with the day so it never pairs with the day it was loaded
        // for. refreshHabits then reloads for the new day.
        gvm.state.update { it.copy(memberDetailDay = it.memberDetailDay.minusDays(1L), memberDetailActivity = null) }
        gvm.refreshHabits()
        Unit
      }

      9 -> {
        val gvm = receiver as GroupViewModel2
        // When the shown day is already today, next is tomorrow, isAfter is true, and state and
        // habits stay untouched.
        val next = gvm.state.value.memberDetailDay.plusDays(1L)
        // Never move past today.
        if (!next.isAfter(LocalDate.now())) {
          gvm.state.update { it.copy(memberDetailDay = next, memberDetailActivity = null) }
          gvm.refreshHabits()
        }
        Unit
      }

      10 -> {
        val gvm = receiver as GroupViewModel2
        // The sequence counter is raised and the running loadJob cancelled before the detail state
        // is reset to today with no member selected.
        gvm.requestSeq += 1L
        gvm.loadJob?.cancel(null)
        gvm.state.update {
          it.copy(memberDetailUserId = null, memberDetailDay = LocalDate.now(), memberDetailActivity = null)
        }
        Unit
      }

      11 -> {
        (receiver as GroupSettingsViewModel).state.update { it.copy(message = null) }
        Unit
      }

      12 -> {
        (receiver as InviteJoinViewModel).reset()
        Unit
      }

      13 -> {
        val vm = receiver as InviteJoinViewModel
        // Without an invite code nothing happens. With one, the phase becomes JOINING before
        // joinGroup is launched, so state already shows joining while the request runs.
        val inviteCode = vm.state.value.code
        if (inviteCode != null) {
          vm.state.update { it.copy(phase = JoinStatus.JOINING) }
          vm.scope.launch { vm.joinGroup(inviteCode) }
        }
        Unit
      }

      14 -> {
        (receiver as InviteJoinViewModel).reset()
        Unit
      }

      15 -> {
        (receiver as InviteJoinViewModel).reset()
        Unit
      }

      16 -> {
        (receiver as InviteJoinViewModel).reset()
        Unit
      }

      17 -> {
        (receiver as InviteJoinViewModel).reset()
        Unit
      }

      18 -> {
        val vm = receiver as ProfileViewModel
        // normalize may return null, and the save is skipped then or when the name equals
        // savedName. savedName is set before launching, so a second call with the same name starts
        // no second save.
        val name = ProfileNameRules.normalize(vm.displayNameState.value)
        if (name != null && name != vm.savedName) {
          vm.savedName = name
          vm.viewModelScope.launch { saveProfileName(vm, name) }
        }
        Unit
      }

      19 -> {
        val provider = receiver as TracerProvider
        val tracer = provider.tracer
        (tracer.dispatcher.executor as Executor).execute(TaskRunnable(provider, 6))
        Unit
      }

      20 -> {
        val selectedDate = (receiver as PlannerViewModel).selectedDate
        // Moves the planner one day back. Kind 21 moves one day forward, and java.time handles
        // month and year boundaries.
        selectedDate.value = selectedDate.value.minusDays(1L)
        Unit
      }

      21 -> {
        val selectedDate = (receiver as PlannerViewModel).selectedDate
        selectedDate.value = selectedDate.value.plusDays(1L)
        Unit
      }

      22 -> {
        (receiver as PlannerViewModel).selectedDate.value = LocalDate.now()
        Unit
      }

      23 -> {
        (receiver as LifecycleHost).onResume()
        Unit
      }

      24 -> {
        (receiver as LifecycleHost).onResume()
        Unit
      }

      25 -> {
        val engine = (receiver as PomodoroViewModel).engine
        engine.submitCommand(TimerAdvanceCoroutine(engine))
        // Timer changes go through submitCommand, so they run when the engine processes them
        // rather than during invoke.
        Unit
      }

      26 -> {
        val engine = (receiver as PomodoroViewModel).engine
        engine.submitCommand { engine.stateRefresh() }
        Unit
      }

      27 -> {
        val engine = (receiver as PomodoroViewModel).engine
        engine.submitCommand(TimerStartCoroutine(engine))
        Unit
      }

      28 -> {
        val engine = (receiver as FocusEngineViewModel).engine
        engine.submitCommand(TimerSettleCoroutine(engine))
        Unit
      }

      else -> {
        val engine = (receiver as FocusEngineViewModel).engine
        // The default branch submits a work check built with a null continuation argument.
        engine.submitCommand(TimerWorkCheckSuspendLambda(engine, null))
        Unit
      }
    }
  }

}

/**
 * Compose's AndroidComposeView.onFetchFocusRect, the private member that kind 3 is a reference to;
 * the view hands back the bounds of its focused node (or of its focused child view), or null.
 */
internal fun View.focusRect(): androidx.compose.ui.geometry.Rect? =
  javaClass.getDeclaredMethod("onFetchFocusRect").apply { isAccessible = true }.invoke(this) as androidx.compose.ui.geometry.Rect?
