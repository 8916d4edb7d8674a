package app.task.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Invoked as a five-argument lambda whose last argument, time, may be null.
 */
class GroupCreateHandler(private val viewModel: PlannerViewModel, private val savingState: MutableState<Boolean>) :
    (String, String, String, String, String?) -> Unit {
    override operator fun invoke(groupId: String,
        title: String,
        note: String,
        emoji: String,
        time: String?,
        ) {
        // savingState is reset right after the launch, before the shared task is created.
        viewModel.viewModelScope.launch { ShareTaskCoroutine(viewModel, groupId, title, note, emoji, time).invoke(this)
        }; savingState.value = false
    }
}
