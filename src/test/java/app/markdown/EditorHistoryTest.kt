/*
 * Checks EditorHistory's undo recording. A pushed value enters history only when its text differs
 * from the current state; a value that differs only in selection replaces the state without an
 * undo entry. A new edit empties the redo stack, and the undo stack is capped at 100.
 */
package app.markdown

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

class EditorHistoryTest {

    @Test
    fun textEditsAreRecordedCursorMovesAreNot() {
        val history = EditorHistory()
        history.pushState(TextFieldValue("a"))
        history.pushState(TextFieldValue("ab"))
        history.pushState(TextFieldValue("ab", TextRange(1)))
        assertEquals(listOf("a"), history.undoStack.map { it.text })
        assertEquals(TextFieldValue("ab", TextRange(1)), history.state.value)
    }

    @Test
    fun newEditClearsRedoAndHistoryIsCapped() {
        val history = EditorHistory()
        history.redoStack.add(TextFieldValue("old"))
        // The pushes from "0" to "150" leave more than 100 earlier states. Only the newest 100 are
        // kept, ending just before "150", so the oldest kept is "50".
        for (i in 0..150) history.pushState(TextFieldValue("$i"))
        assertEquals(false, history.canRedo())
        assertEquals(100, history.undoStack.size)
        assertEquals("50", history.undoStack.first().text)
    }
}
