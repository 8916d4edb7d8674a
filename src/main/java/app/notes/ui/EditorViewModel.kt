/*
 * Backs the note editor: it keeps the draft title and body in StateFlows mirrored into
 * SavedStateHandle, and writes them to NoteRepository on demand. save() snapshots the draft and
 * runs persistNote under a mutex. The first save that has content creates the note; later saves
 * copy currentNote with a strictly increasing updatedAt. Each write also stores an auto version.
 * Setting createdIdState switches the history flow to that note's versions.
 */
package app.notes.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NoteRepository
import repository.SettingsRepository
import app.settings2.FlagState
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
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

/**
 * The opt-in covers flatMapLatest, which the history flow uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class EditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val noteRepository: NoteRepository,
    internal val settingsRepository: SettingsRepository,
    internal val deletedBuffer: DeletedNoteBuffer,
    internal val secretMode: FlagState
) : ViewModel() {

    internal val busyState = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * With no "noteId" argument the editor starts as a new note; "new" is the marker that
     * initialLoad and persistNote test for.
     */
    internal val noteId: String = savedStateHandle["noteId"] ?: "new"
    /**
     * A blank template string is treated as no template.
     */
    val template: String? = savedStateHandle.get<String>("template")?.takeIf { it.isNotBlank() }

    /**
     * Reads true until the settings store emits its first value.
     */
    val autosaveEnabled: StateFlow<Boolean> = settingsRepository.settingsStore
        .map { it.autosaveEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    internal val savedStateHandle = savedStateHandle

    /**
     * Drafts start from values saved under "draft_body" and "draft_title", so text typed before
     * the state was recreated comes back. The setters below write both keys again on every change.
     */
    internal val draftBodyState = MutableStateFlow(savedStateHandle.get<String>("draft_body") ?: "")
    val draftBody: StateFlow<String> = draftBodyState.asStateFlow()
    internal val draftTitleState = MutableStateFlow(savedStateHandle.get<String>("draft_title") ?: "")
    val draftTitle: StateFlow<String> = draftTitleState.asStateFlow()
    /**
     * Trims the draft and turns an empty result into null, e.g. "  Plan " gives "Plan" and "   "
     * gives null.
     */
    val currentTitle: String? get() = draftTitleState.value.trim().ifEmpty { null }
    internal val savingState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = savingState.asStateFlow()
    internal val colorState = MutableStateFlow(HabitColor.SAGE)
    val color: StateFlow<HabitColor> = colorState.asStateFlow()
    internal val visibilityState = MutableStateFlow(Visibility.NORMAL)
    val visibility: StateFlow<Visibility> = visibilityState.asStateFlow()
    internal val lockedState = MutableStateFlow(false)
    /**
     * Serializes persistNote calls from save(). Without it, two quick saves on a new note could
     * both see currentNote as null and each create a note.
     */
    internal val saveMutex = Mutex()

    /**
     * Stays null until a note is loaded or created; persistNote creates a note while it is null
     * and updates one otherwise.
     */
    internal var currentNote: Note? = null

    internal val createdIdState = MutableStateFlow<String?>(null)
    /**
     * Switching ids cancels the previous version query. WhileSubscribed(5000) keeps the query
     * running for five seconds after the last collector leaves.
     */
    val history = createdIdState
        .flatMapLatest { id -> if (id == null) flowOf(emptyList()) else noteRepository.observeVersions(id) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        // Both coroutines run concurrently in viewModelScope, with no ordering between them.
        viewModelScope.launch { NoteEditInitializer(this@EditorViewModel).run() }
        viewModelScope.launch { observeSecret() }
    }

    /**
     * When the note is missing, fields keep their defaults, but busyState still becomes true so
     * loaded reports completion.
     */
    private suspend fun initialLoad() {
        val note = if (noteId == "new") null else noteRepository.getNote(noteId)
        if (note != null) {
            currentNote = note
            createdIdState.value = note.id
            colorState.value = note.color
            visibilityState.value = note.visibility
        }
        busyState.value = true
    }

    /** A secret note open when secret mode turns off is saved, and the editor closes. */
    private suspend fun observeSecret() {
        InitialLoadSuspend(this)()
    }

    /** Writes new body and title onto the loaded note without moving its timestamp. */
    internal suspend fun updateNote(body: String, title: String?) {
        // Returns without writing when no note is loaded. currentNote itself is not replaced.
        val note = currentNote ?: return
        noteRepository.upsertNote(note.copy(body = body, customTitle = title))
    }

    suspend fun persistNote(body: String, title: String?) {
        // Checked again inside the mutex because the note can be deleted (NoteCommitter locks the
        // editor) after save() returned a running job.
        if (lockedState.value) return
        val existing = currentNote
        if (existing == null) {
            // Nothing typed yet: don't create an empty note.
            if (body.isBlank() && title == null) return
            // Truncated to whole seconds in UTC, matching the second-based arithmetic in
            // nextUpdatedAt.
            val now = LocalDateTime.ofEpochSecond(Instant.now().epochSecond, 0, ZoneOffset.UTC)
            val created = Note(
                body = body,
                customTitle = title,
                color = colorState.value,
                createdAt = now,
                updatedAt = now,
                visibility = visibilityState.value
            )
            noteRepository.upsertNote(created)
            // Set right after the insert so the next call takes the update branch instead of
            // creating a second note.
            currentNote = created
            createdIdState.value = created.id
            // Storing the new id under "created_id" keeps it in the saved state along with the
            // drafts.
            savedStateHandle["created_id"] = created.id
            noteRepository.saveAutoVersion(created)
            return
        }
        // Because of nextUpdatedAt, this save's timestamp is always later than the previous one.
        val updated = existing.copy(body = body, customTitle = title, updatedAt = nextUpdatedAt(existing))
        noteRepository.upsertNote(updated)
        currentNote = updated
        noteRepository.saveAutoVersion(updated)
    }

    fun setDraftBody(value: String) {
        draftBodyState.value = value
        savedStateHandle["draft_body"] = value
    }

    /** Restores [version]: the current draft is written as a version first, then the version's text. */
    fun restoreVersion(version: NoteVersion) {
        // Captured before setDraftBody replaces the draft, so the pre-restore text is what is
        // handed on. A missing title becomes "".
        val body = draftBodyState.value
        val title = currentTitle ?: ""
        setDraftBody(version.body)
        viewModelScope.launch { NoteVersionRestorer(this@EditorViewModel, body, version, title).run() }
    }

    fun onTitleChange(value: String) {
        draftTitleState.value = value
        savedStateHandle["draft_title"] = value
    }

    fun save(): Job {
        if (lockedState.value) {
            // Returns an already completed job, so callers that join it continue immediately.
            return Job().apply { complete() }
        }
        // Body and title are read now, so edits made while the job waits for the mutex are not
        // included.
        val body = draftBodyState.value
        val title = currentTitle
        return viewModelScope.launch { saveMutex.withLock { persistNote(body, title) } }
    }

    companion object {
        /** Current time, but at least one second after the note's last update so saves stay ordered. */
        fun nextUpdatedAt(note: Note): LocalDateTime {
            // Example: if the last update was at second 1000 and now is 1000, the result is 1001;
            // if now is 1005, the result is 1005. Nanoseconds are always 0.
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
