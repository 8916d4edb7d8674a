package app.habit.nav

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.notes.ui.SearchBarContent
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

/**
 * One class serves several callbacks. The value of kind picks the branch and fixes how the five
 * captured values are cast. A mismatched kind throws ClassCastException.
 */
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
     * These are the same slots as above in a different parameter order. Callers must pass the
     * types the chosen kind casts to.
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
     * This constructor always builds the lazy-list content of kind 1.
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
                // The import runs in the view model's scope and is not awaited. The dialog state,
                // callback and holder update follow immediately.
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
                // Lazy list keys must be unique. The fixed keys here are header, search, tags,
                // hint and empty.
                LazyListScope.item(scope, "header", ComposableSingletons.lambda1, 2)
                val d = third as NotesViewModel
                val b = second as MutableState<Any?>
                LazyListScope.item(scope, "search", e0.b_2(true, -20905486, SearchBarContent(d, b)), 2)
                val e = fourth as MutableState<NotesUiState>
                // The tags row is only added when there are tags.
                if (!(e.value as NotesUiState).allTags.isEmpty()) {
                    LazyListScope.item(scope, "tags", e0.b_2(true, 263727182, SearchBarContent(e, d)), 2)
                }
                // While loading, sections are listed even with no notes. The empty placeholder
                // appears only when loading has finished and no notes exist.
                if ((e.value as NotesUiState).isLoading || !(e.value as NotesUiState).notes.isEmpty()) {
                    val groups = first as List<*>
                    // Section headers are shown only when there is more than one group. A single
                    // group lists its items bare.
                    val multi = groups.size > 1
                    for (pair in groups as List<Pair<NoteSection, List<Any?>>>) {
                        val group = pair.first
                        val items = pair.second
                        if (multi) {
                            LazyListScope.item(scope, KeyFormat.header("header_", group.name), e0.b_2(true, 1452762514, ComposableContent(group, 4)), 2)
                        }
                        scope.items(items.size, ItemKeyLambda(16, CompositionKeyLambda(12), items), ItemIndexLambda(15, items), e0.b_2(true, -632812321, ListItemRenderer(items, fifth as Function1<*, *>, d, 4)))
                    }
                    // The hint row is added only once loading has finished.
                    if (!(e.value as NotesUiState).isLoading) {
                        LazyListScope.item(scope, "hint", ComposableSingletons.lambda2, 2)
                    }
                } else {
                    LazyListScope.item(scope, "empty", e0.b_2(true, -634403913, ListItemContent(b, 3)), 2)
                }
            }
            2 -> {
                val sampleText = p1 as String
                Intrinsics.checkNotNullParameter(sampleText, "sampleText")
                val state = second as MutableState<TextFieldValue>
                val value = state.value
                // The text is replaced with the sample and the cursor is collapsed at its end. For
                // "abc", both ends are 3.
                state.value = TextFieldValue(sampleText, TextRange(sampleText.length, sampleText.length))
                // The old value was read before the overwrite. The update only launches when the
                // previous text was non-empty and differs from the sample.
                if (value.text.length > 0 && !Intrinsics.areEqual(value.text, sampleText)) {
                    (first as CoroutineScope).launch { runImportAction(third as SnackbarHostState, fourth as String, fifth as String, value, state) }
                }
            }
            3 -> {
                val focusState = p1 as FocusState
                Intrinsics.checkNotNullParameter(focusState, "focusState")
                // Parsing only happens on focus loss, and only while first is null.
                if (!focusState.isFocused && first == null) {
                    val b = second as MutableState<Boolean>
                    // After a successful parse, b becomes true. The parse is skipped while
                    // isChecked(b) holds, so a later blur will not reparse.
                    if (!b.value) {
                        val d = third as MutableState<String>
                        val parseResult = TimeParser.parse(d.value)
                        val time = parseResult.time
                        // Without a parsed time nothing changes, and the typed text stays as it
                        // was.
                        if (time != null) {
                            d.value = parseResult.title
                            (fourth as MutableState<LocalTime>).value = time
                            b.value = true
                            // The duration is optional. When it is present, it is narrowed to Int
                            // minutes.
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
                val c = first as ScreenContent
                // An empty slot adds nothing, not even the upcoming header.
                if (c.slot.isNotEmpty()) {
                    LazyListScope.item(scope, "upcoming-header", ScheduleComposables.upcomingHeader, 2)
                    for (section in c.slot as Iterable<SectionState>) {
                        val b = second as MutableState<Boolean>
                        // Section headers appear only when selection is set, independent of
                        // whether the items are shown.
                        if (c.selection) {
                            LazyListScope.item(scope, KeyFormat.header("up-h-", section.label.name), e0.b_2(true, 829921767, app.schedule.ComposableBlock(section, c, b, 9)), 2)
                        }
                        // Items of the LATER section are hidden when collapseLater is set, unless
                        // b is true. All other sections always show their items.
                        if (section.label != SectionLabel.LATER || !c.collapseLater || b.value as Boolean) {
                            scope.items(section.item.size, ItemKeyLambda(29, ReminderLambda(5), section.item), ItemIndexLambda(19, section.item), e0.b_2(true, -1091073711, CalendarDayLambda(section.item, third as Function1<*, *>, fourth as Function2<*, *, *>, fifth as Function1<*, *>, 1)))
                        }
                    }
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                Intrinsics.checkNotNullParameter(scope, "\$this\$LazyColumn")
                (first as Function1<LazyListScope, Unit>).invoke(scope)
                (third as Function1<LazyListScope, Unit>).invoke(scope)
                // The first and third content builders run first, so their items come before this.
                // The empty row needs both lists empty and second null.
                if ((fourth as List<*>).isEmpty() && (fifth as SnapshotStateList<*>).isEmpty() && second == null) {
                    LazyListScope.item(scope, "day-empty", ScheduleComposables.dayEmpty, 2)
                }
            }
        }
    }
}
