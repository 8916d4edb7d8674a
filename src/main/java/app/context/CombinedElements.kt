/*
 * Presents two modifiers as one chain, with every element of first coming before every element of
 * second. Folds, any and all delegate to both halves in that order, and equality and hashing
 * compare the two halves.
 */
package app.context

import androidx.compose.ui.Modifier

class CombinedElements(
    private val first: Modifier,
    private val second: Modifier,
) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        // The fold over first becomes the seed for the fold over second, so elements are visited
        // first to last.
        return second.foldIn(first.foldIn(initial, operation), operation)
    }

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        // Folds second before first, so elements are visited last to first.
        return first.foldOut(second.foldOut(initial, operation), operation)
    }

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean {
        return first.any(predicate) || second.any(predicate)
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return first.all(predicate) && second.all(predicate)
    }

    override fun equals(other: Any?): Boolean {
        return other is CombinedElements && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        return first.hashCode() + 31 * second.hashCode()
    }

    override fun toString(): String {
        // Joins elements with commas, giving for example "[a, b]", or "[]" for an empty chain.
        return "[" + foldIn("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }
}
