package app.notes.ui

/** What loading shared content into the import screen has given so far. */
interface LoadResult

/** Nothing shared yet. */
object IdleResult : LoadResult

/** Shared content is being read. */
object LoadingResult : LoadResult

/** Why shared content could not become a note. */
enum class LoadError { UNREADABLE, TOO_LARGE, BINARY }
