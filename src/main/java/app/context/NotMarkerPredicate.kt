/*
 * Predicate that is true for any modifier element that is not a ComposedModifier.
 */
package app.context

import androidx.compose.ui.Modifier

object NotMarkerPredicate : (Modifier.Element) -> Boolean {
    override fun invoke(element: Modifier.Element): Boolean {
        return element !is androidx.compose.ui.ComposedModifier
    }
}
