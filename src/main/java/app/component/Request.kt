package app.component

/**
 * The handler sets only one field: uri for a stream or view, text for a plain share.
 */
data class Request(val uri: String? = null, val text: String? = null)
