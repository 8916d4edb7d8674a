/*
 * Turns one-argument callbacks into a single function object tied to a receiver, where the integer
 * kind fixed at construction picks which member call invoke makes. Each constructor passes arity
 * 1, the receiver, the owner class, a member name and its JVM signature to FunctionReferenceImpl,
 * which keeps the receiver available as `receiver`. invoke casts that receiver and the argument to
 * the types its kind expects, so a kind paired with the wrong receiver fails with
 * ClassCastException at the first cast. Most branches return Unit. Kind 4 returns whether focus
 * moved, kind 5 whether the key event was consumed, and the default branch returns whatever the
 * suspend call gives back. Several branches launch coroutines or submit engine commands, so invoke
 * returns before that work finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.account

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupForm
import app.habit.ui.HabitViewModel
import app.habit.ui.ImportHabitsJob
import app.notes.ui.EditorViewModel
import app.notes.ui.NotesViewModel
import app.onboarding.ProfileViewModel
import app.timer.FocusEngineViewModel
import app.timer.PomodoroViewModel
import app.timer.SettingsUpdateCoroutine
import app.timer.extendTimeout
import com.calrotix.app.data.remote.GroveApi
import com.calrotix.app.data.remote.SyncScheduler
import com.calrotix.app.domain.model.Task
import app.task.ui.DayTaskItem
import app.task.ui.PlannerViewModel
import com.calrotix.app.presentation.tasks.ReorderSomedayJob
import com.calrotix.app.presentation.tasks.ReorderTasksJob
import app.task.ui.TaskDeleteCoroutine
import app.task.ui.CompleteTaskJob
import coroutines.ErrorSink
import androidx.compose.foundation.text.TextFieldKeyInput as KeyEventHandler
import androidx.compose.ui.focus.FocusDirection as FocusMove
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import java.time.LocalDate

/** Bound one-argument function reference; [kind] selects the target member. */
class OneArgCallbackAdapter : FunctionReferenceImpl, (Any?) -> Any? {

  /**
   * Picks the invoke branch, is set once per instance and is read on every call. Any value outside
   * 0..22 falls to the default branch, which expects a GroveApi receiver.
   */
  @JvmField
  val kind: Int

  /**
   * General constructor: the caller supplies all metadata, and nothing here checks that kind
   * matches the receiver's type.
   */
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
   * Binds AccountViewModel's vkSdkFailed as kind 0.
   */
  constructor(viewModel: AccountViewModel) : super(
    1, viewModel, AccountViewModel::class.java, "vkSdkFailed", "vkSdkFailed(Ljava/lang/String;)V", 0
  ) {
    this.kind = 0
  }

  /**
   * Binds EditorViewModel's title change as kind 9, which updates both the draft state and the
   * saved state.
   */
  constructor(viewModel: EditorViewModel) : super(
    1, viewModel, EditorViewModel::class.java, "onTitleChange", "onTitleChange(Ljava/lang/String;)V", 0
  ) {
    this.kind = 9
  }

  /**
   * Name and signature follow kind, but invoke dispatches only on kind, so they are metadata.
   * Kinds 15 and 17 both record onSelectDate. Any other kind, such as 12, is recorded as
   * onImportTransfer.
   */
  constructor(viewModel: PlannerViewModel, kind: Int) : super(
    1,
    viewModel,
    PlannerViewModel::class.java,
    when (kind) {
      13 -> "onReorder"
      14 -> "onReorderSomeday"
      15 -> "onSelectDate"
      16 -> "onToggle"
      17 -> "onSelectDate"
      18 -> "onDelete"
      else -> "onImportTransfer"
    },
    when (kind) {
      13 -> "onReorder(Ljava/util/List;)V"
      14 -> "onReorderSomeday(Ljava/util/List;)V"
      15 -> "onSelectDate(Ljava/time/LocalDate;)V"
      16 -> "onToggle(Lcom/calrotix/app/presentation/tasks/DayTaskItem;)V"
      17 -> "onSelectDate(Ljava/time/LocalDate;)V"
      18 -> "onDelete(Lcom/calrotix/app/domain/model/Task;)V"
      else -> "onImportTransfer(Ljava/util/List;)V"
    },
    0
  ) {
    this.kind = kind
  }

