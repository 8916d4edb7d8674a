/*
 * Turns two texts into a list of display rows for a line diff. It splits both texts into lines and
 * diffs them, buffering removed and added lines and passing them to TextDiff.buildSegments before
 * each unchanged line and once more at the end. It then walks the resulting items, numbering each
 * contiguous block of changed lines and folding long unchanged runs into a single FoldedLines row
 * that keeps up to two context lines beside each change.
 */
package app.notes.ui

import app.engine.DiffKind
import app.engine.DiffLine
import app.engine.DiffRow
import app.engine.DiffRowBase
import app.engine.DiffUnchanged
import app.engine.FoldedLines
import app.engine.TextDiff
import kotlinx.coroutines.CoroutineScope

class ComputeLineDiff(
    val old: String,
    val new: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<DiffRowBase> {
        val operations = TextDiff.diff(TextDiff.splitLines(old), TextDiff.splitLines(new))
        val items = mutableListOf<DiffLine>()
        // Removed and added lines collect here between unchanged lines, so buildSegments sees each
        // change block as one pair of lists.
        val deletedBuffer = mutableListOf<String>()
        val insertedBuffer = mutableListOf<String>()
        for (entry in operations) {
            val kind = entry.first
            val text = entry.second
            when (kind) {
                DiffKind.SAME -> {
                    // This runs before the unchanged line is appended, so whatever buildSegments
                    // adds to items comes ahead of that line.
                    TextDiff.buildSegments(
                        deletedBuffer,
                        insertedBuffer,
                        items,
                    )
                    items += DiffUnchanged(text)
                }
                DiffKind.ADDED -> insertedBuffer += text
                DiffKind.REMOVED -> deletedBuffer += text
            }
        }
        // This covers changes that come after the last unchanged line, which no SAME entry would
        // otherwise hand over.
        TextDiff.buildSegments(deletedBuffer, insertedBuffer, items)
        val rows = mutableListOf<DiffRowBase>()
        // Starting at -1 makes the first change block number 0.
        var changeIndex = -1
        var index = 0
        while (index < items.size) {
            if (items[index] !is DiffUnchanged) {
                // A new block begins at the start of the list or right after an unchanged item, so
                // items U, C, C, U, C give the changed rows the indexes 0, 0, 1.
                if (index == 0 || items[index - 1] is DiffUnchanged) {
                    changeIndex++
                }
                rows += DiffRow(items[index], changeIndex)
                index++
                continue
            }
            val start = index
            while (index < items.size && items[index] is DiffUnchanged) {
                index++
            }
            val run = items.subList(start, index)
            // Long unchanged runs are folded, keeping two lines of context next to each change.
            val headCount = if (start == 0) 0 else 2
            val tailCount = if (index == items.size) 0 else 2
            // Folding happens only when at least three lines would be hidden. A run of 7 between
            // changes leaves 7 - 2 - 2 = 3 and is folded, while a run of 6 leaves 2 and is shown
            // whole. A leading run of 5 leaves 5 - 0 - 2 = 3 and is folded.
            if (run.size - headCount - tailCount >= 3) {
                rows += run.take(headCount).map { entry -> DiffRow(entry, changeIndex = -1) }
                val middle = run.subList(headCount, run.size - tailCount)
                // The cast holds because the inner loop gathered only DiffUnchanged items into the
                // run.
                rows += FoldedLines(ArrayList(middle.map { entry -> (entry as DiffUnchanged).text }))
                rows += run.takeLast(tailCount).map { entry -> DiffRow(entry, changeIndex = -1) }
            } else {
                rows += run.map { entry -> DiffRow(entry, changeIndex = -1) }
            }
        }
        return rows
    }
}
