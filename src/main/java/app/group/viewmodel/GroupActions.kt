/*
 * Builds click handlers that read Compose state holders when clicked, not when built, and hand the
 * result to a view model, the editor history, a callback or the PDF exporter. Several handlers
 * also close their dialog by clearing its flag.
 */
package app.group.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.EditorHistory
import app.notes.ui.EditorViewModel
import app.export.PdfExporter
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalTime

// Empty target counts as 0, empty duration as 7 days.
internal fun createChallengeAction(
  viewModel: GroupViewModel2,
  title: MutableState<String>,
  metric: MutableState<ChallengeMetric>,
  target: MutableState<String>,
  days: MutableState<String>,
  showDialog: MutableState<Boolean>,
): () -> Unit = {
  viewModel.createChallenge(
    title.value,
    metric.value,
    target.value.toIntOrNull() ?: 0,
    days.value.toIntOrNull() ?: 7,
  )
  showDialog.value = false
}

/**
 * The body is assigned before history.reset, so the history starts from the restored text; the
 * selected version and the history panel are then cleared.
 */
internal fun restoreVersionAction(
  version: NoteVersion,
  history: EditorHistory,
  noteViewModel: EditorViewModel,
  bodyField: MutableState<TextFieldValue>,
  selectedVersion: MutableState<NoteVersion?>,
  showHistory: MutableState<Boolean>,
): () -> Unit = {
  // Cursor goes to the end of the restored text.
  bodyField.value = TextFieldValue(version.body, TextRange(version.body.length))
  history.reset(bodyField.value)
  noteViewModel.restoreVersion(version)
  selectedVersion.value = null
  showHistory.value = false
}

/**
 * Nothing is stored here: the dialog closes and a new Note goes into pendingNote. A title of only
 * spaces trims to empty and becomes a null customTitle. The body is kept untrimmed.
 */
internal fun saveNoteAction(
  showDialog: MutableState<Boolean>,
  bodyField: MutableState<TextFieldValue>,
  titleField: MutableState<String>,
  color: MutableState<HabitColor>,
  visibility: MutableState<Visibility>,
  pendingNote: MutableState<Note?>,
): () -> Unit = {
  showDialog.value = false
  val body = bodyField.value.text
  val title = titleField.value.trim()
  pendingNote.value = Note(
    body = body,
    customTitle = title.ifEmpty { null },
    color = color.value,
    visibility = visibility.value,
  )
}

internal fun saveReminderAction(
  date: LocalDate?,
  onSave: (TaskReminder) -> Unit,
  weekly: MutableState<Boolean>,
  weekday: MutableIntState,
  time: MutableState<LocalTime>,
  daysBefore: MutableIntState,
): () -> Unit = {
  val reminder = if (weekly.value) {
    // The null check below exists for this branch, since the plain constructor never yields null.
    TaskReminder.weekly(weekday.intValue, time.value)
  } else {
    // daysBefore counts only when a date is given; without one the reminder uses 0.
    TaskReminder(if (date != null) daysBefore.intValue else 0, time.value)
  }
  if (reminder != null) {
    // If no reminder results, onSave is skipped and nothing else happens.
    onSave(reminder)
  }
}

/**
 * Clicks do nothing while the bitmap is null.
 */
internal fun shareImageAction(
  bitmap: MutableState<Bitmap?>,
  context: Context,
  title: String,
  subtitle: String,
  caption: String,
  fileName: String,
): () -> Unit = {
  val image = bitmap.value
  if (image != null) {
    // A new PdfExporter is created on each click.
    PdfExporter().shareBitmap(context, image, title, subtitle, caption, fileName)
  }
}
