/*
 * Declares two composables. The first emits three share entries in a fixed order (text, file, QR)
 * and forwards each click unchanged to its callback. The second passes its list state, group map,
 * items, width and the current query string to GroupedList, so that list does the layout.
 */
package app.notes.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.ui.list.GroupedList

/** Пункты меню «Поделиться» для заметки. */
@Composable
fun ColumnScope.NoteShareMenuItems(
    onShareText: () -> Unit,
    onShareFile: () -> Unit,
    onShowQr: () -> Unit,
) {
    DropdownMenuItem(text = { Text("Поделиться текстом") }, onClick = onShareText)
    DropdownMenuItem(text = { Text("Поделиться файлом") }, onClick = onShareFile)
    // Only the QR entry carries the test tag "note-share-qr", so renaming that tag breaks any
    // lookup that uses it.
    DropdownMenuItem(
        text = { Text("QR-код") },
        onClick = onShowQr,
        modifier = Modifier.testTag("note-share-qr"),
    )
}

/** Список с группами, подстроенный под доступную ширину. */
@Composable
fun GroupedListPane(
    width: Dp,
    listState: LazyListState,
    groups: Map<*, *>,
    items: List<*>,
    query: MutableState<String>,
    onQueryChange: (String) -> Unit,
    onItemClick: (Any) -> Unit,
    onGroupToggle: (Any) -> Unit,
) {
    // Reading query.value during composition recomposes the pane when the query changes; edits
    // reach the caller only through onQueryChange.
    GroupedList(listState, groups, items, width, query.value, onQueryChange, onItemClick, onGroupToggle)
}
