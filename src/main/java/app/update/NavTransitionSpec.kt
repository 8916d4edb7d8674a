package app.update

import app.model.UpdateInfo
import u.z_2
import v.d_2

class NavTransitionSpec(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as UpdateInfo).copy(offer = null)
        else -> z_2.d(d_2.r(150, 0, null, 6), 2)
    }
}
