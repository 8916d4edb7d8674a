package app.engine

/** One line of a diff: unchanged, added, removed or changed in segments. */
interface DiffLine
