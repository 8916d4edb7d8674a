package app.settings.ui

/**
 * A language option: an optional [tag] and its display [label].
 */
internal data class Lang(val tag: String?, val label: String)
