/*
 * Wraps a string-keyed map; iterator() builds every pair eagerly.
 */
package app.model

data class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {
    override fun iterator(): Iterator<Pair<String, Any?>> = entries.entries.map {
        // Each entry becomes a key-value pair, whatever its value.
        it.key to it.value
    }.iterator()

    companion object {
        val EMPTY = Parameters(emptyMap())
    }
}
