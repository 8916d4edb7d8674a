/*
 * Packs one of fifteen small actions into a no-argument function object: the constructor fixes a
 * case number and two untyped arguments, and invoke casts those arguments to whatever that case
 * expects and runs it. Most cases write a value into a Compose MutableState or call into a view
 * model, case 0 returns preferences, and the last two reach private kotlinx-serialization helpers
 * by reflection. A wrong argument pair shows up only when invoke runs, as a ClassCastException.
 */
package com.vk.id.storage

import android.content.BroadcastReceiver
import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.TreeType
import app.timer.FocusEngineViewModel
import app.timer.stateRefresh
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import app.habit.ui.TodayUiState
import app.habit.ui.TodayFilter
import app.habit.ui.HabitViewModel
import app.habit.ui.WidgetRefreshJob

/**
 * The caller must pass exactly the pair its branch casts to; for example, caseIndex 3 needs a
 * TreeType first and a MutableState<TreeType> second.
 */
internal class ActionDispatcher(
    private val caseIndex: Int,
    private val firstArg: Any,
    private val secondArg: Any
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (caseIndex) {
            // This is the one UI-free case that returns a real value, the SharedPreferences
            // instance, instead of Unit.
            0 -> (firstArg as InternalVKIDEncryptedSharedPreferencesStorage).loadSharedPreferences(secondArg as Context)
            1 -> {
                val wakeLock = firstArg as PowerManager.WakeLock
                // A reference-counted wake lock throws when released while not held, so the
                // release is guarded. The pending broadcast result is finished afterwards in
                // either case.
                if (wakeLock.isHeld) {
                    wakeLock.release()
                }
                (secondArg as BroadcastReceiver.PendingResult).finish()
                Unit
            }
            2 -> {
                (secondArg as MutableState<Boolean>).value = false
                // The flag is cleared first. Then stateRefresh is queued through submitCommand
                // rather than called directly on the engine.
                val engine = (firstArg as FocusEngineViewModel).engine
                engine.submitCommand { engine.stateRefresh() }
                Unit
            }
            3 -> {
                (secondArg as MutableState<TreeType>).value = firstArg as TreeType
                Unit
            }
            4 -> {
                (secondArg as MutableState<HabitKind>).value = firstArg as HabitKind
                Unit
            }
            5 -> {
                (secondArg as MutableState<String>).value = firstArg as String
                Unit
            }
            6 -> {
                (secondArg as MutableState<HabitColor>).value = firstArg as HabitColor
                Unit
            }
            7 -> {
                (firstArg as HabitViewModel).updateHabit(secondArg as Habit)
                Unit
            }
            8 -> {
                // Ignores repeated clicks within 250 ms of the last event.
                if (System.currentTimeMillis() - (secondArg as androidx.compose.runtime.MutableLongState).longValue > 250L) {
                    (firstArg as () -> Any?).invoke()
                }
                // With the last event at 1000 ms, a click at 1200 ms is dropped (200 is not over
                // 250) and one at 1251 ms runs the callback. The stored timestamp is not updated
                // by this branch.
                Unit
            }
            9 -> {
                val selection = secondArg as MutableState<Set<Int>>
                val items = firstArg as List<*>
                // This toggles select-all by comparing sizes only. With 3 items and 3 selected
                // indices it clears to empty; with fewer it selects {0, 1, 2}.
                selection.value = if (selection.value.size == items.size) emptySet() else items.indices.toSet()
                Unit
            }
            10 -> {
                val viewModel = firstArg as HabitViewModel
                val value = secondArg as TodayFilter
                viewModel.setFilter(value)
                Unit
            }
            11 -> {
                // The negated showTimeline value is computed now. It is handed to WidgetRefreshJob
                // inside a coroutine on the view model's scope, so invoke returns before that job
                // runs.
                val timelineView = !(secondArg as MutableState<TodayUiState>).value.showTimeline
                val viewModel = firstArg as HabitViewModel
                viewModel.viewModelScope.launch { viewModel.WidgetRefreshJob(timelineView) }
                Unit
            }
            12 -> {
                val list = secondArg as ArrayList<*>
                (firstArg as (ArrayList<*>) -> Any?).invoke(list)
                Unit
            }
            // kotlinx-serialization's EnumSerializer.createUnmarkedDescriptor is private, so it is
            // reached by reflection.
            13 -> Class.forName("kotlinx.serialization.internal.EnumSerializer").getDeclaredMethod("createUnmarkedDescriptor", String::class.java)
                .apply { isAccessible = true }.invoke(firstArg, secondArg as String) as SerialDescriptor
            // kotlinx-serialization-json's buildDeserializationNamesMap is private to JsonNamesMap.kt,
            // so it is reached by reflection.
            else -> Class.forName("kotlinx.serialization.json.internal.JsonNamesMapKt")
                .getDeclaredMethod("buildDeserializationNamesMap", SerialDescriptor::class.java, kotlinx.serialization.json.Json::class.java)
                .apply { isAccessible = true }.invoke(null, firstArg as SerialDescriptor, secondArg as kotlinx.serialization.json.Json) as Map<String, Int>
        }
    }
}
