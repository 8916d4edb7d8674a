/*
 * Adapts three two-string dialog confirmations to one Function2, and kind picks which view model
 * gets the strings. Each branch casts owner to the view model it needs and launches the work in
 * that model's scope without waiting for it. It then sets the shared Boolean state to false, even
 * when the checks skip the launch.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupDetailUiState
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.updateGroup
import kotlinx.coroutines.launch

/** Обработчик UI-действий с двумя параметрами: адаптер к `Function2<T1, T2, Any?>`. */
class TwoArgActionHandler<T1, T2>(
    private val kind: Int,
    private val state: MutableState<Boolean>,
    private val owner: ViewModel,
) : Function2<T1, T2, Any?> {
    override fun invoke(email: T1, password: T2): Any? = when (kind) {
        0 -> {
            val value = email as String
            val value1 = password as String
            val vm = owner as AccountViewModel
            // The merge runs asynchronously, and the flag below is cleared at once, before the
            // merge finishes or fails.
            vm.viewModelScope.launch { vm.merge(value, value1) }
            state.value = false
            Unit
        }
        1 -> {
            val id = email as String
            val msg = password as String
            val vm = owner as GroupViewModel2
            // The name is trimmed here, so spaces-only input is rejected and surrounding spaces
            // never reach updateGroup.
            val newName = id.trim()
            if (newName.isNotEmpty()) {
                // This cast throws if the view model's state holds another type.
                val groupRef = (vm.state.value as GroupDetailUiState).group
                if (groupRef != null) {
                    val role = groupRef.role
                    if (role != null && role.canEditGroup) {
                        vm.viewModelScope.launch {
                            vm.updateGroup(newName, msg)
                        }
                    }
                }
            }
            state.value = false
            Unit
        }
        else -> {
            val name = email as String
            val msg = password as String
            val vm = owner as GroupViewModel
            // Unlike kind 1, the name is only checked for being blank and is passed on untrimmed.
            if (name.isNotBlank()) vm.viewModelScope.launch {
                vm.addGroup(
                    name,
                    msg,
                )
            }
            state.value = false
            Unit
        }
    }
}
