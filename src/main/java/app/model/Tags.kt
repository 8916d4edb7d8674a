/*
 * Immutable wrapper around a string-keyed tag map, with one shared empty instance.
 */
package app.model

data class Tags(val tags: Map<String, Any>) {
    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
