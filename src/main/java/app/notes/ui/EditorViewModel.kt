package app.notes.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NoteRepository
import repository.SettingsRepository
import app.security.SecretMode
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.Visibility
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
internal class EditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val noteRepository: NoteRepository,
    settingsRepository: SettingsRepository,
    private val deletedBuffer: DeletedNoteBuffer,
    private val secretMode: SecretMode
) : ViewModel() {

    private val _loaded = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = _loaded.asStateFlow()

    /**
     * A missing "noteId" argument is handled the same as "new".
     */
    private val noteId: String = savedStateHandle["noteId"] ?: "new"
    val template: String? = savedStateHandle.get<String>("template")?.takeIf { it.isNotBlank() }

    val autosaveEnabled: StateFlow<Boolean> = settingsRepository.appSettings
        .map { it.autosaveEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val savedStateHandle = savedStateHandle

    /**
     * The draft is restored from saved state so typed text survives process recreation.
     * setDraftBody writes both places.
     */
    private val _draftBody = MutableStateFlow(savedStateHandle.get<String>("draft_body") ?: "")
    val draftBody: StateFlow<String> = _draftBody.asStateFlow()
    private val _draftTitle = MutableStateFlow(savedStateHandle.get<String>("draft_title") ?: "")
    val draftTitle: StateFlow<String> = _draftTitle.asStateFlow()
    /**
     * A title of only whitespace becomes null.
     */
    val currentTitle: String? get() = _draftTitle.value.trim().ifEmpty { null }
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()
    private val _color = MutableStateFlow(HabitColor.SAGE)
    val color: StateFlow<HabitColor> = _color.asStateFlow()
    private val _visibility = MutableStateFlow(Visibility.NORMAL)
    val visibility: StateFlow<Visibility> = _visibility.asStateFlow()
    private val _locked = MutableStateFlow(false)
    private val saveMutex = Mutex()

    private var currentNote: Note? = null

    private val _currentNoteId = MutableStateFlow<String?>(null)
    val history = _currentNoteId
        .flatMapLatest { id -> if (id == null) flowOf(emptyList()) else noteRepository.observeHistory(id) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        viewModelScope.launch { initialLoad() }
        viewModelScope.launch { observeSecret() }
    }

    private suspend fun initialLoad() {
        // An id that finds no note leaves currentNote null, so the first non-empty save creates a
        // new note.
        val note = if (noteId == "new") null else noteRepository.getNote(noteId)
        if (note != null) {
            currentNote = note
            _currentNoteId.value = note.id
            _color.value = note.color
            _visibility.value = note.visibility
        }
        // Set even when no note was found, so the screen always leaves its loading state.
        _loaded.value = true
    }

    private suspend fun observeSecret() {
        secretMode.active.collect { _locked.value = it }
    }

    /** Writes new body and title onto the loaded note without moving its timestamp. */
    private suspend fun updateContent(body: String, title: String?) {
        val note = currentNote ?: return
        noteRepository.update(note.copy(body = body, title = title))
    }

    private suspend fun saveNote(body: String, title: String?) {
        // Checked again inside the mutex because secret mode can turn on after save() returned a
        // running job.
        if (_locked.value) return
        val existing = currentNote
        if (existing == null) {
            // Nothing typed yet: don't create an empty note.
            if (body.isBlank() && title == null) return
            // Truncated to whole seconds in UTC, the same granularity nextUpdatedAt compares
            // against.
            val now = LocalDateTime.ofEpochSecond(Instant.now().epochSecond, 0, ZoneOffset.UTC)
            val created = Note(
                body = body,
                title = title,
                color = _color.value,
                createdAt = now,
                updatedAt = now,
                visibility = _visibility.value
            )
            noteRepository.upsert(created)
            currentNote = created
            _currentNoteId.value = created.id
            savedStateHandle["created_id"] = created.id
            noteRepository.recordHistory(created)
            return
        }
        val updated = existing.copy(body = body, title = title, updatedAt = nextUpdatedAt(existing))
        noteRepository.upsert(updated)
        currentNote = updated
        noteRepository.recordHistory(updated)
    }

    fun setDraftBody(value: String) {
        _draftBody.value = value
        savedStateHandle["draft_body"] = value
    }

    fun save(): Job {
        if (_locked.value) {
            // Returns an already completed Job, so callers can join or cancel the result the same
            // way in both branches.
            return Job().apply { complete() }
        }
        // Body and title are read before launching, so typing after this call does not change what
        // this save writes.
        val body = _draftBody.value
        val title = currentTitle
        // The mutex runs saves one at a time. Without it, two saves of a new note could both see
        // currentNote as null and create two notes.
        return viewModelScope.launch { saveMutex.withLock { saveNote(body, title) } }
    }

    companion object {
        /** Current time, but at least one second after the note's last update so saves stay ordered. */
        fun nextUpdatedAt(note: Note): LocalDateTime {
            // For example, updatedAt at second 1000 and now at 1000 gives 1001, while now at 1005
            // gives 1005.
            val epochSecond = Instant.now().epochSecond
            val offset = ZoneOffset.UTC
            return LocalDateTime.ofEpochSecond(
                max(epochSecond, note.updatedAt.toEpochSecond(offset) + 1L),
                0,
                offset
            )
        }
    }
}
