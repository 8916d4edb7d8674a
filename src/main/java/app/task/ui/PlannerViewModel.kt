package app.task.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.CreateTask
import app.engine.ReminderScheduler
import app.schedule.DateState
import app.settings3.SettingsRepositoryImpl
import app.sync.GroupRepository
import app.sync.HabitRepository
import app.sync.HabitRepositoryImpl
import repository.SettingsRepository
import com.calrotix.app.domain.repository.TaskRepository
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate

class PlannerViewModel(
    val taskRepository: TaskRepository,
    habitRepository: HabitRepository,
    val settingsRepository: SettingsRepository,
    private val habitFetcher: CreateTask,
    val habitRepositoryHolder: CreateTask,
    private val reminderScheduler: ReminderScheduler,
    val groupRepository: GroupRepository,
    private val appContext: Context,
    val dayClock: DateState,
) : ViewModel() {
    val messageState = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = messageState.asStateFlow()
    val selectedDateState = MutableStateFlow(LocalDate.now())

    /**
     * Initializers run top to bottom, so this collector starts before goalsState and uiState are
     * assigned.
     */
    init {
        viewModelScope.launch { runTasksCollector(this@PlannerViewModel) }
    }

    val goalsState = MutableStateFlow<List<Any>>(emptyList())

    init {
        viewModelScope.launch { loadGoalsJob(this@PlannerViewModel) }
        viewModelScope.launch { runReviewPromptJob(this@PlannerViewModel) }
        viewModelScope.launch { accrueInterestAction(this@PlannerViewModel) }
    }

    /**
     * The typed combine overloads take at most five flows, so settings are merged with tasks in an
     * inner combine first.
     */
    val uiState: StateFlow<PlannerUiState> = combine(
        combine(
            (taskRepository as TaskRepositoryImpl).observeTasks(),
            (settingsRepository as SettingsRepositoryImpl).settings,
        ) { tasks, settings -> applySettings(tasks, settings) },
        (taskRepository as TaskRepositoryImpl).observeTaskLogs(),
        selectedDateState,
        goalsState,
        (habitRepository as HabitRepositoryImpl).observeHabits(),
    ) { tasks, logs, date, goals, habits ->
        buildPlannerUiState(this@PlannerViewModel, tasks, logs, date, goals, habits)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        PlannerUiState(
            LocalDate.now(), true, emptyList(), emptyList(), emptyList(),
            TaskSectionState(emptyList(), false, false), emptyList(), true, emptyList(), emptyList(),
        ),
    )

    val editingTaskState = MutableStateFlow<Task?>(null)
    val editingTask: StateFlow<Task?> = editingTaskState.asStateFlow()
    var selectedTaskIds: Set<String> = emptySet()
    val detailTaskState = MutableStateFlow<Task?>(null)
    val detailTask: StateFlow<Task?> = detailTaskState.asStateFlow()
    val pendingDeletionState = MutableStateFlow<String?>(null)
    val pendingDeletion: StateFlow<String?> = pendingDeletionState.asStateFlow()
    val batchFlagState = MutableStateFlow(false)
    val batchFlag: StateFlow<Boolean> = batchFlagState.asStateFlow()
    /**
     * This is a separate subscription to observeTasks from the one inside uiState.
     */
    val allTasks = (taskRepository as TaskRepositoryImpl).observeTasks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    fun removeTask(task: Task) {
        viewModelScope.launch { RemoveTaskJob(this@PlannerViewModel, task) }
    }

    fun updateTasksBatch(tasks: List<Task>, flag: Boolean) {
        // The flag is set synchronously, so observers see it before the batch job runs.
        batchFlagState.value = flag; viewModelScope.launch { UpdateTasksBatchJob(this@PlannerViewModel, tasks) }
    }

    fun skipRecurringTask(task: Task, date: LocalDate) {
        // Non-recurring tasks have no dates to skip, so no job is launched for them.
        if (!task.isRecurring()) {
            return
        }
        viewModelScope.launch { ToggleTaskDateJob(this@PlannerViewModel, task, date) }
    }

    companion object
}