  /**
   * Binds HabitViewModel's habit import as kind 22.
   */
  constructor(viewModel: HabitViewModel) : super(
    1, viewModel, HabitViewModel::class.java, "onImportHabits", "onImportHabits(Ljava/util/List;)V", 0
  ) {
    this.kind = 22
  }

  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        (receiver as AccountViewModel).vkSdkFailed(p1 as String)
        Unit
      }

      // Enabling sync stores the flag, marks a local change and launches AccountSyncJob. Disabling
      // only stores the flag.
      1 -> {
        val enabled = p1 as Boolean
        val vm = receiver as AccountViewModel
        val scheduler: SyncScheduler = vm.syncScheduler
        scheduler.setSyncEnabled(enabled)
        if (enabled) {
          scheduler.onLocalChange()
          vm.viewModelScope.launch(block = AccountSyncJob(vm))
        }
        Unit
      }

      2 -> {
        (receiver as AccountViewModel).vkSdkFailed(p1 as String)
        Unit
      }

      3 -> {
        val action = p1 as () -> Any?
        // An action already pending is not added again, so it is queued at most once
        // (registerOnEndApplyChangesListener makes that check on the view's own pending list).
        (receiver as AndroidComposeView).registerOnEndApplyChangesListener(action as () -> Unit)
        Unit
      }

      4 -> {
        val direction = p1 as FocusMove
        val view = receiver as AndroidComposeView
        var moved = false
        // Enter (7) and exit (8) are not moved through the platform focus finder.
        if (direction != FocusMove.Enter && direction != FocusMove.Exit) {
          val androidDirection = direction.toAndroidFocusDirection()
            ?: throw IllegalStateException("Invalid focus direction")
          // When the view reports no focused bounds, the search starts from the currently focused
          // child. Otherwise it starts from those bounds, converted to an Android Rect.
          val focusRect = view.focusRect()
          val rect: Rect? = if (focusRect != null) focusRect.toAndroidRect() else null
          val finder = FocusFinder.getInstance()
          val next: View? = if (rect == null) {
            finder.findNextFocus(view, view.findFocus(), androidDirection)
          } else {
            finder.findNextFocusFromRect(view, rect, androidDirection)
          }
          // If the finder returns null, moved stays false. The rect is passed so the target can
          // take focus relative to the same bounds the search used.
          if (next != null) {
            moved = next.requestInteropFocus(androidDirection, rect)
          }
        }
        moved
      }

      5 -> {
        // Compose's TextFieldKeyInput.process, which this kind is a reference to: a typed character
        // (with dead-key accents combined) is committed when the field is editable, otherwise a
        // key-down is mapped to a key command (commands that edit text need editable), the value
        // change is reported only when text or selection changed, and every executed command forces
        // the next undo snapshot. The result tells whether the event was consumed.
        (receiver as KeyEventHandler).process(p1 as KeyEventWrapper)
      }

      // Caps the group name at 60 characters: a 75-character input keeps its first 60, and shorter
      // input passes through unchanged.
      6 -> {
        (receiver as GroupForm).nameText.value = (p1 as String).take(60)
        Unit
      }

      // Same capping for the description, at 500 characters.
      7 -> {
        (receiver as GroupForm).descriptionText.value = (p1 as String).take(500)
        Unit
      }

      // Display name capped at 40 characters. Kind 18 of the zero-argument adapter later
      // normalizes and saves this value.
      8 -> {
        (receiver as ProfileViewModel).displayNameState.value = (p1 as String).take(40)
        Unit
      }

      9 -> {
        val title = p1 as String
        val vm = receiver as EditorViewModel
        vm.draftTitleState.value = title
        // Writing the title to the SavedStateHandle key as well as the state lets the draft
        // survive process recreation.
        vm.savedStateHandle["draft_title"] = title
        Unit
      }

      10 -> {
        (receiver as NotesViewModel).searchQuery.value = p1 as String
        Unit
      }

      11 -> {
        (receiver as ErrorSink).reportError(p1 as Throwable)
        Unit
      }

      12 -> {
        (receiver as PlannerViewModel).importTasks(p1 as List<*>, true)
        Unit
      }

      13 -> {
        val tasks = p1 as List<*>
        val vm = receiver as PlannerViewModel
        // The reorder runs in a coroutine on viewModelScope, so invoke returns before the new
        // order is stored.
        vm.viewModelScope.launch(block = ReorderTasksJob(null, vm, tasks))
        Unit
      }

      14 -> {
        val tasks = p1 as List<*>
        val vm = receiver as PlannerViewModel
        vm.viewModelScope.launch(block = ReorderSomedayJob(null, vm, tasks))
        Unit
      }

      15 -> {
        (receiver as PlannerViewModel).selectedDate.value = p1 as LocalDate
        Unit
      }

      16 -> {
        val item = p1 as DayTaskItem
        val vm = receiver as PlannerViewModel
        // Kind 16 (onToggle) completes the item inside a new coroutine rather than on the caller's
        // thread.
        vm.viewModelScope.launch { CompleteTaskJob(item, vm).run() }
        Unit
      }

      17 -> {
        (receiver as PlannerViewModel).selectedDate.value = p1 as LocalDate
        Unit
      }

      18 -> {
        val task = p1 as Task
        val vm = receiver as PlannerViewModel
        vm.viewModelScope.launch(block = TaskDeleteCoroutine(vm, task))
        Unit
      }

      19 -> {
        // Accepts any Number and truncates toward zero, so 2.9 becomes 2 minutes. The extension
        // runs as an engine command rather than in place.
        val minutes = (p1 as Number).toInt()
        val engine = (receiver as PomodoroViewModel).engine
        engine.submitCommand { engine.extendTimeout(minutes) }
        Unit
      }

      20 -> {
        val tick = p1 as Function1<*, *>
        val engine = (receiver as FocusEngineViewModel).engine
        // The settings transform is handed to SettingsUpdateCoroutine, which the engine runs as a
        // command.
        engine.submitCommand(SettingsUpdateCoroutine(engine, tick as (com.calrotix.app.domain.model.PomodoroSettings) -> com.calrotix.app.domain.model.PomodoroSettings))
        Unit
      }

      21 -> {
        val minutes = (p1 as Number).toInt()
        val engine = (receiver as FocusEngineViewModel).engine
        // Same as kind 19, but reaches the engine through FocusEngineViewModel.
        engine.submitCommand { engine.extendTimeout(minutes) }
        Unit
      }

      22 -> {
        val habits = p1 as List<*>
        val vm = receiver as HabitViewModel
        // The import runs in viewModelScope, and invoke returns at once.
        vm.viewModelScope.launch(block = ImportHabitsJob(habits, vm, null))
        Unit
      }

      else -> {
        // The result goes back unchanged to the caller: either the API version or the coroutine
        // suspension marker, in which case the value arrives later through the continuation.
        val continuation = p1 as Continuation<*>
        val api = receiver as GroveApi
        // Calls the suspend function directly with the caller's continuation.
        @Suppress("UNCHECKED_CAST")
        (api::version as (Continuation<*>) -> Any?).invoke(continuation)
      }
    }
  }

}
