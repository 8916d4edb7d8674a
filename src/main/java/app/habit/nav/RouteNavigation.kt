/*
 * Wraps one NavController's navigation actions and option setups behind a single one-argument
 * function, with kind choosing which runs. Some kinds take an id and navigate to a route built
 * from it (a note, group, timer, legal page or new note). Others fill in a NavOptionsBuilder
 * supplied by a navigate call, so that switching between top-level destinations pops back to the
 * graph's start destination and keeps each one's saved state. Every kind returns Unit, and kinds
 * above 12 create a new note.
 */
package app.habit.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.consent.ConsentType

/**
 * navigator is used by every kind, both to navigate and to look up the start destination.
 */
class RouteNavigation(private val navigator: NavController, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val s = p1 as String
                // The id goes into the path as is, so "abc" gives "note/abc".
                navigator.navigate("note/$s")
                return unit
            }
            1 -> {
                // Kinds 1, 2, 4, 5, 6 and 7 apply identical settings to the received NavOptionsBuilder, so a
                // change to one must be copied to the others.
                val p = p1 as NavOptionsBuilder
                // Pop up to the graph's start destination, saving and restoring state.
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    // With inclusive false the start destination itself stays on the stack.
                    // saveState stores the state of the entries popped above it so that a later
                    // restoreState can bring it back.
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                // Restores any state saved earlier for the target destination, which pairs with
                // saveState in the popUpTo block.
                p.restoreState = true
                return unit
            }
            2 -> {
                val p = p1 as NavOptionsBuilder
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                p.restoreState = true
                return unit
            }
            3 -> {
                val s = p1 as String
                // Only kind 3 passes options: a group already on top is not opened twice.
                navigator.navigate("group/$s") { launchSingleTop = true }
                return unit
            }
            4 -> {
                val p = p1 as NavOptionsBuilder
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                p.restoreState = true
                return unit
            }
            5 -> {
                val p = p1 as NavOptionsBuilder
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                p.restoreState = true
                return unit
            }
            6 -> {
                val p = p1 as NavOptionsBuilder
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                p.restoreState = true
                return unit
            }
            7 -> {
                val p = p1 as NavOptionsBuilder
                p.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                p.launchSingleTop = true
                p.restoreState = true
                return unit
            }
            8 -> {
                val s = p1 as String?
                navigator.navigate("timer?habitId=" + (s ?: ""))
                return unit
            }
            9 -> {
                val s = p1 as String
                // Same route as kinds 0 and 12.
                navigator.navigate("note/$s")
                return unit
            }
            10 -> {
                val s = p1 as String
                // Unlike kind 3 this passes no options, so a group already on top gets a second
                // copy.
                navigator.navigate("group/$s")
                return unit
            }
            11 -> {
                val consentType = p1 as ConsentType
                // A consent id of "x" gives "legal/x".
                navigator.navigate("legal/" + consentType.id)
                return unit
            }
            12 -> {
                val s = p1 as String
                navigator.navigate("note/$s")
                return unit
            }
            else -> {
                val s = p1 as String?
                navigator.navigate("note/new" + (if (s != null) "?template=$s" else ""))
                return unit
            }
        }
    }
}
