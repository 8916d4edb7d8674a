/*
 * Continues Markdown bullets, checkboxes, numbered items, quotes and table rows when Enter is
 * pressed in a text field. continueList diffs the old and new values to find an inserted range
 * ending in a single newline. It then matches the line before that range and either inserts the
 * next marker or, for an empty item, deletes the item. The inserted marker is remembered in
 * lastEdit, and restoreListPrefix uses it to put the marker back when the following edit
 * overwrites it. Because lastEdit holds offsets into the returned value, each call's old should be
 * the value returned by the previous call.
 */
package app.markdown

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

val bulletPattern = Regex("^(\\s*)([-*])\\s+(.*)$")
val checkboxPattern = Regex("^(\\s*)([-*])\\s+\\[[ xX]]\\s*(.*)$")
val orderedPattern = Regex("^(\\s*)(\\d+)\\.\\s+(.*)$")
val quotePattern = Regex("^(\\s*)>\\s?(.*)$")
val tableRowPattern = Regex("^\\s*\\|.*\\|\\s*$")

object ListContinuation {
    // Marker inserted by the last automatic continuation, if it is still being tracked
    internal var lastEdit: InsertRecord? = null

    fun continueList(old: TextFieldValue, newValue: TextFieldValue): TextFieldValue? {
        val oldText = old.text
        val newText = newValue.text

        // The common prefix and suffix isolate the changed range. The suffix loop stops at
        // minLength - prefix, so the two never overlap.
        val minLength = minOf(oldText.length, newText.length)
        var prefix = 0
        while (prefix < minLength && oldText[prefix] == newText[prefix]) prefix++
        var suffix = 0
        while (suffix < minLength - prefix &&
            oldText[oldText.length - 1 - suffix] == newText[newText.length - 1 - suffix]) suffix++
        val removedLength = oldText.length - prefix - suffix
        val addedLength = newText.length - prefix - suffix

        // Pure deletions and insertions of more than 80 characters are not treated as Enter.
        if (removedLength < 0 || addedLength < 1 || addedLength > 80) return null

        // A newline typed next to an identical character fits at several offsets, so the inserted
        // window slides left while the character before it equals its last character. Going from
        // "a\n" to "a\n\n" gives prefix 2 and candidates [2, 1].
        val seedCursors = buildList {
            add(prefix)
            var cursor = prefix
            while (cursor > 0 && newText[cursor - 1] == newText[cursor + addedLength - 1]) {
                cursor -= 1
                add(cursor)
            }
        }

        // A pure insertion may be placed at several equivalent offsets; prefer the old cursor
        val insertedStart = if (removedLength == 0) {
            // A candidate counts as Enter only if its range holds exactly one newline and that
            // newline comes at the end.
            val newlineRanges = seedCursors.filter { isSingleNewlineRange(addedLength, it, newText) }
            if (newlineRanges.isEmpty()) return null
            val oldCursor = old.selection.start
            when {
                newlineRanges.size == 1 -> newlineRanges[0]
                oldCursor in newlineRanges -> oldCursor
                else -> newlineRanges.last()
            }
        } else if (isSingleNewlineRange(addedLength, prefix, newText)) {
            prefix
        } else return null

        val enterPos = insertedStart + addedLength
        // Stopping before the inserted newline makes previousLine the line just finished.
        val lineStart = newText.substring(0, enterPos - 1).lastIndexOf('\n') + 1
        val previousLine = newText.substring(lineStart, enterPos - 1)

        val checkbox = checkboxPattern.find(previousLine)
        val bullet = bulletPattern.find(previousLine)
        val ordered = orderedPattern.find(previousLine)
        val quote = quotePattern.find(previousLine)

        // Checkbox is tested before bullet because the bullet pattern also matches "- [ ] x". The
        // continued checkbox is always unchecked.
        return when {
            checkbox != null -> {
                val (indent, marker, rest) = checkbox.destructured
                buildListEdit(newValue, enterPos, lineStart, "$indent$marker [ ] ", rest)
            }
            bullet != null -> {
                val (indent, marker, rest) = bullet.destructured
                buildListEdit(newValue, enterPos, lineStart, "$indent$marker ", rest)
            }
            ordered != null -> {
                val (indent, number, rest) = ordered.destructured
                // "9. x" continues as "10. ". A number too large for Int falls back to 1, so "2. "
                // is used.
                buildListEdit(newValue, enterPos, lineStart, indent + (number.toIntOrNull() ?: 1).plus(1).toString() + ". ", rest)
            }
            quote != null -> {
                val (indent, rest) = quote.destructured
                buildListEdit(newValue, enterPos, lineStart, "$indent> ", rest)
            }
            previousLine.matches(tableRowPattern) -> {
                // "| a | b |" gives two cells, so the inserted row is "|  |  |" and the cursor
                // lands after its first "| ". A row whose cells are all blank is deleted together
                // with the new line.
                val cells = previousLine.trim().trim('|').split('|')
                if (cells.any { it.isNotBlank() }) {
                    val inserted = ("| " + MutableList(cells.size.coerceAtLeast(1)) { " " }.joinToString("| ") + "|")
                    val text = newText.substring(0, enterPos) + inserted + newText.substring(enterPos)
                    lastEdit = InsertRecord(enterPos, inserted)
                    TextFieldValue(text, TextRange(enterPos + 2))
                } else {
                    lastEdit = null
                    TextFieldValue(newText.substring(0, lineStart) + newText.substring(enterPos), TextRange(lineStart))
                }
            }
            else -> null
        }
    }

