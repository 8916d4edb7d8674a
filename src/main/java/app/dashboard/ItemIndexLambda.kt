package app.dashboard

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions

/**
 * Lambdas over a list. Variant 11 sets the list as the custom accessibility actions
 * of a semantics receiver; every other variant is a lazy-list content type lookup
 * that reads the item at the given index and yields null.
 */
class ItemIndexLambda(val variant: Int, val items: List<*>) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (variant) {
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as SemanticsPropertyReceiver).customActions =
                    items as List<CustomAccessibilityAction>
                // invoke must return a value, so the setter branch yields Unit.
                Unit
            }
            else -> {
                // Throws if the argument is not a Number or the index is outside the list. The
                // item is discarded, and null means no content type.
                items[(argument as Number).toInt()]
                null
            }
        }
    }
}
