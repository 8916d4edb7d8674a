package app.notes.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NoteRepository
import com.calrotix.app.domain.model.Note
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NoteShareViewModel(
    val context: Context,
    val noteRepository: NoteRepository,
) : ViewModel() {
    var lastContent: String? = null
    var job: Job? = null
    var version: Long = 0L

    /** Поколение, для которого уже запущено создание заметки. */
    var renderedVersion: Long? = null

    private val _state = MutableStateFlow<LoadResult>(IdleResult)
    val state: MutableStateFlow<LoadResult> = _state

    /** Создаёт заметку из загруженного файла не более одного раза на поколение. */
    fun createNote(onCreated: (String) -> Unit) {
        val ready = _state.value as? ReadyResult ?: return
        val requestGeneration = version
        // Marked before the launch, so a second tap while the note is still being created is
        // ignored.
        if (renderedVersion == requestGeneration) return
        renderedVersion = requestGeneration
        viewModelScope.launch {
            val noteId = Note(body = ready.body, customTitle = ready.title.ifBlank { null }).also { noteRepository.upsertNote(it) }.id
            // After reset or a new version the callback is skipped, but the note has still been
            // created.
            if (version == requestGeneration) onCreated(noteId)
        }
    }

    /** Отменяет текущую загрузку и начинает новое поколение. */
    fun nextVersion(): Long {
        job?.cancel(null)
        job = null
        // Bumping the version makes any result from the cancelled load and any pending callback
        // from createNote stale.
        version += 1L
        return version
    }

    fun reset() {
        nextVersion()
        _state.value = IdleResult
        lastContent = null
    }

    companion object
}
