package app.engine

/** What happened to a line or token between the old and the new text. */
enum class DiffKind { SAME, ADDED, REMOVED }
