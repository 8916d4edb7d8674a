/*
 * Checks toggleCheckbox by line index. Only the first box on the chosen line flips, later boxes on
 * that line stay, and a line with no box is returned unchanged.
 */
package app.notes

import app.notes.ui.toggleCheckbox
import org.junit.Assert.assertEquals
import org.junit.Test

class ChecklistToggleTest {
    @Test
    fun flipsOnlyTheFirstBoxOfTheTappedLine() {
        val text = "- [ ] milk\n- [x] bread [ ] later\n- [ ] eggs"
        assertEquals("- [ ] milk\n- [ ] bread [ ] later\n- [ ] eggs", toggleCheckbox(1, text))
        assertEquals("- [x] milk\n- [x] bread [ ] later\n- [ ] eggs", toggleCheckbox(0, text))
    }

    @Test
    fun lineWithoutBoxStaysAsItIs() {
        assertEquals("plain [link]\n- [ ] a", toggleCheckbox(0, "plain [link]\n- [ ] a"))
    }
}
