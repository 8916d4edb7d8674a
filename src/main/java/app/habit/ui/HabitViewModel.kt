/*
 * Builds the Today board by merging local habits, completions, tasks and settings with
 * group-shared habits and tasks fetched from the server into one TodayUiState flow. Local data
 * reaches the board through repository flows combined with the selected date and the filter.
 * Shared items live in MutableStateFlows that refreshHabits and refreshTasks fill and that the
 * shared toggles change at once, before a background sync. Each network refresh captures the
 * session id and the selected date at its start and checks them again after each suspending call,
 * so results for a user or day no longer shown are dropped. Removed habits and tasks are held in
 * state flows so the UI can offer undo.
 */
package app.habit.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ApiClientHolder
import com.calrotix.app.domain.repository.HabitRepository
import app.repository.NoteRepository
import repository.SettingsRepository
import com.calrotix.app.domain.repository.TaskRepository
import app.engine.CreateHabit
import app.engine.CreateTask
import app.engine.ProgressQuery
import app.calendar.TodayStateCombiner
import app.schedule.SelectedDateState
import app.settings.ui.updatePreferences
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.domain.model.CachedSharedHabit
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit
import com.calrotix.app.domain.model.SharedHabitCache
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.UserProfile
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * habitProgress supplies the observed habit and completion flows through its habitRepository,
 * while createHabit handles addHabit and createTaskUseCase handles addTask.
 */
