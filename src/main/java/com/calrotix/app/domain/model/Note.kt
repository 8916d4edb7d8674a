package com.calrotix.app.domain.model

import java.time.LocalDateTime
import java.util.UUID

data class Note(
    val id: String = UUID.randomUUID().toString(),
    val body: String = "",
    /**
     * When non-null and non-blank this overrides the auto-derived title.
     * Null/blank → title comes from the first non-empty body line.
     */
    val customTitle: String? = null,
    val pinned: Boolean = false,
    val color: HabitColor = HabitColor.SAGE,
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val updatedAt: LocalDateTime = LocalDateTime.now(),
    val visibility: Visibility = Visibility.NORMAL,
) {
    /**
     * Title of the note: [customTitle] when it is non-blank, otherwise the
     * first non-empty body line with markdown markers trimmed.
     *
     * Lines longer than [TITLE_MAX] characters are truncated and suffixed
     * with `…`.
     */
    val title: String
        get() {
            // A blank custom title is ignored, falling back to the body-derived title.
            customTitle?.takeIf { it.isNotBlank() }?.let { return it }
            for (raw in body.lines()) {
                val cleaned = cleanTitleLine(raw)
                if (cleaned.isNotEmpty()) {
                    return if (cleaned.length > TITLE_MAX) {
                        // A 70-char line becomes its first 50 chars, trailing spaces dropped, plus
                        // "…".
                        cleaned.take(TITLE_MAX).trimEnd() + "…"
                    } else {
                        cleaned
                    }
                }
            }
            // An empty or marker-only body gives an empty title.
            return ""
        }

    val preview: String get() {
        val nonEmpty = body.lines()
            .map { it.trim().replace(HEADING_PREFIX, "") }
            .filter { it.isNotEmpty() }
        if (nonEmpty.isEmpty()) return ""
        // With a custom title the first body line is not used as the title,
        // so the preview starts with it.
        if (!customTitle.isNullOrBlank()) return nonEmpty.firstOrNull().orEmpty()
        // A long first line is truncated in [title]; the preview continues
        // with the rest of that line.
        val titleIndex = nonEmpty.indexOfFirst { cleanTitleLine(it).isNotEmpty() }.coerceAtLeast(0)
        val firstCleaned = cleanTitleLine(nonEmpty[titleIndex])
        if (firstCleaned.length > TITLE_MAX) {
            // For an 80-char first line this returns chars 50 to 79, trimmed, continuing where the
            // title was cut.
            return firstCleaned.drop(TITLE_MAX).trim()
        }
        // Auto-title absorbs the first short line; preview falls through to the
        // line after it if present.
        return nonEmpty.getOrNull(titleIndex + 1).orEmpty()
    }

    /**
     * Tags come in body order without the '#', duplicates kept. "a#b" and "##x" yield no tag
     * because the '#' follows a word char or another '#'.
     */
    val tags: List<String> get() = TAG_REGEX.findAll(body).map { it.groupValues[1] }.toList()

    companion object {
        /** Leading ATX heading markers (`#`, `##`, …) before the title text. */
        private val HEADING_PREFIX = Regex("^#{1,6}\\s+")

        /** Max characters shown in the auto-derived title; used by [title] and [preview]. */
        private const val TITLE_MAX = 50

        internal fun cleanTitleLine(line: String): String {
            // Trim whitespace, then markdown markers (`#`, `-`, `*`, `>`) and spaces.
            return line.trim()
                .trim('#', '-', '*', '>', ' ')
        }

        /**
         * `(?<![\w#])` — the char before `#` must not be a word char or another `#`.
         * `(?!(?<===)#(?:\p{XDigit}{8}|\p{XDigit}{6}):)` — rejects a `#RRGGBB:` or
         *   `#RRGGBBAA:` color token preceded by `==`.
         * `#([\p{L}\p{N}_-]+)` — captures the tag payload:
         *   - `\p{L}` (any Unicode letter).
         *   - `\p{N}` (any Unicode number).
         *   - `_` and `-`.
         */
        val TAG_REGEX = Regex(
            "(?<![\\w#])" +
            "(?!(?<===)#(?:\\p{XDigit}{8}|\\p{XDigit}{6}):)" +
            "#([\\p{L}\\p{N}_-]+)"
        )
    }
}
