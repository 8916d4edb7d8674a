/*
 * Checks ComputeLineDiff and revertChanges. The diff is a suspend call run in a coroutine scope.
 * It yields rows in which each change run shares one hunk index and unchanged lines carry -1. Long
 * unchanged runs fold, and an edited line pairs as ChangedSegments. revertChanges takes those rows
 * plus a list of hunk indexes and rebuilds the text with only those hunks undone.
 */
package app.notes

import app.engine.ChangedSegments
import app.engine.DiffAdded
import app.engine.DiffRemoved
import app.engine.DiffRow
import app.engine.DiffUnchanged
import app.engine.FoldedLines
import app.notes.ui.ComputeLineDiff
import app.notes.ui.revertChanges
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ComputeLineDiffTest {

    @Test
    fun changeRunsShareOneHunkIndexAndLongUnchangedRunsFold() {
        val old = "a\nb\nc\nd\ne\nf\ng\nh\ni\nj\nthe end"
        val new = "x\nb\nc\nd\ne\nf\ng\nh\ni\nj\nthe real end"
        val rows = runBlocking { ComputeLineDiff(old, new)(this) }
        // The nine unchanged lines b to j show two lines at each edge and fold the middle five.
        assertEquals(
            listOf(
                DiffRow(DiffRemoved("a"), 0), DiffRow(DiffAdded("x"), 0),
                DiffRow(DiffUnchanged("b"), -1), DiffRow(DiffUnchanged("c"), -1),
                FoldedLines(arrayListOf("d", "e", "f", "g", "h")),
                DiffRow(DiffUnchanged("i"), -1), DiffRow(DiffUnchanged("j"), -1),
            ),
            rows.dropLast(1),
        )
        // "the end" against "the real end" becomes one ChangedSegments row in the second hunk, 1,
        // not a separate removal and addition.
        val last = rows.last() as DiffRow
        assertEquals(1, last.changeIndex)
        assertEquals(true, last.line is ChangedSegments)
    }

    @Test
    fun unchangedTextFoldsWhole() {
        val rows = runBlocking { ComputeLineDiff("a\nb\nc", "a\nb\nc")(this) }
        assertEquals(listOf(FoldedLines(arrayListOf("a", "b", "c"))), rows)
    }

    @Test
    fun revertingOneChangeTakesBackOnlyItsLines() {
        val old = "a\nb\nc\nd\ne\nf\ng\nthe end"
        val new = "a2\nb\nc\nd\ne\nf\ng\nthe real end"
        val rows = runBlocking { ComputeLineDiff(old, new)(this) }
        // Reverting hunk 1 restores only the last line, reverting hunk 0 restores only the first,
        // and reverting both gives back the old text.
        assertEquals("a2\nb\nc\nd\ne\nf\ng\nthe end", revertChanges(rows, listOf(1)))
        assertEquals("a\nb\nc\nd\ne\nf\ng\nthe real end", revertChanges(rows, listOf(0)))
        assertEquals(old, revertChanges(rows, listOf(0, 1)))
    }
}