class HabitViewModel(
    internal val habitProgress: CreateHabit,
    internal val taskRepository: TaskRepository,
    internal val dateStore: SelectedDateState,
    noteRepository: NoteRepository,
    private val createHabit: CreateHabit,
    private val createTaskUseCase: CreateTask,
    private val habitCreator: CreateHabit,
    internal val habitRepository: HabitRepository,
    internal val groupRepository: ApiClientHolder,
    internal val settingsRepository: SettingsRepository,
    internal val authStore: AuthStore?,
) : ViewModel() {
    /**
     * Set only after a refresh confirms that the session and the day are still current. It is
     * saved as the owner of the shared-habit cache, and a cache saved while this is null is never
     * used as a fallback.
     */
    private var userId: String? = null
    /**
     * Starts at ALL. setFilter replaces it, and every change makes todayState recompute.
     */
    private val filter = MutableStateFlow(TodayFilter.ALL)
    /** The completion days of the task just removed, restored with it on undo. */
    internal var selectedGroupIds: Set<LocalDate> = emptySet()
    /** The task just removed, kept for undo until the snackbar is dismissed. */
    internal val selectedGroupState: MutableStateFlow<Task?> = MutableStateFlow(null)
    val selectedGroup: StateFlow<Task?> = selectedGroupState.asStateFlow()
    private var sharedHabitCache: List<TodaySharedHabit> = emptyList()
    private var sharedTaskCache: List<TodaySharedTask> = emptyList()
    internal val profileState: MutableStateFlow<UserProfile?> = MutableStateFlow(null)
    val profile: StateFlow<UserProfile?> = profileState.asStateFlow()
    /**
     * The selected day's shared habits, written by refreshHabits, toggleHabitDone and clearUser
     * and merged into todayState.
     */
    internal val habitItems = MutableStateFlow<List<TodaySharedHabit>>(emptyList())
    private val groups = MutableStateFlow<List<RemoteGroup>>(emptyList())
    /**
     * Until the settings store emits, the board uses these fixed defaults. WhileSubscribed(5000)
     * keeps the upstream alive for five seconds after the last collector leaves, so a quick
     * resubscribe does not restart it.
     */
    private val uiPrefs: StateFlow<UiPrefs> = settingsRepository.settingsStore
        .map { settings -> settings.toUiPrefs() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            UiPrefs(false, TodayHeaderStyle.STANDARD, null, null, true),
        )
    /**
     * The selected day's shared tasks, written by refreshTasks, the task toggle and clearUser.
     */
    internal val taskItems = MutableStateFlow<List<TodaySharedTask>>(emptyList())

    init {
        // Reload the shared items whenever the selected day or the signed-in session changes
        viewModelScope.launch { sync() }
    }

    /**
     * The combines are nested because each call here takes at most five flows. The inner call
     * groups habits, tasks, the day, the filter and a count into one core state, and the outer
     * call layers the shared habits, groups, shared tasks and prefs on top. An emission from any
     * source rebuilds the whole state. Groups reach the combiner as id-to-name pairs, and
     * TodayUiState() is shown until every source has emitted once.
     */
    val todayState: StateFlow<TodayUiState> = combine(
        combine(
            combine(
                habitProgress.habitRepository.observeHabits(),
                habitProgress.habitRepository.observeCompletions(),
                dateStore.selectedDate,
            ) { habits, completions, day -> Triple(habits, completions, day) },
            combine(
                taskRepository.observeTasks(),
                taskRepository.observeTaskState(),
                settingsRepository.settingsStore,
            ) { tasks, completedTasks, settings -> Triple(tasks, completedTasks, settings) },
            dateStore.selectedDate,
            filter,
            combine(
                habitRepository.observeHabits(),
                habitRepository.observeCompletions(),
            ) { habits, completions -> suspendCoroutineUninterceptedOrReturn<Int> { HabitStatsCoroutine(3, null, 0).invoke(habits, completions, it as Continuation<Any?>) } },
        ) { habitData, taskData, day, currentFilter, allHabits ->
            buildTodayUiState(
                date = day,
                habits = ProgressQuery.habitsWithProgress(habitData.first, habitData.second, habitData.third),
                tasksPayload = Triple(taskData.first, taskData.second.completionDays, taskData.third.rolloverTasks),
                filter = currentFilter,
                counter = allHabits,
            )
        },
        habitItems,
        groups,
        taskItems,
        uiPrefs,
    ) { state, sharedHabits, groupList, sharedTasks, prefs ->
        TodayStateCombiner().today(
            core = state,
            shared = sharedHabits,
            groups = groupList.map { it.id to it.name },
            sharedTasks = sharedTasks,
            prefs = prefs,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TodayUiState())

    /**
     * The plain habit list, empty until the repository first emits.
     */
    val habitGroups: StateFlow<List<Habit>> =
        habitRepository.observeHabits().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** Habits waiting for the snackbar's answer before they are deleted for good. */
    internal val headerState: MutableStateFlow<List<Habit>?> = MutableStateFlow(null)
    val header: StateFlow<List<Habit>?> = headerState.asStateFlow()

    /** The habit just removed, with its completions and the order of the habits before, for undo. */
    internal val lastRemovedHabit = MutableStateFlow<Habit?>(null)
    internal var removedHabitCompletions: List<HabitCompletion> = emptyList()
    internal var habitsCache: List<String> = emptyList()

    /** Archives a habit: it leaves the board but keeps its history. */
    internal val archiveHabitUseCase: suspend (Habit) -> Unit = { habitSaveCoroutine(this, it) }

    /**
     * Runs the update in viewModelScope, so it does not depend on the caller staying alive.
     */
    fun toggleHabit(item: HabitWithProgress) {
        viewModelScope.launch { HabitProgressUpdate(this@HabitViewModel, item).invoke() }
    }

    /**
     * Optimistic toggle: the list changes at once, then HabitShareSync gets the new state. For
     * example, doneByMe false with doneCount 2 becomes true with 3, and toggling back gives 2. A
     * count of 0 that goes down stays at 0 because of coerceAtLeast.
     */
    fun toggleHabitDone(item: TodaySharedHabit) {
        val newDone = !item.doneByMe
        val delta = if (newDone) +1 else -1
        // update retries the mapping if another writer, such as a refresh, changed the list in the
        // meantime, so neither write is lost half-applied.
        habitItems.update { items ->
            items.map { current ->
                if (current.habit.id == item.habit.id) {
                    current.copy(
                        doneByMe = newDone,
                        doneCount = (current.doneCount + delta).coerceAtLeast(0),
                    )
                } else current
            }
        }
        viewModelScope.launch { HabitShareSync(item, newDone) }
    }

    /**
     * The same optimistic toggle as toggleHabitDone, applied to shared tasks and matched by task
     * id before TaskShareSync runs.
     */
    fun toggleHabit(item: TodaySharedTask) {
        val newDone = !item.doneByMe
        val delta = if (newDone) +1 else -1
        taskItems.update { items ->
            items.map { current ->
                if (current.task.id == item.task.id) {
                    current.copy(
                        doneByMe = newDone,
                        doneCount = (current.doneCount + delta).coerceAtLeast(0),
                    )
                } else current
            }
        }
        viewModelScope.launch { TaskShareSync(item, newDone) }
    }

    /**
     * Suspends in the caller's scope, so the caller gets any failure from create.
     */
    suspend fun addHabit(habit: Habit) {
        createHabit.create(habit)
    }

    suspend fun addTask(task: Task) {
        createTaskUseCase.create(task)
    }

    fun updateHabit(habit: Habit) {
        viewModelScope.launch { habitRepository.updateHabit(habit) }
    }

    /** Deletes a habit, keeping it with its completions and place for [undoDeleteHabit]. */
    fun deleteHabit(habit: Habit) {
        viewModelScope.launch { remove(habit) }
    }

    /** Brings back the habit just deleted, with its completions, in its former place. */
    fun undoDeleteHabit() {
        val habit = lastRemovedHabit.value ?: return
        // Returns without launching anything when no removed habit is held.
        viewModelScope.launch { HabitReorderLambda(this@HabitViewModel, habit).run() }
    }

    /** Marks the day's task done or not done, per date for a recurring one. */
    fun toggleComplete(item: TodayTask) {
        // Runs DeferredAction directly on the caller's thread, not through a launch here.
        DeferredAction(this, item).invoke()
    }

    /** Stores the order the board shows after a drag. */
    fun updateHabitOrder(items: List<HabitWithProgress>) {
        viewModelScope.launch { HabitOrderMerger(this@HabitViewModel, items).invoke() }
    }

    fun updateTask(task: Task) {
        viewModelScope.launch { TaskSaveJob(this@HabitViewModel, task)() }
    }

    /** Shows the habits the [value] filter lets through. */
    fun setFilter(value: TodayFilter) {
        filter.value = value
    }

    /** Switches the board between the list and the timeline view (a stored setting). */
    fun toggleTimeline() {
        // The new value reaches the board through settingsStore, not through local state.
        viewModelScope.launch { settingsRepository.updatePreferences { it.copy(todayTimeline = !it.todayTimeline) } }
    }

    /** Puts the task off to the day after the one shown. */
    fun defer(item: TodayTask) {
        // The new due date is one day after the selected date, not after the task's current due
        // date: with day D selected, any task moves to D+1.
        updateTask(item.task.copy(dueDate = dateStore.selectedDate.value.plusDays(1)))
    }

    /**
     * With no auth store or no session this does nothing. runCatching is inline, so the bare
     * returns inside it leave the whole function with habitItems untouched.
     */
    internal suspend fun refreshHabits(date: LocalDate) {
        val token = authStore?.sessionId() ?: return
        val result = runCatching {
            val profile = groupRepository.currentUser() ?: return
            val uid = profile.id ?: return
            // currentUser suspended, so the session or the day may have changed in the meantime.
            if (!checkSessionDate(token, date)) return
            userId = uid
            val day = date.toString()
            val groupList = groupRepository.listMyGroups()
            if (!checkSessionDate(token, date)) return
            groups.value = groupList
            // Calls listSharedHabits once per group and flattens the results. One failing call
            // fails the whole result, and the failure path then runs.
            groupList.flatMap { group ->
                groupRepository.listSharedHabits(group.id, day).map { habit ->
                    val members = habit.members
                    // doneByMe is true only when the current user's member entry is done.
                    // doneCount counts done members of any user, and false marks an entry that
                    // came from the server.
                    TodaySharedHabit(
                        habit,
                        group.name,
                        members.any { it.userId == uid && it.done },
                        members.count { it.done },
                        members.size,
                        false,
                        token,
                    )
                }
            }
        }
        // After a success, exceptionOrNull below is null, so the function ends there.
        if (result.isSuccess) {
            val items = result.getOrThrow()
            if (!checkSessionDate(token, date)) return
            habitItems.value = items
            // A failure to save the cache is swallowed; the live list is already shown.
            runCatching {
                val cache = SharedHabitCache(
                    userId,
                    token,
                    date.toString(),
                    items.map { item ->
                        CachedSharedHabit(
                            item.habit.id,
                            item.groupName,
                            item.habit.title,
                            item.doneByMe,
                            item.doneCount,
                            item.totalMembers,
                        )
                    },
                )
                settingsRepository.refreshSession(cache)
            }
        }
        val error = result.exceptionOrNull() ?: return
        // kotlinx coroutines' CancellationException is this same JVM class, so cancelling the
        // scope still propagates instead of being read as a network error.
        if (error is CancellationException) throw error
        if (!checkSessionDate(token, date)) return
        // On failure, fall back to the cached list saved for the same session and day
        val cache = runCatching { settingsRepository.loadSharedHabitCache() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        // The cache is used only if the error is not an HTTP error answer, the session id matches and an owner
        // was stored; it must also be for the same day, otherwise the list is cleared.
        val fallback = if (error is HttpException || cache == null || cache.sessionId != token || cache.ownerId == null) {
            emptyList()
        } else if (checkSessionDate(token, date) && cache.day == date.toString()) {
            // Each cached entry is rebuilt with only the id, title and day in its SharedHabit, and
            // with true where live entries carry false.
            cache.items.map { item ->
                TodaySharedHabit(
                    SharedHabit(item.id, "", "", item.title, "", 0, date.toString(), emptyList()),
                    item.groupName,
                    item.doneByMe,
                    item.doneCount,
                    item.total,
                    true,
                    token,
                )
            }
        } else {
            emptyList()
        }
        // loadSharedHabitCache suspended, so the day or the session may have changed before this
        // write.
        if (!checkSessionDate(token, date)) return
        habitItems.value = fallback
    }

    /**
     * Follows the same stale checks as refreshHabits, but with no cache: a failure leaves an empty
     * list.
     */
    internal suspend fun refreshTasks(date: LocalDate) {
        val token = authStore?.sessionId() ?: return
        val result = runCatching {
            val profile = groupRepository.currentUser() ?: return
            val uid = profile.id ?: return
            if (!checkSessionDateState(token, date)) return
            userId = uid
            // listSharedTasks gets no day, so the tasks are filtered by date here.
            groupRepository.listMyGroups().flatMap { group ->
                groupRepository.listSharedTasks(group.id).mapNotNull { task ->
                    val dueDate = task.dueDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    val doneByMe = task.members.any { it.userId == uid && it.done }
                    // With day D selected, a task due D-2 and not done by me is shown as overdue.
                    // The same task done by me is hidden, a task due D+1 is hidden, and a task due
                    // D is shown without the overdue mark.
                    val overdue = dueDate != null && dueDate < date && !doneByMe
                    // Only tasks due on the day, overdue ones, or ones without a due date are shown
                    if (dueDate != null && dueDate != date && !overdue) {
                        null
                    } else {
                        TodaySharedTask(
                            token,
                            task,
                            group.name,
                            doneByMe,
                            task.members.count { it.done },
                            task.members.size,
                            overdue,
                        )
                    }
                }
            }
        }
        if (result.isSuccess) {
            val items = result.getOrThrow()
            if (!checkSessionDateState(token, date)) return
            taskItems.value = items
        }
        val error = result.exceptionOrNull() ?: return
        if (error is CancellationException) throw error
        // Clears the list only if this call is still for the shown session and day, so a stale
        // failure cannot wipe newer results.
        if (checkSessionDateState(token, date)) {
            taskItems.value = emptyList()
        }
    }

    /**
     * Returns false when authStore is null, because the current id is then null and cannot equal a
     * captured token.
     */
    private suspend fun checkSessionDate(token: String, date: LocalDate): Boolean {
        val current = authStore?.sessionId()
        return current == token && dateStore.selectedDate.value == date
    }

    /**
     * Performs the same check as checkSessionDate, used by refreshTasks and the companion.
     */
    private suspend fun checkSessionDateState(token: String, date: LocalDate): Boolean {
        val current = authStore?.sessionId()
        return current == token && dateStore.selectedDate.value == date
    }

    /** Keeps [task] as the selected one, as [selectedGroup] shows it. */
    fun selectTask(task: Task) {
        selectedGroupState.value = task
    }

    /** Fetches the selected day's group habits and then its group tasks again. */
    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        viewModelScope.launch(block = DateRefreshCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shows [date] on the board. */
    fun selectDate(date: LocalDate) {
        // Changing the day also makes any refresh still running for the old day drop its results,
        // because the session checks compare against selectedDate.
        dateStore.setDate(date)
    }

    /** Forgets the signed-in user: no user id, and none of their shared habits, tasks or groups. */
    fun clearUser() {
        // Clears only the shared state; local habits and tasks still come from their repositories.
        userId = null
        habitItems.value = emptyList()
        taskItems.value = emptyList()
        groups.value = emptyList()
    }

    companion object {
        /** [checkSessionDateState] of [viewModel], for callers that pass the view model first. */
        @JvmStatic
        suspend fun checkSessionDateState(viewModel: HabitViewModel, token: String, date: LocalDate): Boolean =
            viewModel.checkSessionDateState(token, date)
    }
}
