package app.notes.ui

import app.engine.ChangedSegments
import app.engine.DiffKind
import app.engine.DiffLine
import app.engine.Segment
import app.engine.TextDiff

/** One entry of the version comparison list. */
sealed interface DiffEdit {
    data class PlainLine(val text: String, val isCode: Boolean) : DiffEdit
    data class PlainBlock(val text: String) : DiffEdit

    /** A changed line: [textA] on side A at line [lineA] (1-based), [textB] on side B. */
    data class Line(
        val lineA: Int,
        val textA: String,
        val textB: String,
        val aKind: ChangeKind,
        val bKind: ChangeKind,
    ) : DiffEdit
}

enum class ChangeKind { UNCHANGED, ADDED, REMOVED, MODIFIED }

/** Word-level diff of two lines, runs of one kind merged, as TextDiff.buildSegments does. */
fun wordDiff(a: String, b: String): List<Segment> {
    val segments = ArrayList<Segment>()
    for ((kind, text) in TextDiff.diff(TextDiff.tokenize(a), TextDiff.tokenize(b))) {
        val last = segments.lastOrNull()
        if (last != null && last.kind == kind) segments[segments.lastIndex] = last.copy(text = last.text + text)
        else segments += Segment(text, kind)
    }
    return segments
}

/**
 * The changed lines going from text [a] to text [b]. A removed line paired with an added one is
 * MODIFIED on side B (shown as a word diff) when TextDiff finds them similar, and MODIFIED on both
 * sides (old beside new) when not; an unpaired line is REMOVED or ADDED on both sides.
 */
fun gumtreeDiff(a: String, b: String): List<DiffEdit> {
    val edits = ArrayList<DiffEdit>()
    val removed = ArrayList<String>()
    val added = ArrayList<String>()
    var lineA = 0
    fun flush() {
        val start = lineA - removed.size
        for (i in 0 until maxOf(removed.size, added.size)) {
            val old = removed.getOrNull(i)
            val new = added.getOrNull(i)
            val line = start + minOf(i, removed.size) + if (old == null) 0 else 1
            edits += when {
                old == null -> DiffEdit.Line(line, "", new!!, ChangeKind.ADDED, ChangeKind.ADDED)
                new == null -> DiffEdit.Line(line, old, "", ChangeKind.REMOVED, ChangeKind.REMOVED)
                else -> {
                    val one = ArrayList<DiffLine>()
                    TextDiff.buildSegments(mutableListOf(old), mutableListOf(new), one)
                    if (one.first() is ChangedSegments) DiffEdit.Line(line, old, new, ChangeKind.UNCHANGED, ChangeKind.MODIFIED)
                    else DiffEdit.Line(line, old, new, ChangeKind.MODIFIED, ChangeKind.MODIFIED)
                }
            }
        }
        removed.clear()
        added.clear()
    }
    for ((kind, text) in TextDiff.diff(TextDiff.splitLines(a), TextDiff.splitLines(b))) {
        when (kind) {
            DiffKind.SAME -> { flush(); lineA++ }
            DiffKind.REMOVED -> { removed += text; lineA++ }
            DiffKind.ADDED -> added += text
        }
    }
    flush()
    return edits
}
