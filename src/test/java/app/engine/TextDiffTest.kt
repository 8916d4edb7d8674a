/*
 * Checks TextDiff: a line diff, inline word segments for pairs of similar changed lines, and the
 * way splitLines handles empty text and trailing newlines.
 */
package app.engine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TextDiffTest {

    @Test
    fun lineDiffMarksUnchangedRemovedAndAddedLines() {
        // "b" replaced by "x" comes out as a REMOVED line followed by an ADDED one, and the extra
        // "e" is ADDED at the end.
        val result = TextDiff.diff(listOf("a", "b", "c", "d"), listOf("a", "x", "c", "d", "e"))
        assertEquals(
            listOf(
                DiffKind.SAME to "a", DiffKind.REMOVED to "b", DiffKind.ADDED to "x",
                DiffKind.SAME to "c", DiffKind.SAME to "d", DiffKind.ADDED to "e",
            ),
            result,
        )
    }

    @Test
    fun similarLinesGetInlineSegmentsOthersAreReplacedWhole() {
        val old = arrayListOf("the quick brown fox", "alpha")
        val new = arrayListOf("the quick red fox", "omega beta", "tail")
        val entries = ArrayList<DiffLine>()
        // buildSegments appends its results to entries and empties both input lists, as the final
        // assertion shows.
        TextDiff.buildSegments(old, new, entries)
        val segments = arrayListOf(
            Segment("the quick ", DiffKind.SAME), Segment("brown", DiffKind.REMOVED),
            Segment("red", DiffKind.ADDED), Segment(" fox", DiffKind.SAME),
        )
        // The first pair shares most of its words, so it becomes inline segments. "alpha" and
        // "omega beta" share nothing, so they become a whole removal and a whole addition. "tail"
        // has no partner and is added.
        assertEquals(
            listOf(ChangedSegments(segments), DiffRemoved("alpha"), DiffAdded("omega beta"), DiffAdded("tail")),
            entries,
        )
        assertTrue(old.isEmpty() && new.isEmpty())
    }

    @Test
    fun emptyTextHasNoLines() {
        assertEquals(emptyList<String>(), TextDiff.splitLines(""))
        // A trailing newline gives a final empty line, while empty text gives no lines at all.
        assertEquals(listOf("a", ""), TextDiff.splitLines("a\n"))
    }
}
