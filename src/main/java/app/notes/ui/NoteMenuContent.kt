/*
 * Emits the note's main menu entries in a fixed order and forwards each click to its callback.
 * Both state values are read during composition, so toggling the lock flag or editing the text
 * recomposes the menu. The lock entry disappears entirely when it is hidden, while the share entry
 * always stays visible and only becomes disabled.
 */
package app.notes.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Пункты основного меню заметки. «Поделиться» доступно только для непустого текста. */
@Composable
fun ColumnScope.NoteMenuItems(
    hideLockItem: MutableState<Boolean>,
    noteText: MutableState<TextFieldValue>,
    onTags: () -> Unit,
    onHistory: () -> Unit,
    onPin: () -> Unit,
    pinTrailing: @Composable () -> Unit,
    onExport: () -> Unit,
    onLock: () -> Unit,
    lockTrailing: @Composable () -> Unit,
    onShare: () -> Unit,
) {
    DropdownMenuItem(text = { Text("Теги") }, onClick = onTags)
    DropdownMenuItem(text = { Text("История") }, onClick = onHistory)
    DropdownMenuItem(text = { Text("Закрепить") }, onClick = onPin, trailingIcon = pinTrailing)
    DropdownMenuItem(text = { Text("Экспорт") }, onClick = onExport)
    if (!hideLockItem.value) {
        DropdownMenuItem(text = { Text("Блокировка") }, onClick = onLock, trailingIcon = lockTrailing)
    }
    // Whitespace-only text such as "  \n" counts as blank and disables sharing.
    val canShare = noteText.value.text.isNotBlank()
    DropdownMenuItem(text = { Text("Поделиться") }, onClick = onShare, enabled = canShare)
}
