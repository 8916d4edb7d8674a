package app.common

/**
 * Lazy-list key by index: the key [selector] gives for the element of [items] at the index.
 * [kind] is the caller's id for the key function and does not change the result.
 */
class ListIndexKey(
    val kind: Int,
    val selector: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index]) as Any
}
