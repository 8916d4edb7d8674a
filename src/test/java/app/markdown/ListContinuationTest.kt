/*
 * Checks ListContinuation.continueList, which compares the value before and after Enter. It
 * returns an edited value that continues or ends a list, or null when the line is not a list.
 */
package app.markdown

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ListContinuationTest {

    /**
     * Simulates Enter at the end of the text: the cursor sits at the end, then a newline is added
     * after it.
     */
    private fun enter(text: String): TextFieldValue? =
        ListContinuation.continueList(TextFieldValue(text, TextRange(text.length)), TextFieldValue(text + "\n", TextRange(text.length + 1)))

    @Test
    fun enterContinuesList() {
        assertEquals(TextFieldValue("- a\n- ", TextRange(6)), enter("- a"))
        // A checked box continues as an unchecked one with the same indent; the cursor goes to the
        // end, 18.
        assertEquals(TextFieldValue("  - [x] a\n  - [ ] ", TextRange(18)), enter("  - [x] a"))
        // Numbered items count up: 3 is followed by 4.
        assertEquals(TextFieldValue("3. a\n4. ", TextRange(8)), enter("3. a"))
        assertEquals(TextFieldValue("> a\n> ", TextRange(6)), enter("> a"))
    }

    @Test
    fun enterOnEmptyItemEndsList() {
        // Enter on an item with no text removes its marker and ends the list.
        assertEquals(TextFieldValue("- a\n", TextRange(4)), enter("- a\n- "))
    }

    @Test
    fun plainLineIsLeftAlone() {
        assertNull(enter("text"))
    }
}
