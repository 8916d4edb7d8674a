/*
 * Under saveMutex and only while unlocked, persists a template, first updating the note under the
 * old id when forced and that id differs from the name.
 */
package app.notes.ui

import kotlinx.coroutines.sync.withLock

private suspend fun EditorViewModel.syncTemplate(
  forceSave: Boolean,
  templateId: String,
  templateName: String,
  templateTitle: String,
) {
  saveMutex.withLock {
    if (lockedState.value) return
    if (forceSave && templateId != templateName) {
      updateNote(templateId, templateTitle)
    }
    persistNote(templateName, templateTitle)
  }
}
