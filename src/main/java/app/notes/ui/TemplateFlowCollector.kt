/*
 * Two flow helpers: one forwards a note's version list from the repository, the other emits a
 * single value after transforming it.
 */
package app.notes.ui

import app.sync.NoteRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend inline fun FlowCollector<List<*>>.collectVersions(
  editor: EditorViewModel,
  note: String?,
) {
  // A null note id emits one empty list instead of querying the repository.
  val s = if (note == null) flowOf(emptyList()) else (editor.noteRepository as NoteRepositoryImpl).observeVersions(note)
  emitAll(s)
}

private suspend inline fun <T, R> FlowCollector<R>.emitTransformed(
  value: T,
  crossinline op: suspend (T) -> R,
) {
  emit(op(value))
}