    fun isSingleNewlineRange(length: Int, start: Int, text: String): Boolean {
        if (start < 0 || start + length > text.length) return false
        val changed = text.substring(start, start + length)
        return changed.count { it == '\n' } == 1 && changed.endsWith('\n')
    }

    fun restoreListPrefix(old: TextFieldValue, newValue: TextFieldValue): TextFieldValue? {
        // A plain Enter takes priority over repairing a tracked marker.
        continueList(old, newValue)?.let { return it }

        val pending = lastEdit ?: return null
        val marker = pending.marker

        // The marker is still present in the new text, so it no longer needs tracking
        if (newValue.text.length >= pending.pos + marker.length &&
            newValue.text.regionMatches(pending.pos, marker, 0, marker.length)) {
            lastEdit = null
            return null
        }

        // The marker was present before this edit and is missing after it, so this edit changed
        // it.
        if (old.text.length >= pending.pos + marker.length &&
            old.text.regionMatches(pending.pos, marker, 0, marker.length)) {
            val oldText = old.text
            val newText = newValue.text

            val minLength = minOf(oldText.length, newText.length)
            var prefix = 0
            while (prefix < minLength && oldText[prefix] == newText[prefix]) prefix++
            var suffix = 0
            while (suffix < minLength - prefix &&
                oldText[oldText.length - 1 - suffix] == newText[newText.length - 1 - suffix]) suffix++
            val removedLength = oldText.length - prefix - suffix
            val addedLength = newText.length - prefix - suffix

            val markerEnd = pending.pos + marker.length

            // Only an edit that starts exactly at the marker and removes at least all of it is
            // repaired. If "- " sits at 10 and "x" replaces it, removed is 2 and added is 1. The
            // rebuilt text is "- x", and the cursor moves right by 2.
            if (prefix == pending.pos && removedLength >= marker.length && addedLength in 0..80) {
                val removed = oldText.substring(markerEnd, prefix + removedLength)
                // When the removed text past the marker spans a newline, tracking stops and the
                // edit is left as it is.
                if (removed.contains('\n')) {
                    lastEdit = null
                    return null
                }

                val added = newText.substring(prefix, prefix + addedLength)

                val text = oldText.substring(0, markerEnd) + added +
                        oldText.substring(prefix + removedLength)

                val adjustedCursor = (newValue.selection.start + marker.length).coerceIn(0, text.length)
                val adjusted = TextFieldValue(text, TextRange(adjustedCursor))
                // The rebuilt value may itself end with Enter, so it is checked once more for
                // continuation.
                return continueList(old, adjusted) ?: adjusted
            }
            return null
        }

        // Neither text holds the marker at its position, so the record is stale.
        lastEdit = null
        return null
    }

    // A blank item ends the list: the item's line and the new newline are deleted, and the cursor
    // goes to lineStart. Otherwise prefix is inserted after the newline and recorded for
    // restoreListPrefix.
    fun buildListEdit(
        newValue: TextFieldValue, enterPos: Int, lineStart: Int,
        prefix: String, rest: String
    ): TextFieldValue {
        return if (rest.isBlank()) {
            val text = newValue.text.substring(0, lineStart) + newValue.text.substring(enterPos)
            lastEdit = null
            TextFieldValue(text, TextRange(lineStart))
        } else {
            val text = newValue.text.substring(0, enterPos) + prefix + newValue.text.substring(enterPos)
            lastEdit = InsertRecord(enterPos, prefix)
            TextFieldValue(text, TextRange(enterPos + prefix.length))
        }
    }
}
