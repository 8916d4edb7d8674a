/*
 * Under saveMutex, records the current body and title via updateNote when they differ from the
 * version, then persists the version's body, using the current title when the version has none.
 */
package app.notes.ui

import com.calrotix.app.domain.model.NoteVersion
import kotlinx.coroutines.sync.withLock

internal class NoteVersionRestorer(
        private val editor: EditorViewModel,
        private val body: String,
        private val version: NoteVersion,
        private val title: String
) {

    suspend fun run() {
        editor.saveMutex.withLock {
            if (editor.lockedState.value) return@withLock

            if (body != version.body || title != version.title) {
                editor.updateNote(body, title)
            }
            editor.persistNote(version.body, version.title ?: title)
        }
    }
}
