/*
 * Computes diffs of token or line lists and turns paired old and new lines into DiffLine entries.
 * diff trims the common prefix and suffix, then runs a longest-common-subsequence table over the
 * middle. buildSegments pairs lines by index, diffs each pair token by token, and merges adjacent
 * tokens of the same kind into Segments. It then shows the pair inline as ChangedSegments or falls
 * back to a separate removed line and added line. buildSegments clears both input lists, so
 * callers hand over their buffers.
 */
package app.engine

object TextDiff {

    fun diff(old: List<String>, new: List<String>): ArrayList<Pair<DiffKind, String>> {
        var prefix = 0
        while (prefix < old.size && prefix < new.size && old[prefix] == new[prefix]) prefix++
        var suffix = 0
        // The suffix is bounded by what remains after the prefix, so no item is counted twice: for
        // old [x] and new [x, x], the prefix is 1 and the suffix stays 0.
        while (
            suffix < old.size - prefix &&
            suffix < new.size - prefix &&
            old[old.size - 1 - suffix] == new[new.size - 1 - suffix]
        ) suffix++

        val result = ArrayList<Pair<DiffKind, String>>(old.size + new.size)
        repeat(prefix) { result += Pair(DiffKind.SAME, old[it]) }

        val a = old.subList(prefix, old.size - suffix)
        val b = new.subList(prefix, new.size - suffix)

        // Too large for the LCS table: report the whole middle as removed, then added.
        if ((a.size + 1L) * (b.size + 1L) > 4_000_000L) {
            a.forEach { result += Pair(DiffKind.REMOVED, it) }
            b.forEach { result += Pair(DiffKind.ADDED, it) }
        } else {
            // lcs[i * cols + j] is the length of the longest common subsequence of a[i..] and b[j..].
            val cols = b.size + 1
            val lcs = IntArray((a.size + 1) * cols)
            for (i in a.size - 1 downTo 0) {
                for (j in b.size - 1 downTo 0) {
                    lcs[i * cols + j] =
                        if (a[i] == b[j]) lcs[(i + 1) * cols + j + 1] + 1
                        else maxOf(lcs[(i + 1) * cols + j], lcs[i * cols + j + 1])
                }
            }
            var i = 0
            var j = 0
            while (i < a.size && j < b.size) {
                when {
                    a[i] == b[j] -> {
                        result += Pair(DiffKind.SAME, a[i]); i++; j++
                    }
                    // On ties this removes first, so removals come before additions at the same
                    // spot.
                    lcs[(i + 1) * cols + j] >= lcs[i * cols + j + 1] -> {
                        result += Pair(DiffKind.REMOVED, a[i]); i++
                    }
                    else -> {
                        result += Pair(DiffKind.ADDED, b[j]); j++
                    }
                }
            }
            // Whatever is left on one side after the other side runs out is all removed or all
            // added.
            while (i < a.size) { result += Pair(DiffKind.REMOVED, a[i]); i++ }
            while (j < b.size) { result += Pair(DiffKind.ADDED, b[j]); j++ }
        }

        // The suffix items are equal on both sides, so they are taken from old.
        repeat(suffix) { result += Pair(DiffKind.SAME, old[old.size - suffix + it]) }
        return result
    }

    /**
     * Whitespace tokens are ignored, so only word and symbol tokens affect the inline threshold.
     */
    fun countTokens(segments: List<Segment>, kinds: Set<DiffKind>): Int =
        segments.filter { it.kind in kinds }.sumOf { tokenize(it.text).count { t -> t.isNotBlank() } }

    fun buildSegments(
        oldLines: MutableList<String>,
        newLines: MutableList<String>,
        entries: MutableList<DiffLine>
    ) {
        // Lines are matched by position, not aligned: the i-th old line is compared with the i-th
        // new line.
        val n = maxOf(oldLines.size, newLines.size)
        for (i in 0 until n) {
            val o = oldLines.getOrNull(i)
            val new = newLines.getOrNull(i)
            // When one side has no line at this index, the token diff is skipped and the line is
            // emitted as a plain removal or addition.
            val remmed: Boolean =
                new == null || o == null
            var addedOrRemoved = false
            if (!remmed) {
                val builder = ArrayList<Segment>()

                val pairs = diff(tokenize(o), tokenize(new))
                    pairs.forEach { pair ->
                        val kind: DiffKind = pair.first
                        val text: String = pair.second

                        val lastSegment: Segment? = builder.lastOrNull()
                        // Consecutive tokens of the same kind are joined into one Segment.
                        if (lastSegment != null && lastSegment.kind == kind) {
                            builder[builder.lastIndex] =
                                lastSegment.copy(text = lastSegment.text + text)
                        } else {
                            builder.add(Segment(text, kind))
                        }
                    }
                val segments = builder

                // Show an inline diff only when unchanged tokens make up at least a quarter
                // of the tokens of both lines combined.
                val sameTokens = countTokens(segments, setOf(DiffKind.SAME))
                val newTokens = countTokens(segments, setOf(DiffKind.SAME, DiffKind.ADDED))
                val denominator = newTokens
                    .let { it + countTokens(segments, setOf(DiffKind.SAME, DiffKind.REMOVED)) }
                addedOrRemoved = false

                // Example: 3 same, 1 added and 2 removed tokens give a denominator of 4 + 5 = 9,
                // and since 12 >= 9 the inline form is used; a pair made only of whitespace gives
                // 0 and is also shown inline.
                if (denominator == 0 || (sameTokens * 4) >= denominator) {
                    entries.add(ChangedSegments(segments))
                    addedOrRemoved = true
                }
            }

            if (addedOrRemoved) {
                continue
            }
            // When the pair is not shown inline, the removed line comes before the added one.
            if (o != null) entries += DiffRemoved(o)
            if (new != null) entries += DiffAdded(new)
        }
        oldLines.clear()
        newLines.clear()
    }
    /**
     * The alternatives are tried in order: whitespace runs, then runs of letters, digits and
     * underscores, then any other single character.
     */
    val tokenPattern = Regex("\\s+|[\\p{L}\\p{N}_]+|.")
    fun tokenize(text: String): List<String> = tokenPattern.findAll(text).map { it.value }.toList()
    /**
     * Empty text gives no lines rather than one empty line; a trailing newline gives a trailing
     * empty line.
     */
    fun splitLines(text: String): List<String> = if (text.isEmpty()) emptyList() else text.split('\n')
}
