/*
 * One callback class serves six unrelated screen actions, picked by kind: importing shared tasks,
 * building the notes LazyColumn, inserting sample text, parsing a time when focus is lost,
 * building the upcoming-tasks list, and, for any other kind, building a day list. The constructors
 * only store up to five untyped captures. invoke casts them according to kind, so the captures
 * must match the types that branch expects or a ClassCastException is thrown. The notes
 * constructor always fixes kind to 1.
 */
package app.habit.nav

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.notes.ui.SearchBarContent
import app.notes.ui.EditorDialogLambdas
import app.notes.ui.NoteSection
import app.notes.ui.NoteSectionHeader
import app.notes.ui.NotesEmptyContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar.soonTaskItems
import app.challenges.ListItemRenderer
import app.common.ListIndexKey
import app.dashboard.ItemIndexLambda
import app.task.ui.Horizon
import app.task.ui.SoonEntry
import app.task.ui.SoonGroup
import app.task.ui.SoonLayoutState
import app.task.ui.TaskSheetSlot
import app.notes.ui.NotesUiState
import app.notes.ui.NotesViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.text.TextRange
import androidx.navigation.NavController
import app.habit.share.ShareImportViewModel
import app.schedule.TimeParser
import app.task.ui.runImportAction
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

class TaskScreenLambda : Function1<Any?, Unit> {
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?

    constructor(first: Any?, second: MutableState<*>, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * This constructor takes second last in its parameter list, so positional callers order
     * arguments differently than for the first constructor, even though the same fields are
     * filled.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, fifth: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
    }

