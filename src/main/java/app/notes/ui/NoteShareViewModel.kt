package app.notes.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notes.data.NoteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NoteShareViewModel(
    val context: Context,
    val noteRepository: NoteRepository,
) : ViewModel() {
    var currentUri: String? = null
    var loadJob: Job? = null
    var generation: Long = 0L

    /** Поколение, для которого уже запущено создание заметки. */
    var createdGeneration: Long? = null

    private val _state = MutableStateFlow<LoadResult>(IdleResult)
    val state: StateFlow<LoadResult> = _state.asStateFlow()

    /** Создаёт заметку из загруженного файла не более одного раза на поколение. */
    fun createNote(onCreated: (Long) -> Unit) {
        val ready = _state.value as? ReadyResult ?: return
        val requestGeneration = generation
        // Marked before the launch, so a second tap while the note is still being created is
        // ignored.
        if (createdGeneration == requestGeneration) return
        createdGeneration = requestGeneration
        viewModelScope.launch {
            val noteId = noteRepository.createNote(ready.title, ready.text)
            // After reset or a new generation the callback is skipped, but the note has still been
            // created.
            if (generation == requestGeneration) onCreated(noteId)
        }
    }

    /** Отменяет текущую загрузку и начинает новое поколение. */
    fun startNewGeneration(): Long {
        loadJob?.cancel(null)
        loadJob = null
        // Bumping the generation makes any result from the cancelled load and any pending callback
        // from createNote stale.
        generation += 1L
        return generation
    }

    fun reset() {
        startNewGeneration()
        _state.value = IdleResult
        currentUri = null
    }

    companion object
}
