/*
 * Wraps a string-keyed map; iterator() builds every pair eagerly, so one non-null value throws
 * before any element is returned.
 */
package app.model

data class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {
    override fun iterator(): Iterator<Pair<String, Any?>> = entries.entries.map {
        // Only entries without a value can be iterated; any other value fails the entry cast.
        if (it.value != null) throw ClassCastException()
        it.key to null
    }.iterator()

    companion object {
        val EMPTY = Parameters(emptyMap())
    }
}
