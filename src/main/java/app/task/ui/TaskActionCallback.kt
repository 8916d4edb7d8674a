package app.task.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.calrotix.app.domain.model.Task

import kotlinx.coroutines.launch

import java.util.UUID

/**
 * 시트가 넘긴 할 일을 반영하는 콜백.
 * 0: 수정된 할 일을 저장, 1: 새 id 로 복제해 추가, 그 밖: 그대로 추가.
 */
internal class TaskActionCallback(
    private val viewModel: PlannerViewModel,
    private val pending: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Every branch casts p1 to Task, so any other value throws ClassCastException.
                val task = p1 as Task
                viewModel.viewModelScope.launch { SaveTaskJob(viewModel, task).run() }
                // This is cleared without waiting for the save launched in viewModelScope.
                pending.value = null
            }

            1 -> {
                // The copy gets a fresh random id and drops its completion time.
                val copy = (p1 as Task).copy(
                    id = UUID.randomUUID().toString(),
                    completedAt = null,
                )
                viewModel.addTask(copy)
                pending.value = null
            }

            else -> {
                viewModel.addTask(p1 as Task)
                pending.value = false
            }
        }
    }
}
