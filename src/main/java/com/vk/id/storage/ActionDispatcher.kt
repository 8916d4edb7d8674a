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
import today.TodayValue
import app.habit.ui.HabitViewModel
import app.habit.ui.WidgetRefreshJob

/**
 * Runs one of several actions chosen by caseIndex. The expected types of firstArg and secondArg
 * depend on the case, and a mismatch throws ClassCastException. Any index above 12 runs the else
 * branch.
 */
internal class ActionDispatcher(
    private val caseIndex: Int,
    private val firstArg: Any,
    private val secondArg: Any
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> (firstArg as InternalVKIDEncryptedSharedPreferencesStorage).loadSharedPreferences(secondArg as Context)
            1 -> {
                val wakeLock = firstArg as PowerManager.WakeLock
                // Releasing a wake lock that is not held throws, so the lock is released only
                // while held. The pending broadcast result is finished either way.
                if (wakeLock.isHeld) {
                    wakeLock.release()
                }
                (secondArg as BroadcastReceiver.PendingResult).finish()
                Unit
            }
            2 -> {
                (secondArg as MutableState<Boolean>).value = false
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
                (firstArg as HabitViewModel).openHabitDetail(secondArg as Habit)
                Unit
            }
            8 -> {
                // Ignores repeated clicks within 250 ms of the last event.
                if (System.currentTimeMillis() - (secondArg as androidx.compose.runtime.MutableLongState).longValue > 250L) {
                    (firstArg as () -> Any?).invoke()
                }
                Unit
            }
            9 -> {
                val selection = secondArg as MutableState<Set<Int>>
                val items = firstArg as List<*>
                // Toggles select-all by comparing sizes only. With 3 items, {0, 2} becomes {0, 1,
                // 2}, and {0, 1, 2} becomes empty.
                selection.value = if (selection.value.size == items.size) emptySet() else items.indices.toSet()
                Unit
            }
            10 -> {
                val viewModel = firstArg as HabitViewModel
                val value = secondArg as TodayValue
                viewModel.todayValueFlow.value = value
                Unit
            }
            11 -> {
                // The new timeline flag is the negation of the value in state at the moment of the
                // call.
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
            13 -> {
                val enumSerializer = firstArg as k6.u_2
                val enumValues = enumSerializer.a
                val descriptor: k6.V_2 = k6.t_2(secondArg as String, enumValues.size)
                // Names are registered in the order of the values array, so each element index
                // equals its constant's position in that array.
                for (enumValue in enumValues) {
                    descriptor.j(enumValue.name, false)
                }
                descriptor
            }
            else -> {
                // LinkedHashMap keeps names in insertion order.
                val map = LinkedHashMap<String, Int>()
                val json = secondArg as kotlinx.serialization.json.Json
                val descriptor = firstArg as SerialDescriptor
                // Names are lowercased for this descriptor kind when the configuration flag is set.
                val lowercase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM
                m6.l_2.p(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val jsonNames = descriptor.getElementAnnotations(index)
                        .filterIsInstance<kotlinx.serialization.json.JsonNames>()
                        .singleOrNull()
                    jsonNames?.names?.forEach { name ->
                        m6.l_2.g(map, descriptor, if (lowercase) name.lowercase() else name, index)
                    }
                    // Without lowercasing, this step adds nothing. Only names taken from the
                    // annotation enter the map.
                    val elementName = if (lowercase) descriptor.getElementName(index).lowercase() else null
                    if (elementName != null) {
                        m6.l_2.g(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as emptyMap() rather than the mutable instance.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
