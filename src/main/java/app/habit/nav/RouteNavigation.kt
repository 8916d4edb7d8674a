package app.habit.nav

import Z1.D_2
import Z1.H_2
import Z1.V_2
import Z1.f_2
import app.lambdas.NavOptionsLambdas
import app.legal.ConsentType

/**
 * Dispatches on kind, fixed at construction. Each kind expects its own p1 type, and a mismatched
 * argument throws ClassCastException at the cast.
 */
class RouteNavigation(private val navigator: D_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            // Kinds 0, 9 and 12 build the same "note/" route from the string.
            0 -> {
                val s = p1 as String
                D_2.m(navigator, "note/$s", null, 6)
                return unit
            }
            1 -> {
                // Kinds 1, 2, 4, 5, 6 and 7 apply identical settings to the received H_2, so a
                // change to one must be copied to the others.
                val p = p1 as H_2
                // Pop up to the graph's start destination, saving and restoring state.
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            2 -> {
                val p = p1 as H_2
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            3 -> {
                val s = p1 as String
                // Only kind 3 goes through navigator.l with NavOptionsLambdas(24) rather than
                // D_2.m.
                navigator.l("group/$s", NavOptionsLambdas(24))
                return unit
            }
            4 -> {
                val p = p1 as H_2
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            5 -> {
                val p = p1 as H_2
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            6 -> {
                val p = p1 as H_2
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            7 -> {
                val p = p1 as H_2
                p.d = f_2.a(navigator.g()).f
                p.f = false
                val navOptions = V_2()
                navOptions.b = true
                p.f = navOptions.a
                p.g = navOptions.b
                p.b = true
                p.c = true
                return unit
            }
            8 -> {
                // A null id still navigates. The route then ends in "timer?habitId=" with an empty
                // value.
                val s = p1 as String?
                D_2.m(navigator, "timer?habitId=" + (s ?: ""), null, 6)
                return unit
            }
            9 -> {
                val s = p1 as String
                D_2.m(navigator, "note/$s", null, 6)
                return unit
            }
            10 -> {
                val s = p1 as String
                D_2.m(navigator, "group/$s", null, 6)
                return unit
            }
            11 -> {
                val consentType = p1 as ConsentType
                // The route uses consentType.id, so a ConsentType with id "terms" gives
                // "legal/terms".
                D_2.m(navigator, "legal/" + consentType.id, null, 6)
                return unit
            }
            12 -> {
                val s = p1 as String
                D_2.m(navigator, "note/$s", null, 6)
                return unit
            }
            else -> {
                // Covers every kind not listed above, including negatives and values above 12.
                val s = p1 as String?
                D_2.m(navigator, "note/new" + (if (s != null) "?template=$s" else ""), null, 6)
                return unit
            }
        }
    }
}
