package app.notes.ui

/** Shared text that is ready to be saved as a note. */
data class ReadyResult(val title: String, val body: String, val charCount: Int) :
    LoadResult {
    /**
     * Prints all three fields, including the full body text.
     */
    override fun toString(): String = "Ready(title=$title, body=$body, charCount=$charCount)"
}