    /**
     * Used for the notes list. It takes the section groups, view model, search state, UI state and
     * an item callback.
     */
    constructor(first: List<*>, third: NotesViewModel, second: MutableState<*>, fourth: MutableState<*>, fifth: Function1<*, *>) {
        this.kind = 1
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 imports the tasks into the captured date and sets the boolean state to
                // false. It then runs the Function0 callback and navigates to "tasks", with
                // options built by RouteNavigation.
                val list = p1 as List<Task>
                Intrinsics.checkNotNullParameter(list, "tasksToImport")
                val date = third as LocalDate
                val viewModel = first as ShareImportViewModel
                viewModel.importItems(list, date)
                (second as MutableState<Boolean>).value = false
                (fourth as Function0<*>).invoke()
                val holder = fifth as NavController
                holder.navigate("tasks") { RouteNavigation(holder, 1)(this) }
            }
            1 -> {
                val scope = p1 as LazyListScope
                Intrinsics.checkNotNullParameter(scope, "\$this\$LazyColumn")
                // The header and search items are always added first. The tags row is added only
                // when allTags is not empty.
                scope.item("header", content = EditorDialogLambdas.TitleHeaderItem)
                val d = third as NotesViewModel
                val b = second as MutableState<Any?>
                scope.item("search") { SearchBarContent(0, b, d) }
                val e = fourth as MutableState<NotesUiState>
                if (!(e.value as NotesUiState).allTags.isEmpty()) {
                    scope.item("tags") { SearchBarContent(1, e, d) }
                }
                // Sections are built while loading even if there are no notes yet, so the empty
                // placeholder appears only after loading ends with an empty list.
                if ((e.value as NotesUiState).isLoading || !(e.value as NotesUiState).notes.isEmpty()) {
                    val groups = first as List<*>
                    // Section headers are added only with two or more groups; a single group shows
                    // its items with no header.
                    val multi = groups.size > 1
                    for (pair in groups as List<Pair<NoteSection, List<Any?>>>) {
                        val group = pair.first
                        val items = pair.second
                        if (multi) {
                            // LazyColumn keys must be unique, so two sections with the same name
                            // would collide on "header_" plus that name.
                            scope.item("header_" + group.name) { NoteSectionHeader(group) }
                        }
                        scope.items(items.size, ListIndexKey(16, NavLambdas(12), items), ItemIndexLambda(15, items), ListItemRenderer(items, fifth as Function1<*, *>, d, 4).itemContent)
                    }
                    // The pin hint follows the sections only once loading has finished.
                    if (!(e.value as NotesUiState).isLoading) {
                        scope.item("hint", content = EditorDialogLambdas.PinHintItem)
                    }
                } else {
                    scope.item("empty") { NotesEmptyContent(b) }
                }
            }
            2 -> {
                val sampleText = p1 as String
                Intrinsics.checkNotNullParameter(sampleText, "sampleText")
                // Kind 2 replaces the field with the sample text and puts the cursor at its end;
                // for example, "Buy milk" gives TextRange(8, 8).
                val state = second as MutableState<TextFieldValue>
                val value = state.value
                state.value = TextFieldValue(sampleText, TextRange(sampleText.length, sampleText.length))
                // The old value was read before the overwrite. If the field held non-empty text
                // different from the sample, runImportAction gets that old value along with the
                // state. An empty field or identical text launches nothing.
                if (value.text.length > 0 && !Intrinsics.areEqual(value.text, sampleText)) {
                    (first as CoroutineScope).launch { runImportAction(third as SnackbarHostState, fourth as String, fifth as String, value, state) }
                }
            }
            3 -> {
                val focusState = p1 as FocusState
                Intrinsics.checkNotNullParameter(focusState, "focusState")
                // Kind 3 parses only when focus is lost, first is null and the flag in second is
                // still false. After a time is found the flag is set, so later focus losses leave
                // the text alone.
                if (!focusState.isFocused && first == null) {
                    val b = second as MutableState<Boolean>
                    if (!b.value) {
                        val d = third as MutableState<String>
                        val parseResult = TimeParser.parse(d.value)
                        val time = parseResult.time
                        if (time != null) {
                            // On a match, the text becomes the parsed title and the time is
                            // stored. The duration is copied only when the parser returned one.
                            // With no time found, nothing changes.
                            d.value = parseResult.title
                            (fourth as MutableState<LocalTime>).value = time
                            b.value = true
                            val n = parseResult.durationMinutes
                            if (n != null) {
                                (fifth as MutableState<Int>).value = n.toInt()
                            }
                        }
                    }
                }
            }
            4 -> {
                val scope = p1 as LazyListScope
                Intrinsics.checkNotNullParameter(scope, "<this>")
                val c = first as SoonLayoutState
                // Kind 4 adds nothing at all when there are no groups, not even the header.
                if (c.groups.isNotEmpty()) {
                    scope.item("upcoming-header") { TaskSheetSlot.soonHeader(this) }
                    for (section in c.groups as Iterable<SoonGroup>) {
                        val b = second as MutableState<Boolean>
                        if (c.showHeaders) {
                            scope.item("up-h-" + section.horizon.name, content = app.schedule.ComposableBlock(section, c, b, 9) as @Composable LazyItemScope.() -> Unit)
                        }
                        // A group's entries are listed unless it is LATER while collapseLater is
                        // set and the flag is false. For example, LATER with collapseLater true
                        // and the flag false shows at most its header item.
                        if (section.horizon != Horizon.LATER || !c.collapseLater || b.value as Boolean) {
                            scope.soonTaskItems(section.entries, third as (Task) -> Unit, fourth as (Task, SoonEntry) -> Unit, fifth as (Task) -> Unit)
                        }
                    }
                }
            }
            else -> {
                // The fallback branch runs the builders in first and then third, in that order,
                // before deciding on the empty message.
                val scope = p1 as LazyListScope
                Intrinsics.checkNotNullParameter(scope, "\$this\$LazyColumn")
                (first as Function1<LazyListScope, Unit>).invoke(scope)
                (third as Function1<LazyListScope, Unit>).invoke(scope)
                // The empty-day message appears only when both lists are empty and second is null.
                if ((fourth as List<*>).isEmpty() && (fifth as SnapshotStateList<*>).isEmpty() && second == null) {
                    scope.item("day-empty") { TaskSheetSlot.emptyDayMessage(this) }
                }
            }
        }
    }
}
