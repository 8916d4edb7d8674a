/*
 * Packs many unrelated screen callbacks into one function object: the constructors store three
 * untyped fields plus a branch number, and invoke casts its argument and those fields to whatever
 * the chosen branch needs. Branches fill lazy grids or lists with keyed items, update Compose
 * state and call view models, register a lifecycle observer, or paint a sky-and-hills scene. A
 * wrong branch number or field type surfaces only at invoke time as a ClassCastException.
 */
package app.calendar

import app.ui.compose.composableSlot
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.categories.CategoryItem
import app.categories.CategoryViewModel
import app.categories.SelectCategoryJob
import app.challenges.ChallengesComposableSingletons
import app.challenges.ChallengesHeaderContent
import app.challenges.ChallengesUiState
import app.challenges.ChallengesViewModel
import app.challenges.LazyItemContent
import app.challenges.ListItemRenderer
import app.common.DisposableResult
import app.common.ListIndexKey
import app.dashboard.ItemIndexLambda
import app.habit.nav.NavLambdas
import app.keys.ItemKeySelector
import app.markdown.EditorHistory
import app.notes.ui.LifecycleEventHandler
import app.notes.ui.EditorDialogLambdas
import app.notes.ui.EditorViewModel
import app.notes.ui.toggleCheckbox
import app.notes.ui.update
import app.task.ui.PlannerViewModel
import app.task.ui.ToggleTaskDateJob
import app.ui.panels.Palette
import app.ui.scene.drawPuff
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Several screen callbacks sharing one class; [branch] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class ScreenActionLambda : (Any?) -> Any? {
    /**
     * Chooses the case in invoke; 0 to 10 each have their own case and every other value falls
     * through to the drawing case.
     */
    val branch: Int
    val callback: Any?
    val state: Any?
    val context: Any?

    constructor(callback: () -> Any?, state: MutableState<*>, context: Any?, branch: Int) {
        this.branch = branch
        this.callback = callback
        this.state = state
        this.context = context
    }

    /**
     * Always sets branch 2, so this constructor only builds the lifecycle-observer callback.
     */
    constructor(context: LifecycleOwner, state: MutableState<*>, callback: EditorViewModel) {
        this.branch = 2
        this.context = context
        this.state = state
        this.callback = callback
    }

    /**
     * The three general constructors differ only in parameter order; each stores values by field
     * name, so callers must match the order of the one they pick.
     */
    constructor(context: Any?, callback: Any?, state: MutableState<*>, branch: Int) {
        this.branch = branch
        this.context = context
        this.callback = callback
        this.state = state
    }

    constructor(state: Any?, context: Any?, callback: Any?, branch: Int) {
        this.branch = branch
        this.state = state
        this.context = context
        this.callback = callback
    }

    /**
     * The meaning of arg depends on the branch: a lazy scope, an index, a date, a reminder, a
     * multiplier or a DrawScope. Branch 2 returns a DisposableResult, branch 10 returns what
     * Task.pickDate returns, and the rest return Unit.
     */
    override fun invoke(arg: Any?): Any? =
        when (branch) {
            0 -> {
                val scope = arg as LazyGridScope
                val uiState = state as MutableState<CalendarUiState>
                // Keying the header by yearMonth gives it a new item identity whenever the shown
                // month changes.
                scope.item(key = uiState.value.yearMonth, content = CalendarComposableSingletons.gridHeader)
                val days = uiState.value.days
                val keySelector = ItemKeySelector(12)
                val count = days.size
                val key = ListIndexKey(17, keySelector, days)
                val contentType = ItemIndexLambda(1, days)
                // The cell gets the MutableState itself rather than the value read above, so it
                // can see later updates.
                val cell = CalendarDayCell(days, context as CalendarViewModel, callback as () -> Any?, uiState, 0)
                scope.items(
                    count,
                    key,
                    null,
                    contentType,
                    composableLambdaInstance(699646206, true, cell) as @Composable LazyGridItemScope.(Int) -> Unit
                )
                Unit
            }
            1 -> {
                val scope = arg as LazyListScope
                val header = ChallengesHeaderContent(callback as () -> Any?, 0)
                scope.item(
                    key = "header",
                    content = composableSlot(composableLambdaInstance(-1370023365, true, header))
                )
                val uiState = state as MutableState<ChallengesUiState>
                // With no active challenges both the active title and its rows are skipped; the
                // header and the catalog section are added even if the catalog is empty.
                val empty = uiState.value.active.isEmpty()
                val viewModel = context as ChallengesViewModel
                if (!empty) {
                    scope.item(key = "active-title", content = ChallengesComposableSingletons.activeTitle)
                    val active = uiState.value.active
                    val keySelector = ItemKeySelector(13)
                    val count = active.size
                    val key = ListIndexKey(18, keySelector, active)
                    val contentType = ItemIndexLambda(2, active)
                    val row = LazyItemContent(active, viewModel, 0)
                    scope.items(
                        count,
                        key,
                        contentType,
                        { index: Int -> row(this, index) }
                    )
                }
                scope.item(key = "catalog-title", content = ChallengesComposableSingletons.catalogTitle)
                val catalog = uiState.value.catalog
                val keySelector = ItemKeySelector(14)
                val count = catalog.size
                val key = ListIndexKey(19, keySelector, catalog)
                val contentType = ItemIndexLambda(3, catalog)
                val row = ListItemRenderer(catalog, viewModel, uiState, 0)
                scope.items(
                    count,
                    key,
                    contentType,
                    row.itemContent
                )
                Unit
            }
            2 -> {
                val observer = LifecycleEventHandler(0, state as MutableState<*>, callback as EditorViewModel)
                val owner = context as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // Unlike most branches this one returns a value: a DisposableResult built from the
                // owner and the observer just added.
                DisposableResult(8, owner, observer)
            }
            3 -> {
                val position = arg as Int
                val field = state as MutableState<TextFieldValue>
                // arg is the position handed to toggleCheckbox; copy keeps the rest of the
                // TextFieldValue, such as its selection.
                val text = toggleCheckbox(position, field.value.text)
                val updated = field.value.copy(text = text)
                val editor = callback as EditorHistory
                update(editor, context as EditorViewModel, field, updated)
                Unit
            }
            4 -> {
                val scope = arg as LazyListScope
                // The hint row is always the first item, ahead of one item per entry.
                scope.item(key = "hint", content = EditorDialogLambdas.HistoryHintItem)
                val keySelector = NavLambdas(9)
                val entries = state as List<Any?>
                val count = entries.size
                val key = ListIndexKey(14, keySelector, entries)
                val contentType = ItemIndexLambda(12, entries)
                val row = ListItemRenderer(entries, context as (Any?) -> Any?, callback as DateTimeFormatter, 2)
                scope.items(count, key, contentType, row.itemContent)
                Unit
            }
            5 -> {
                val selected = arg as Int
                val index: Int = selected
                (state as MutableState<Int>).value = selected
                val id = (callback as List<CategoryItem>)[index].id
                val viewModel = context as CategoryViewModel
                viewModel.viewModelScope.launch(
                    block = SelectCategoryJob(viewModel, id, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            6 -> {
                val picked = arg as TaskReminder
                val reminders = state as MutableState<List<TaskReminder>>
                // Example: with reminders [A, B], editing A and picked C, removing A leaves [B]
                // and adding C gives [B, C] before sorting; with editing null nothing is removed,
                // and if C is already present distinct keeps one copy. minus drops every element
                // equal to editing, not just the first.
                val current: Iterable<TaskReminder> = reminders.value
                val editing = (context as MutableState<TaskReminder?>).value
                // Swap the reminder being edited for the picked one, keeping the list unique and ordered.
                reminders.value = (current - listOfNotNull(editing) + picked).distinct().sorted()
                (callback as () -> Any?).invoke()
                Unit
            }
            7 -> {
                val date = arg as LocalDate
                val viewModel = context as PlannerViewModel
                val task = callback as Task
                // Only recurring tasks get a ToggleTaskDateJob launched for the date; the state
                // below is cleared to null either way.
                if (task.isRecurring) {
                    viewModel.viewModelScope.launch(
                        block = { ToggleTaskDateJob(viewModel, task, date).run() }
                    )
                }
                (state as MutableState<Any?>).value = null
                Unit
            }
            8 -> {
                val multiplier = arg as Int
                // Example: an IntState of 15 and arg 2 give 30, which goes to the context function
                // before the state is set to false.
                val amount: Int = (callback as IntState).intValue * multiplier
                (context as (Any?) -> Any?).invoke(amount)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            9 -> {
                val scope = arg as LazyListScope
                // Same layout as branch 4 without the hint row; here context is a String passed to
                // the renderer along with the formatter.
                val keySelector = NavLambdas(20)
                val entries = state as List<Any?>
                val count = entries.size
                val key = ListIndexKey(1, keySelector, entries)
                val contentType = ItemIndexLambda(21, entries)
                val row = ListItemRenderer(entries, context as String, callback as DateTimeFormatter, 6)
                scope.items(
                    count,
                    key,
                    contentType,
                    row.itemContent
                )
                Unit
            }
            10 -> {
                val date = arg as LocalDate
                Task.pickDate(state as LocalDate, context as Task, callback as (Any?) -> Any?, date)
            }
            else -> {
                val scope = arg as DrawScope
                val width = scope.size.width
                val height = scope.size.height
                val colors = state as Palette
                // The sun radius scales with the context state's number: a value of 1 gives 16
                // percent of the height, centred at 78 percent across and 28 percent down.
                scope.drawCircle(
                    colors.sun,
                    ((context as State<*>).value as Number).toFloat() * (0.16f * height),
                    Offset(0.78f * width, 0.28f * height)
                )
                val drift = callback as State<*>
                scope.drawPuff(
                    Offset(((drift.value as Number).toFloat() + 0.1f) * width % width, 0.3f * height),
                    0.085f * height
                )
                scope.drawPuff(
                    Offset(((drift.value as Number).toFloat() + 0.55f) * width % width, 0.52f * height),
                    0.065f * height
                )
                scope.drawPuff(
                    Offset(((drift.value as Number).toFloat() + 0.85f) * width % width, 0.18f * height),
                    0.05f * height
                )
                // Both hill centres sit below the bottom edge, at 125 and 135 percent of the
                // height, so only the top of each circle shows; drawn last and in this order, the
                // near hills cover the mid hills and anything earlier where they overlap.
                val backCenter = Offset(0.2f * width, 1.25f * height)
                scope.drawCircle(colors.midHills, width * 0.5f, backCenter)
                val frontCenter = Offset(width * 0.85f, height * 1.35f)
                scope.drawCircle(colors.nearHills, width * 0.55f, frontCenter)
                Unit
            }
        }
}
