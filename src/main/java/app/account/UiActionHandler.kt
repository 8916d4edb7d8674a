/*
 * Packs many unrelated one-argument callbacks into one Function1: at every call the integer kind
 * picks a branch, and that branch casts the argument, owner and state to the types it needs.
 * Branches close dialogs after launching view-model work, register and tear down Compose
 * disposable effects, fill LazyList scopes, and draw a timer backdrop. Others edit DataStore
 * preferences, start suspend calls on a continuation the caller passes, or clean up after a
 * cancelled Handler resume or Mutex waiter. Kinds 1 and 7 return the result of onDispose, 23 and
 * 24 that of startCoroutineUninterceptedOrReturn, 16 and 17 that of their calls, and all others
 * Unit.
 */
package app.account

import android.content.pm.ResolveInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.onboarding.Preset
import app.data.dao.TaskDao
import com.calrotix.app.data.local.entity.TaskEntity
import app.data.replaceAllTasks
import app.data.saveAllWithTimestamps
import app.data.snapshot.SnapshotEntity
import app.data.snapshot.SnapshotStore
import kotlinx.coroutines.android.HandlerDispatcher
import app.group.viewmodel.GroupDetailUiState
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.updateMember
import app.habit.ui.HabitViewModel
import app.notes.ui.EditorViewModel
import app.notes.ui.onEditorDisposed
import app.notes.ui.NotesViewModel as NoteListViewModel
import app.notes.ui.NotesUiState
import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import kotlinx.coroutines.CancellableContinuation as LockWaiter
import kotlinx.coroutines.sync.Mutex as SuspendLock
import app.theme.ColorPalette
import app.timer.TimerUiState
import com.calrotix.app.domain.model.CustomTemplate
import app.task.ui.GoalItem as Goal
import app.task.ui.TaskSheetSlot
import app.ui.tasks.TaskRow
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.vk.id.internal.auth.app.SilentAuthServicesProvider
import com.vk.id.refresh.VKIDRefreshTokenCallback
import com.vk.id.refresh.VKIDTokenRefresher
import java.time.LocalDate
import java.time.LocalTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/** Обработчик действий с одним параметром: адаптер к `Function1<T, Any?>`. */
class UiActionHandler<T>(
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
) : Function1<T, Any?> {

    /**
     * Takes state before owner and swaps them into the primary constructor, so both forms end up
     * with the same fields.
     */
    constructor(kind: Int, state: MutableState<*>, owner: ViewModel) : this(kind, owner, state)

    /**
     * Each kind fixes the runtime types of value, owner and state, and a handler built with the
     * wrong ones fails with ClassCastException only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): Any? = when (kind) {
        0 -> {
            val query = value as String
            val vm = owner as AccountViewModel
            // The name update runs in the view model's scope while the dialog flag is cleared at
            // once, not after the update.
            vm.viewModelScope.launch { SetProfileNameAction(vm, query)() }
            (state as MutableState<Boolean>).value = false
            Unit
        }
        1 -> {
            val scope = value as DisposableEffectScope
            val visible = state as MutableState<Boolean>
            // Every lifecycle event sets the flag from the current state: visible while at least started.
            val observer = LifecycleEventObserver { source, _ ->
                visible.value = source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }
            val lifecycleOwner = owner as LifecycleOwner
            // With androidx LifecycleRegistry, adding an observer replays events up to the current
            // state, so the flag gets a value here without waiting for the next event.
            lifecycleOwner.lifecycle.addObserver(observer)
            // The returned DisposableEffectResult removes the observer, so it stops writing to the
            // flag once the effect leaves composition.
            scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        2 -> {
            // Owner's items are added before state's, so they come first in the list.
            val content = value as LazyListScope
            (owner as Function1<LazyListScope, Any?>).invoke(content)
            (state as Function1<LazyListScope, Any?>).invoke(content)
            Unit
        }
        3 -> {
            val value1 = value as Boolean
            val vm = owner as GroupViewModel2
            val uid = state as String
            // The update is launched only when canManageMember allows this uid; otherwise the
            // toggle does nothing. The cast throws if the state is not a GroupDetailUiState.
            val detailState = vm.state.value as GroupDetailUiState
            if (detailState.canManageMember(uid)) vm.viewModelScope.launch {
                vm.updateMember(uid, value1)
            }
            Unit
        }
        4 -> {
            val name = value as String
            val vm = owner as GroupViewModel
            // Blank names skip the add, yet the dialog flag below is cleared either way.
            if (name.isNotBlank()) vm.viewModelScope.launch {
                vm.addGroup(name)
            }
            (state as MutableState<Boolean>).value = false
            Unit
        }
        5 -> {
            val note = value as Note
            val navController = state as NavController
            val onDeleted: () -> Unit = { navController.popBackStack() }
            val vm = owner as EditorViewModel
            // The pop waits for deleteNote to return inside the coroutine, so the editor closes
            // only after the delete; if the delete throws, no navigation happens.
            vm.viewModelScope.launch {
                vm.noteRepository.deleteNote(note.id)
                onDeleted()
            }
            Unit
        }
        6 -> {
            val noteId = value as String
            val onEditorOpened = owner as (() -> Unit)
            val navController = state as NavController
            // The callback runs before navigating to the route made of note/ and the id.
            onEditorOpened()
            navController.navigate("note/$noteId")
            Unit
        }
        7 -> {
            val scope = value as DisposableEffectScope
            val editorState = state as MutableState<*>
            val vm = owner as EditorViewModel
            // editorState is read when the effect is disposed, so the view model gets the last
            // value, not the one at setup.
            scope.onDispose { vm.onEditorDisposed(editorState.value) }
        }
        8 -> {
            val tags = value as LazyListScope
            val uiState = state as MutableState<NotesUiState>
            val allTags = uiState.value.allTags
            val vm = owner as NoteListViewModel
            // Tags serve as item keys, which LazyList requires to be unique. Clicking the active
            // tag sets the filter to null and any other tag selects it, with uiState read at click
            // time rather than at composition.
            tags.items(allTags, key = { it }) { t ->
                FilterChip(
                    selected = uiState.value.activeTag == t,
                    onClick = { vm.selectedIdFlow.value = if (uiState.value.activeTag == t) null else t },
                    label = { Text(t) },
                )
            }
            Unit
        }
        9 -> {
            // The onboarding preset picker's pick (PagerPageContent): the preset, then finishing.
            val preset = value as Preset
            val onPresetSelected = owner as (Preset) -> Unit
            val onDismiss = state as () -> Unit
            onPresetSelected(preset)
            onDismiss()
            Unit
        }
        10 -> {
            val cause = value as Throwable?
            val dispatcher = owner as HandlerDispatcher
            // Whatever the cause, including null, the Runnable held in state is taken off the
            // handler's queue.
            dispatcher.handler.removeCallbacks(state as Runnable)
            Unit
        }
        11 -> {
            val state1 = value as LazyListScope
            val groups = owner as List<RemoteGroup>
            // Each group row also receives the whole state list.
            state1.items(groups) { group ->
                RemoteGroupListItem(group, state as List<*>)
            }
            Unit
        }
        12 -> {
            // The argument is negated before it is stored, so 3 makes the counter -3.
            val offset = -(value as Int)
            val counter = owner as MutableIntState
            val close = state as MutableState<Boolean>
            counter.intValue = offset
            close.value = false
            Unit
        }
        13 -> {
            val widgetId = value as Int
            val knownIds = owner as MutableList<Int>
            val close = state as MutableState<Boolean>
            // Zero, negative and already known ids are ignored, so this path adds no duplicates;
            // the flag is cleared in every case.
            if (widgetId > 0 && widgetId !in knownIds) {
                knownIds.add(widgetId)
            }
            close.value = false
            Unit
        }
        14 -> {
            val localContent = value as LazyListScope
            val onGoalClick = state as (Goal) -> Unit
            val goals = owner as List<Goal>
            if (goals.isNotEmpty()) {
                // The header and rows appear only for a non-empty list, and rows are keyed by task
                // id, which must be unique.
                localContent.item(key = "goals-header") { TaskSheetSlot.bigGoalsHeader(this) }
                localContent.items(goals, key = { it.task.id }) { goal ->
                    TaskRow(goal, { onGoalClick(goal) })
                }
            }
            Unit
        }
        15 -> {
            val checked = value as Boolean
            val task = owner as Task
            val ids = state as MutableState<List<String>>
            val currentIds = ids.value as List<String>
            // Checking appends the id even if it is already present, and unchecking removes only
            // its first occurrence, as List plus and minus do.
            ids.value = if (checked) {
                currentIds + (task.id)
            } else {
                currentIds - (task.id)
            }
            Unit
        }
        16 -> {
            val resolveInfo = value as ResolveInfo
            SilentAuthServicesProvider.c(
                owner as SilentAuthServicesProvider,
                state as List<String>,
                resolveInfo,
            )
        }
        17 -> {
            val error = value as Throwable
            VKIDTokenRefresher.a(
                owner as VKIDTokenRefresher,
                state as VKIDRefreshTokenCallback,
                error,
            )
        }
        18 -> {
            val scope = value as DrawScope
            val width = scope.size.width
            val ui = state as MutableState<TimerUiState>
            val height = scope.size.height
            val colors = owner as ColorPalette
            // Progress is clamped to 0..1, so pulse stays between 0.05 and 0.17; at 0.5 it is
            // 0.11.
            val phase = (ui.value as TimerUiState).progress.coerceIn(0f, 1f)
            val pulse = 0.05f + phase * 0.12f
            // Rings go from largest to smallest, so each smaller one paints over the last. With
            // pulse 0.11, i = 3 gives radius 0.48 of the width at alpha 0.11, and i = 1 gives 0.16
            // at about 0.037. All are centred at half the width and 34% of the height.
            for (i in 3 downTo 1) {
                val t = i / 3f
                scope.drawCircle(
                    colors.primary.copy(alpha = pulse * t),
                    radius = 0.16f * width * i,
                    center = Offset(width * 0.5f, height * 0.34f),
                )
            }
            // Two large tinted circles are centred below the bottom edge, at 1.12 and 1.18 of the
            // height, so at most their upper arcs show, near the left and right sides.
            scope.drawCircle(
                colors.cornflower.copy(alpha = 0.35f),
                radius = width * 0.7f,
                center = Offset(width * 0.05f, height * 1.12f),
            )
            scope.drawCircle(
                colors.petal.copy(alpha = 0.35f),
                radius = width * 0.75f,
                center = Offset(width * 0.95f, height * 1.18f),
            )
            Unit
        }
        19 -> {
            val q = value as String
            val action = owner as (String, Int?) -> Unit
            // A null state is passed on as null.
            action(q, state as Int?)
            Unit
        }
        20 -> {
            val minute = value as Int
            val habit = state as Habit
            // Minutes since midnight are split into hours and minutes, so 570 gives 9:30;
            // LocalTime.of throws unless the value lies in 0..1439.
            val h = minute / 60
            val m = minute % 60
            (owner as HabitViewModel).updateHabit(habit.copy(scheduledTime = LocalTime.of(h, m)))
            Unit
        }
        21 -> {
            val checked = value as Boolean
            val habit = owner as Habit
            val ids = state as MutableState<List<String>>
            val currentIds = ids.value as List<String>
            // Same toggling rule as kind 15, applied to the habit's id.
            ids.value = if (checked) {
                currentIds + (habit.id)
            } else {
                currentIds - (habit.id)
            }
            Unit
        }
        22 -> {
            val cause = value as Throwable?
            val lockOwner = (state as LockWaiter<*>).owner
            (owner as SuspendLock).unlock(lockOwner)
            Unit
        }
        23 -> {
            // Вызов приостанавливаемой функции с уже переданным продолжением.
            val completion = value as Continuation<Unit>
            val store = owner as SnapshotStore
            val entries = state as ArrayList<SnapshotEntity>
            // The result is COROUTINE_SUSPENDED when the save suspends, and then completion is
            // resumed later; otherwise it is the save's value. The caller must treat this as a
            // suspend call.
            suspend { saveAllWithTimestamps(store, entries) }
                .startCoroutineUninterceptedOrReturn(completion)
        }

        24 -> {
            val completion = value as Continuation<Unit>
            val dao = owner as TaskDao
            val tasks = state as List<TaskEntity>
            // Same pattern as kind 23, replacing all tasks through the DAO.
            suspend { replaceAllTasks(dao, tasks) }
                .startCoroutineUninterceptedOrReturn(completion)
        }

        25 -> {
            val prefs = value as MutablePreferences
            val key = SettingsKeys.customTemplatesKey
            // The stored list is decoded first, then the template is appended without checking for
            // an equal id, and the whole list is re-encoded under the same key.
            val raw = prefs[key]
            val templates = SettingsRepositoryImpl.parseCustomTemplates(raw).toMutableList()
            templates.add(state as CustomTemplate)
            prefs[key] = SettingsKeys.defaultsHolder.encodeToString(
                ListSerializer(CustomTemplate.serializer()),
                templates,
            )
            Unit
        }
        26 -> {
            val prefs = value as MutablePreferences
            // Epoch-day values are stored only when both ends are given. If either is null, both
            // keys are removed, so a half-set range is never left behind.
            val from = owner as LocalDate?
            val to = state as LocalDate?
            if (from != null && to != null) {
                prefs[SettingsKeys.vacationFromKey] = from.toEpochDay()
                prefs[SettingsKeys.vacationUntilKey] = to.toEpochDay()
            } else {
                prefs.remove(SettingsKeys.vacationFromKey)
                prefs.remove(SettingsKeys.vacationUntilKey)
            }
            Unit
        }
        else -> {
            val prefs = value as MutablePreferences
            val id = state as String
            // Every template with the given id is dropped; with no match, the same list is written
            // back re-encoded.
            val templates = SettingsRepositoryImpl
                .parseCustomTemplates(prefs[SettingsKeys.customTemplatesKey])
            prefs[SettingsKeys.customTemplatesKey] = SettingsKeys.defaultsHolder
                .encodeToString(
                    ListSerializer(CustomTemplate.serializer()),
                    templates.filterNot { tpl -> tpl.id == id },
                )
            Unit
        }
    }
}

/**
 * The Handler a kotlinx.coroutines Android dispatcher posts to (HandlerContext keeps it private);
 * kind 10 removes a delayed resume from it when the waiting coroutine is cancelled.
 */
private val HandlerDispatcher.handler: android.os.Handler
    get() = javaClass.getDeclaredField("handler").apply { isAccessible = true }.get(this) as android.os.Handler

/**
 * The lock owner that a continuation waiting in Mutex.lock carries (MutexImpl's private
 * CancellableContinuationWithOwner); kind 22 unlocks with it when that waiter is cancelled.
 */
private val LockWaiter<*>.owner: Any?
    get() = javaClass.getDeclaredField("owner").apply { isAccessible = true }.get(this)

