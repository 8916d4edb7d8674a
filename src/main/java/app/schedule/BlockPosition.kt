package app.schedule

/** Where a timeline block is drawn: its first row on the hour axis, with its two lines of text. */
data class BlockPosition(val row: Int, val label: String, val detail: String)
