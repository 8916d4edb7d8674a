/*
 * Persists the given name and title while holding saveMutex, without checking lockedState.
 */
package app.notes.ui

import kotlinx.coroutines.sync.withLock

private suspend fun EditorViewModel.renameTemplate(newName: String, newTitle: String) {
  saveMutex.withLock {
    persistNote(newName, newTitle)
  }
}
