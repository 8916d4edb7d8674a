/*
 * Drives the running app through the notes screens with Compose test rules under Robolectric, and
 * checks both what is shown and what NoteRepository stores. Notes are seeded straight into the
 * repository; then the app is started and steered by test tags, texts and menu items. Room and
 * file reads finish off the main thread, so most steps idle the main looper and then poll with
 * until or waitForTag before asserting. Shared files, QR links and exports go through intents that
 * the tests either build or catch from the shadowed application.
 */
package app.notes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.Lifecycle
import app.settings2.FlagState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.isSpecified
import app.JobTest
import app.repository.NoteRepository
import com.calrotix.app.MainActivity
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.Visibility
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The note jobs: the notes tab, the editor, versions, import of a shared file, export. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoteJobsTest : JobTest() {
    /**
     * Cast to the concrete NoteRepository, whose calls the tests use both to seed notes and to
     * read back what the UI stored.
     */
    private val notes get() = graph.noteRepository.get() as NoteRepository

    @Before
    fun onboardingSeen() {
        // Each test starts past onboarding, so the tab bar is shown at once.
        skipOnboarding()
    }

    /** Waits for work the app does off the main thread (Room, file reads) to show. */
    private fun until(done: () -> Boolean) = runCatching {
        // The runCatching around this call swallows the timeout. A condition that never holds
        // therefore falls through to the caller's own assertion, which then reports the real
        // values.
        compose.waitUntil(10_000) {
            // Idling the main looper on every poll lets callbacks posted from background work run
            // before done is checked.
            shadowOf(Looper.getMainLooper()).idle()
            done()
        }
    }

    /**
     * Unlike until, a timeout here throws, so a missing text fails the test at this point. The
     * substring flag lets part of a longer text match.
     */
    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openNotesTab() {
        waitForText(app.getString(com.calrotix.app.R.string.tab_notes))
        // onNodeWithText would fail on more than one match, so onFirst clicks the first node that
        // carries the tab label.
        compose.onAllNodesWithText(app.getString(com.calrotix.app.R.string.tab_notes)).onFirst().performClick()
        idle()
    }

    /**
     * Starts the app, opens the notes tab and enters the editor of a note that is already stored.
     * The list row is found by the tag built from the note's id.
     */
    private fun openNote(note: Note) {
        start()
        openNotesTab()
        waitForTag("note-" + note.id)
        compose.onNodeWithTag("note-" + note.id).performClick()
        idle()
        waitForTag("editor-body")
    }

    /**
     * Built on until, so a tag that never appears does not throw here; the next interaction with
     * that tag fails instead.
     */
    private fun waitForTag(tag: String) = until { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    /** Picks [item] from the editor's menu. */
    private fun menu(item: String) {
        compose.onNodeWithTag("editor-menu").performClick()
        idle()
        compose.onNodeWithText(item).performClick()
        idle()
    }

    /**
     * Returns the editor's text as an annotated string, so tests can check both the shown
     * characters and the span styles laid over them.
     */
    private fun body() = compose.onNodeWithTag("editor-body").fetchSemanticsNode().config[SemanticsProperties.EditableText]

    /**
     * Null once the note is deleted, which the delete and undo checks rely on.
     */
    private fun stored(id: String) = runBlocking { notes.getNote(id) }

    /** Leaves the editor and waits until the note [id] is stored with [body]. */
    private fun leaveEditorStoring(id: String, body: String) {
        compose.onNodeWithTag("editor-back").performClick()
        idle()
        // Saving happens after the back tap, so the stored body is polled before the assertion.
        until { stored(id)?.body == body }
        assertEquals(body, stored(id)?.body)
    }

    /**
     * Also stores an automatic version of the seeded text, so the history has an entry to restore
     * or compare against.
     */
    private fun seed(body: String, title: String? = null) =
        Note(body = body, customTitle = title).also { runBlocking { notes.upsertNote(it); notes.saveAutoVersion(it) } }

    @Test
    fun notesListSearchesPinsDeletesAndUndoes() {
        val other = seed("call mom #family")
        start()
        openNotesTab()
        compose.onNodeWithTag("notes-new").performClick()
        idle()
        waitForTag("editor-body")
        compose.onNodeWithTag("editor-title").performTextInput("Shopping")
        compose.onNodeWithTag("editor-body").performTextInput("milk and bread #food")
        compose.onNodeWithTag("editor-back").performClick()
        idle()
        // Two notes are expected: the seeded one and the one just typed.
        until { runBlocking { notes.getAllNotes() }.size == 2 }
        val created = runBlocking { notes.getAllNotes() }.single { it.id != other.id }
        assertEquals("Shopping", created.customTitle)
        assertEquals("milk and bread #food", created.body)
        // The tag list comes from the hashtag in the body, without the hash sign.
        assertEquals(listOf("food"), created.tags)

        // onNode needs exactly one match, so the search field must be the only editable field on
        // the list screen.
        val search = compose.onNode(hasSetTextAction())
        // Both query forms, a body search and a tag search, must keep the new note and hide the
        // seeded one, whose body and tag differ.
        for (query in listOf("body:milk", "tag:food")) {
            search.performTextClearance()
            search.performTextInput(query)
            idle()
            compose.onNodeWithTag("note-" + created.id).assertExists()
            compose.onNodeWithTag("note-" + other.id).assertDoesNotExist()
        }
        search.performTextClearance()
        idle()

        // A long press on a row pins the note; the title is then shown with the pin prefix.
        compose.onNodeWithTag("note-" + created.id).performTouchInput { longClick() }
        idle()
        until { stored(created.id)!!.pinned }
        assertTrue(stored(created.id)!!.pinned)
        waitForText("📌 Shopping")

        compose.onNodeWithTag("note-" + created.id).performClick()
        idle()
        waitForTag("editor-body")
        // performScrollTo brings the delete button into view before it is clicked.
        compose.onNodeWithTag("editor-delete").performScrollTo().performClick()
        idle()
        until { stored(created.id) == null }
        assertEquals(null, stored(created.id))
        // Deleting returns to the list with an Undo action. Taking it stores the note again with
        // its body unchanged.
        waitForText("Undo")
        compose.onNodeWithText("Undo").performClick()
        idle()
        until { stored(created.id) != null }
        assertEquals("milk and bread #food", stored(created.id)?.body)
        compose.onNodeWithTag("note-" + created.id).assertExists()
    }

    @Test
    fun editorStylesMarkdownAndTogglesChecklistOnTap() {
        val note = seed("- [ ] milk\n- [ ] eggs")
        openNote(note)
        // Appends Markdown after the checklist: a heading marker and bold markers.
        compose.onNodeWithTag("editor-body").performTextInput("\n## Plan **now**")
        idle()
        val shown = body()
        // The shown text hides the markers, so the last line reads Plan now. The stored body keeps
        // them, as the body checked when leaving shows.
        assertTrue(shown.text, shown.text.endsWith("\nPlan now"))
        assertTrue(shown.spanStyles.any { it.item.fontWeight == FontWeight.Bold && shown.text.substring(it.start, it.end) == "now" })
        assertTrue(shown.spanStyles.any { it.item.fontSize.isSpecified && shown.text.substring(it.start, it.end).startsWith("Plan") })

        tapBox(2, 0)
        assertTrue(body().text, body().text.startsWith("- [x] milk\n- [ ] eggs"))
        leaveEditorStoring(note.id, "- [x] milk\n- [ ] eggs\n## Plan **now**")
    }

    /** A tap on the box that starts at [start] on [line], measured from the text's inset as the tap handler does. */
    private fun tapBox(start: Int, line: Int) {
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithTag("editor-body").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val layout = layouts.first()
        // Horizontal centre of the three characters from start to start plus two, that is, from
        // the opening bracket to the closing one.
        val box = (layout.getBoundingBox(start).left + layout.getBoundingBox(start + 2).right) / 2
        val density = app.resources.displayMetrics.density
        compose.onNodeWithTag("editor-body").performTouchInput {
            // Adds 20 dp and 8 dp to move from text coordinates to the field's coordinates.
            // Vertically, the tap hits the middle of the line.
            click(Offset(box + 20 * density, (layout.getLineTop(line) + layout.getLineBottom(line)) / 2 + 8 * density))
        }
        idle()
    }

    @Test
    fun boxThatEndsTheNoteTogglesOnTap() {
        val note = seed("Shop\n- [ ]")
        openNote(note)
        tapBox(7, 1)
        assertEquals("Shop\n- [x]", body().text)
        leaveEditorStoring(note.id, "Shop\n- [x]")
    }

    @Test
    fun enterContinuesAndEndsListsAndEditsUndoAndRedo() {
        val note = seed("Groceries")
        openNote(note)
        val field = compose.onNodeWithTag("editor-body")
        // Typing a list item and pressing Enter continues the list with a new marker.
        field.performTextInput("\n- milk")
        field.performTextInput("\n")
        idle()
        assertEquals("Groceries\n- milk\n- ", body().text)
        // Enter on an item that holds only its marker ends the list and removes that marker,
        // leaving the bare line break.
        field.performTextInput("\n")
        idle()
        assertEquals("Groceries\n- milk\n", body().text)

        // Undo steps back to the state before the list was ended; redo applies that step again.
        compose.onNodeWithTag("editor-undo").performClick()
        idle()
        assertEquals("Groceries\n- milk\n- ", body().text)
        compose.onNodeWithTag("editor-redo").performClick()
        idle()
        assertEquals("Groceries\n- milk\n", body().text)
        leaveEditorStoring(note.id, "Groceries\n- milk\n")
    }

    @Test
    fun olderVersionIsRestored() {
        val note = seed("first draft")
        openNote(note)
        compose.onNodeWithTag("editor-body").performTextInput(" and more")
        leaveEditorStoring(note.id, "first draft and more")
        // The seeded version is the one still holding the old body, and its preview is what the
        // history list shows.
        val old = runBlocking { notes.getAllVersions() }.single { it.noteId == note.id && it.body == "first draft" }

        waitForTag("note-" + note.id)
        compose.onNodeWithTag("note-" + note.id).performClick()
        idle()
        waitForTag("editor-body")
        // Opens the editor menu item that lists the note's stored versions.
        menu("История")
        compose.onNodeWithText(old.preview).performClick()
        idle()
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.notes_diff_restore)).performClick()
        idle()
        assertEquals("first draft", body().text)
        // The restore is stored before the editor is left (leaving ends the editor's work).
        until { stored(note.id)?.body == "first draft" }
        leaveEditorStoring(note.id, "first draft")
    }

    @Test
    fun versionDiffRevertsOneChange() {
        val note = seed("a\nb\nc\nd\ne\nf\ng\nh\ni")
        runBlocking { notes.upsertNote(note.copy(body = "A\nb\nc\nd\ne\nf\ng\nh\nI")) }
        openNote(note)
        menu("История")
        // Opens the seeded version from the history list by its shown text.
        compose.onNodeWithText("a").performClick()
        idle()
        // Unchanged lines between the two changes are folded; the tapped change is taken back alone.
        waitForText("⋯ 3")
        compose.onNodeWithText("A").performClick()
        idle()
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.notes_diff_revert_hunk)).performClick()
        idle()
        assertEquals("a\nb\nc\nd\ne\nf\ng\nh\nI", body().text)
        compose.onNodeWithContentDescription(app.getString(com.calrotix.app.R.string.common_close)).performClick()
        idle()
        leaveEditorStoring(note.id, "a\nb\nc\nd\ne\nf\ng\nh\nI")
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun highlightButtonWrapsSelectionInPickedColour() {
        val note = seed("buy milk")
        openNote(note)
        // Selects characters 4 to 8, the word milk.
        compose.onNodeWithTag("editor-body").performTextInputSelection(TextRange(4, 8))
        // format-8 is the formatting-bar button that opens the colour dialog checked next.
        compose.onNodeWithTag("format-8").performScrollTo().performClick()
        idle()
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.hl_title)).assertExists()
        compose.onNodeWithTag("highlight-apply").performClick()
        idle()
        // The stored form wraps the selection between double equals signs, with a hash, six
        // upper-case hex digits for the picked colour and a colon before the text.
        val stored = Regex("buy ==#([0-9A-F]{6}):milk==")
        until { stored(note.id)?.body?.matches(stored) == true }
        val hex = stored.matchEntire(stored(note.id)!!.body)!!.groupValues[1]
        val shown = body()
        // The hex value has no alpha, so 0xFF000000 is or-ed in to compare with an opaque colour;
        // for example, FF0000 becomes 0xFFFF0000.
        assertTrue(shown.spanStyles.any { it.item.background == Color(hex.toLong(16) or 0xFF000000) && shown.text.substring(it.start, it.end) == "milk" })
    }

    @Test
    fun noteColourAndVisibilityAreStored() {
        val note = seed("plans")
        openNote(note)
        compose.onNodeWithTag("editor-color").performClick()
        idle()
        // The dialog's clickable nodes follow HabitColor's order, so PLUM's ordinal picks its
        // swatch.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[HabitColor.PLUM.ordinal].performClick()
        idle()
        until { stored(note.id)?.color == HabitColor.PLUM }
        assertEquals(HabitColor.PLUM, stored(note.id)?.color)
        // Tapping the private visibility option is stored as Visibility.PRIVATE.
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.visibility_private)).performClick()
        idle()
        until { stored(note.id)?.visibility == Visibility.PRIVATE }
        assertEquals(Visibility.PRIVATE, stored(note.id)?.visibility)
    }

    @Test
    fun lockedNoteIsSavedAndClosedWhenSecretModeTurnsOff() {
        (graph.flagState.get() as FlagState).flag.value = true
        val note = seed("diary")
        openNote(note)
        // Secret mode on: edits are still saved.
        compose.onNodeWithTag("editor-body").performTextInput(" today")
        // The lock menu item marks the open note as SECRET.
        menu("Блокировка")
        until { stored(note.id)?.visibility == Visibility.SECRET }
        assertEquals(Visibility.SECRET, stored(note.id)?.visibility)
        compose.onNodeWithTag("editor-body").performTextInput(" late")

        // Leaving the app turns secret mode off: the open secret note is saved and closed.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        // The edit typed after locking is stored as well.
        until { stored(note.id)?.body == "diary today late" }
        assertEquals("diary today late", stored(note.id)?.body)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        waitForTag("notes-new")
        // After resuming, the editor is gone and the secret note is not listed, since secret mode
        // is now off.
        compose.onAllNodesWithTag("editor-body").assertCountEquals(0)
        compose.onAllNodesWithTag("note-" + note.id).assertCountEquals(0)
    }

    @Test
    fun editorMenuPinsAndInsertsATag() {
        seed("call mom #family")
        val note = seed("buy milk")
        openNote(note)
        menu("Закрепить")
        until { stored(note.id)?.pinned == true }
        assertTrue(stored(note.id)!!.pinned)
        // The tag menu lists tags from other notes. Picking one appends it to the body, followed
        // by a space.
        menu("Теги")
        compose.onNodeWithText("#family").performClick()
        idle()
        leaveEditorStoring(note.id, "buy milk #family ")
        // Pinning from the menu survives the later edit and save.
        assertTrue(stored(note.id)!!.pinned)
    }

    @Test
    fun noteSharedAsQrLinkIsImported() {
        val note = seed("Agenda\n- [ ] slides", title = "Meeting")
        openNote(note)
        menu("Поделиться")
        compose.onNodeWithTag("note-share-qr").performClick()
        idle()
        // The share sheet first shows the QR image, found by its content description, before the
        // share button is used.
        until { compose.onAllNodesWithContentDescription(app.getString(com.calrotix.app.R.string.note_qr_desc)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.grp_qr_share)).performClick()
        // The chooser wraps the real send intent, whose text carries the link after the first
        // colon and space.
        val chooser = await({ shadowOf(app).nextStartedActivity }) { it?.action == Intent.ACTION_CHOOSER }!!
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = text.substringAfter(": ")
        // Closing the first activity lets the link start a fresh one below.
        scenario!!.close()

        // The link opens the app on another start, which offers the note and stores it.
        start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        waitForText("Meeting")
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.note_import_confirm)).performClick()
        until { runBlocking { notes.getAllNotes() }.size == 2 }
        val copy = runBlocking { notes.getAllNotes() }.single { it.id != note.id }
        // The copy is a new note with its own id but with the original title and body.
        assertEquals("Meeting" to note.body, copy.customTitle to copy.body)
    }

    @Test
    fun noteSavedAsTemplateStartsANewNoteAndIsDeleted() {
        val note = seed("Agenda\n- [ ] ", title = "Meeting")
        // Templates live in the settings repository and are read fresh on each call.
        val templates = { runBlocking { app.settingsRepository.customTemplates.first() } }
        openNote(note)
        compose.onNodeWithTag("editor-save-template").performScrollTo().performClick()
        // Saving as a template copies the note's title and body into a single stored template.
        until { templates().isNotEmpty() }
        val template = templates().single()
        assertEquals("Meeting" to note.body, template.title to template.body)

        // The new-note button offers the template; picking it starts a note with its text.
        compose.onNodeWithTag("editor-back").performClick()
        waitForTag("notes-new")
        compose.onNodeWithTag("notes-new").performClick()
        // In the picker, each template row is tagged like a note row, using the template's id.
        waitForTag("note-" + template.id)
        compose.onNodeWithTag("note-" + template.id).performClick()
        waitForTag("editor-body")
        assertEquals(note.body, body().text)

        // A long press in the picker deletes the template once confirmed.
        compose.onNodeWithTag("editor-back").performClick()
        waitForTag("notes-new")
        compose.onNodeWithTag("notes-new").performClick()
        waitForTag("note-" + template.id)
        // A long press opens a delete confirmation dialog rather than starting a note.
        compose.onNodeWithTag("note-" + template.id).performTouchInput { longClick() }
        waitForText(app.getString(com.calrotix.app.R.string.notes_template_delete_title))
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.notes_delete)).performClick()
        until { templates().isEmpty() }
        assertTrue(templates().isEmpty())
    }

    private fun share(name: String, type: String, bytes: ByteArray): Intent {
        // Writes the bytes into the app cache and sends them to MainActivity as a file URI in
        // EXTRA_STREAM, like an incoming share.
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        return Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java).setType(type)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    }

    @Test
    fun sharedCsvFileBecomesNoteWithTable() {
        start(share("prices.csv", "text/csv", "name,price\nmilk,2\n".toByteArray()))
        // The preview shows the CSV already converted to a Markdown table.
        waitForText("| name | price |", substring = true)
        compose.onNodeWithText(app.getString(com.calrotix.app.R.string.note_import_as_note)).performClick()
        idle()
        until { runBlocking { notes.getAllNotes() }.isNotEmpty() }
        val note = runBlocking { notes.getAllNotes() }.single()
        // The title is the file name without its extension, and the body is the table.
        assertEquals("prices", note.customTitle)
        assertEquals("| name | price |\n|---|---|\n| milk | 2 |\n", note.body)
        // Importing also opens the new note in the editor.
        waitForTag("editor-body")
        assertTrue(body().text.contains("milk"))
    }

    @Test
    fun sharedBinaryFileIsRefused() {
        // Raw bytes are sent with a PNG image type.
        start(share("photo.png", "image/png", byteArrayOf(0x89.toByte(), 0x50, 0, 0x47, 0, 1)))
        waitForText(app.getString(com.calrotix.app.R.string.share_error_binary))
        // With the error shown, no import button is offered and nothing is stored.
        compose.onAllNodesWithText(app.getString(com.calrotix.app.R.string.note_import_as_note)).assertCountEquals(0)
        assertTrue(runBlocking { notes.getAllNotes() }.isEmpty())
    }

    @Test
    fun noteExportsToMarkdownAndSharesIt() {
        val note = seed("- [ ] milk\n| a | b |\n|---|---|\n| 1 | 2 |", title = "Trip")
        openNote(note)
        menu("Экспорт")
        compose.onNodeWithText("Markdown").performClick()
        // Earlier starts may have queued other activities (the notification permission request).
        val chooser = await({ shadowOf(app).nextStartedActivity }) { it?.action == Intent.ACTION_CHOOSER }!!
        // The export is written to exports/note.md in the cache: a heading from the title, a blank
        // line, then the body unchanged.
        assertEquals("# Trip\n\n" + note.body, File(app.cacheDir, "exports/note.md").readText())
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/markdown", send.type)
        // The file is shared through a content URI rather than a file URI.
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }
}
