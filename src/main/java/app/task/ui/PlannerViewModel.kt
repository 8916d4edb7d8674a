/*
 * Holds the planner screen's state as flows and launches its work in viewModelScope. Most
 * operations go to top-level helpers that receive this view model and write back into its public
 * mutable flows. On construction it starts task collection, goal loading, a review prompt job and
 * an interest accrual action. uiState merges tasks with the rollover setting, completion days, the
 * selected date, goals and habits into one TasksUiState built through DashboardBuilder. The task
 * and settings repositories are cast to their concrete implementations, so any other
 * implementation fails at those casts.
 */
package app.task.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardBuilder
import app.engine.CreateTask
import app.engine.ReminderScheduler
import app.schedule.DateState
import app.settings3.SettingsRepositoryImpl
import app.data.repository.ApiClientHolder
import com.calrotix.app.domain.repository.HabitRepository
import repository.SettingsRepository
import com.calrotix.app.domain.repository.TaskRepository
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate

class PlannerViewModel(
    val taskRepository: TaskRepository,
    habitRepository: HabitRepository,
    val settingsRepository: SettingsRepository,
    val habitFetcher: CreateTask,
    val habitRepositoryHolder: CreateTask,
    private val reminderScheduler: ReminderScheduler,
    val groupRepository: ApiClientHolder,
    val appContext: Context,
    val dayClock: DateState,
) : ViewModel() {
    val messageState = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = messageState.asStateFlow()
    /**
     * Starts at the current date when the view model is created; because it feeds uiState, every
     * change rebuilds the dashboard state.
     */
    val selectedDate = MutableStateFlow<LocalDate>(LocalDate.now())

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this launch
     * happens before goalsState and uiState are assigned.
     */
    init {
        viewModelScope.launch { collectTasksFlow() }
    }

    val goalsState = MutableStateFlow<List<RemoteGroup>>(emptyList())

    init {
        viewModelScope.launch { loadGoals() }
        viewModelScope.launch { reviewPromptJob() }
        viewModelScope.launch { AccrueInterestAction(this@PlannerViewModel)() }
    }

    /**
     * The inner combine pairs the task list with settings.rolloverTasks, and completion-day lists
     * become sets. WhileSubscribed(5000) keeps the upstream running for five seconds after the
     * last collector leaves. Until the first emission, collectors see the placeholder state with
     * the current date and empty lists.
     */
    val uiState: StateFlow<TasksUiState> = combine(
        combine(
            (taskRepository as TaskRepositoryImpl).observeTasks(),
            (settingsRepository as SettingsRepositoryImpl).settingsStore,
        ) { tasks, settings -> tasks to settings.rolloverTasks },
        taskRepository.observeTaskState().map { state -> state.completionDays.mapValues { it.value.toSet() } },
        selectedDate,
        goalsState,
        habitRepository.observeHabits(),
    ) { tasks, logs, date, goals, habits ->
        with(DashboardBuilder()) { this@PlannerViewModel.buildUiState(tasks, logs, date, goals, habits) }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        TasksUiState(
            LocalDate.now(), true, emptyList(), emptyList(), emptyList(),
            SoonLayoutState(emptyList(), false, false), emptyList(), true, emptyList(), emptyList(),
        ),
    )

    val editingTaskState = MutableStateFlow<Task?>(null)
    val editingTask: StateFlow<Task?> = editingTaskState.asStateFlow()
    /**
     * A plain var, not a flow, so changing it emits nothing to observers.
     */
    var selectedTaskIds: Set<String> = emptySet()
    val detailTaskState = MutableStateFlow<Task?>(null)
    val detailTask: StateFlow<Task?> = detailTaskState.asStateFlow()
    val pendingDeletionState = MutableStateFlow<String?>(null)
    val pendingDeletion: StateFlow<String?> = pendingDeletionState.asStateFlow()
    /**
     * Set synchronously in updateTasksBatch before the batch job launches, so observers see the
     * new flag before any deletion is recorded.
     */
    val batchFlagState = MutableStateFlow(false)
    val batchFlag: StateFlow<Boolean> = batchFlagState.asStateFlow()
    /**
     * A separate subscription to observeTasks, apart from uiState, that stays an empty list until
     * the repository first emits.
     */
    val allTasks = (taskRepository as TaskRepositoryImpl).observeTasks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    fun addTask(task: Task) {
        // The TaskRecurrenceCoroutine instance is itself the launch block and runs with this view
        // model and the task.
        viewModelScope.launch(block = TaskRecurrenceCoroutine(this@PlannerViewModel, task))
    }

    fun updateTasksBatch(tasks: List<Task>, flag: Boolean) {
        batchFlagState.value = flag; viewModelScope.launch { TaskBatchJob(this@PlannerViewModel, tasks) }
    }

    fun skipRecurringTask(task: Task, date: LocalDate) {
        // Non-recurring tasks return early and no job is launched.
        if (!task.isRecurring) {
            return
        }
        viewModelScope.launch { ToggleTaskDateJob(this@PlannerViewModel, task, date).run() }
    }

    /** The task as it was before its last skipped day, for the undo snackbar. */
    val taskState = MutableStateFlow<Task?>(null)

    /** Lists of tasks just imported, for the confirmation snackbar. */
    val importedTasks = MutableSharedFlow<List<Task>>(extraBufferCapacity = 1)

    /**
     * Creates imported [tasks]. With [fillDueDates] recurring ones without a due date start on the
     * selected day and the list is announced through [importedTasks]; otherwise they are created as
     * they are.
     */
    fun importTasks(tasks: List<*>, fillDueDates: Boolean) {
        // Elements that are not Task, nulls included, are dropped without notice before any
        // creation.
        val list = tasks.filterIsInstance<Task>()
        viewModelScope.launch {
            // Without fillDueDates, each task goes to habitFetcher.create one after another in
            // list order inside the same coroutine.
            if (fillDueDates) fillMissingDueDates(list) else list.forEach { habitFetcher.create(it) }
        }
    }

    /** The completion days of the task deleted last, kept so an undo can restore them. */
    var completionSnapshot: Collection<LocalDate> = emptySet()

    /** Tasks deleted from the planner, for the undo snackbar. */
    val deletedTaskEvents = MutableSharedFlow<Task>(extraBufferCapacity = 1)

    /** Deletes [task], remembering its completion days first. */
    suspend fun deleteTask(task: Task) = coroutineScope { TaskDeleteCoroutine(this@PlannerViewModel, task).invoke(this) }

    companion object
}
