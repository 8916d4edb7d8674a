package app.habit.nav

import Z1.D_2

/**
 * Emits one item per entry in tabs. Kind 0 uses a B.z0_2 scope with T.N3_2, and every other kind
 * uses B.D_2 with T.P3_2. Only the tab whose route equals selectedRoute is selected, and none is
 * if nothing matches.
 */
class NavItemContent(private val selectedRoute: String, private val navigator: D_2, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val empty = W.l_2.a
        when (kind) {
            0 -> {
                val scope = p1 as B.z0_2
                val composer = p2 as W.m_2
                var intValue = (p3 as Number).toInt()
                // These bits are filled from f(scope) only when the caller left them zero. A value
                // set by the caller is kept.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as W.q_2).f(scope)) 4 else 2)
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((intValue and 19) != 18 || (composer as W.q_2).C().not()) {
                    for (tab in tabs) {
                        val selected = selectedRoute == tab.route
                        val impl = composer as W.q_2
                        impl.W(-1347255512)
                        // The click lambda is remembered by the composer and rebuilt only when
                        // navigator or tab changed or nothing was stored yet. Otherwise the same
                        // TabClick instance is reused.
                        val changed = impl.h(navigator).or(impl.f(tab))
                        var next = impl.L()
                        if (changed || next === empty) {
                            next = TabClick(tab, navigator, 0)
                            impl.g0(next)
                        }
                        val onClick = next as () -> Unit
                        impl.p(false)
                        val content = e0.c_2.c(-1290774614, RouteContentLambda(tab, 1, false), impl)
                        // Only the bits under mask 14 of intValue reach the item, combined with a
                        // fixed flag set.
                        T.N3_2.b(scope, selected, onClick, content, null, false, e0.c_2.c(-1878702099, RouteContentLambda(tab, 2), impl), false, null, null, impl, intValue and 14 or 0x180c00)
                    }
                } else {
                    (composer as W.q_2).P()
                }
                return unit
            }
            else -> {
                val scope = p1 as B.D_2
                val composer = p2 as W.m_2
                val intValue = (p3 as Number).toInt()
                // Unlike kind 0, this branch never derives bits from scope before testing the skip
                // condition.
                if ((intValue and 17) != 16 || (composer as W.q_2).C().not()) {
                    for (tab in tabs) {
                        val selected = selectedRoute == tab.route
                        val impl = composer as W.q_2
                        impl.W(-1347233976)
                        val changed = impl.h(navigator).or(impl.f(tab))
                        var next = impl.L()
                        if (changed || next === empty) {
                            next = TabClick(tab, navigator, 1)
                            impl.g0(next)
                        }
                        val onClick = next as () -> Unit
                        impl.p(false)
                        val content = e0.c_2.c(1975249865, RouteContentLambda(tab, 3, false), impl)
                        T.P3_2.b(selected, onClick, content, null, false, e0.c_2.c(-382347444, RouteContentLambda(tab, 4), impl), false, null, null, impl, 0x30180)
                    }
                } else {
                    (composer as W.q_2).P()
                }
                return unit
            }
        }
    }
}
